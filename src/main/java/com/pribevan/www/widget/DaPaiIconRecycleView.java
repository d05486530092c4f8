package com.pribevan.www.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The horizontal pager of brand icons that sits in the header of a vertical list. From the first
 * touch it asks the surrounding list and pull-to-refresh layout not to take the gesture, so they
 * do not steal a sideways page swipe; once the drag turns out to be vertical it hands it back.
 */
public class DaPaiIconRecycleView extends RecyclerView {
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public DaPaiIconRecycleView(Context context) {
        this(context, null);
    }

    public DaPaiIconRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                if (dy > mTouchSlop && dy > dx) {
                    // A vertical drag belongs to the list around this view.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
