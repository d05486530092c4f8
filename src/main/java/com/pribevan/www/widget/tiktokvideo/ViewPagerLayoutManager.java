/*
 * Records the direction of each scroll step in mDrift and passes it on when a child view leaves
 * the window, so the listener learns which way the pager was moving. The snap helper and the child
 * listener are bound to the RecyclerView while it is attached and released on detach. Reaching the
 * idle scroll state is when the page under the snap helper is reported as selected.
 */
package com.pribevan.www.widget.tiktokvideo;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that turns its RecyclerView into a pager of full-size pages: a
 * PagerSnapHelper settles every scroll on one page, and {@link OnViewPagerListener} hears when
 * the first page is laid out, when the list settles on a page and when a page leaves the screen.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /**
     * Set once and never cleared, so onInitComplete fires at most once per layout manager, even
     * after new data or reattachment.
     */
    private boolean mInitNotified;
    /** Sign of the last scroll step: positive while moving towards later pages. */
    private int mDrift;

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnViewPagerListener != null) {
                        // A page that leaves before any scroll step sees mDrift 0 and is reported
                        // as moving towards the next page.
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        // Layout is never reversed, so later positions lie below or to the right.
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Without this removal, attaching again would add the listener a second time and every
        // release would be reported twice.
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        mPagerSnapHelper.attachToRecyclerView(null);
        mRecyclerView = null;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Waits for a layout that placed at least one child, so an empty first layout does not
        // count.
        if (!mInitNotified && getChildCount() > 0 && mRecyclerView != null) {
            mInitNotified = true;
            // Posted so the listener can start playback once the layout pass is over.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnViewPagerListener != null) {
                        mOnViewPagerListener.onInitComplete();
                    }
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state reports, so one drag and settle gives one onPageSelected; a scroll
        // that settles back on the same page reports that page again.
        if (state != RecyclerView.SCROLL_STATE_IDLE || mOnViewPagerListener == null) {
            return;
        }
        // The snap helper picks the child closest to the center; with no children it is null and
        // nothing is reported.
        View snapView = mPagerSnapHelper.findSnapView(this);
        if (snapView != null) {
            int position = getPosition(snapView);
            // Compared with the adapter's count: with 10 items, position 9 is reported as the last
            // page.
            mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The requested step is kept, not the distance consumed; a positive dy means scrolling
        // towards later pages.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
