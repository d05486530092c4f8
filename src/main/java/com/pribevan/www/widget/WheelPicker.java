/*
 * Renders a list of strings as a five-row wheel whose whole scroll state is one pixel offset,
 * mOffset, from which the drawn positions and the selection are derived. Dragging changes the
 * offset directly, while flings and snaps run through a Scroller whose position computeScroll
 * copies into mOffset on each frame until it finishes. indexAt turns any offset into a list index,
 * so drawing, snapping and getCurrentPosition agree on the selected item. Until onSizeChanged sets
 * a row height, every index is 0.
 */
package com.pribevan.www.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The item in the middle row, between the two divider lines, is
 * the selected one; dragging or flinging scrolls the wheel and it always settles on a whole item.
 */
public class WheelPicker extends View {
    private static final int VISIBLE_COUNT = 5;
    private static final int SNAP_DURATION = 200;

    private final List<String> mDataList = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private final float mDensity;
    /**
     * Obtained on the first touch event and recycled on up or cancel, so it exists only during a
     * gesture.
     */
    private VelocityTracker mVelocityTracker;
    /** Scroll distance in pixels; item i sits in the middle row when it equals i * mItemHeight. */
    private int mOffset;
    private int mItemHeight;
    /**
     * Finger Y of the previous touch event, so each move adds only the change since then.
     */
    private float mLastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFE5E5E5);
        mLinePaint.setStrokeWidth(mDensity);
    }

    public void setDataList(List<String> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        // Stops any running fling or snap, since its target was computed for the old list and
        // would move mOffset after the reset.
        mScroller.forceFinished(true);
        mOffset = 0;
        invalidate();
    }

    /**
     * The selected index; while the wheel is still moving, the index it will settle on.
     */
    public int getCurrentPosition() {
        // While a fling or snap runs, its end position decides the index, so a caller sees where
        // the wheel will stop rather than the item passing the middle.
        int offset = mScroller.isFinished() ? mOffset : mScroller.getFinalY();
        return indexAt(offset);
    }

    private int indexAt(int offset) {
        if (mItemHeight == 0 || mDataList.isEmpty()) {
            return 0;
        }
        // Rounds to the nearest item: with rows of 100, offset 149 gives 1 and offset 150 gives 2,
        // and the result is then clamped into the list.
        int index = Math.round((float) offset / mItemHeight);
        return Math.max(0, Math.min(mDataList.size() - 1, index));
    }

    private int maxOffset() {
        // With an empty list, (0 - 1) * mItemHeight is negative, so the maximum becomes 0 and the
        // wheel cannot move.
        return Math.max(0, (mDataList.size() - 1) * mItemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows of 44 density-independent pixels, used unless the parent's measure spec fixes
        // or limits the height.
        int defaultHeight = (int) (VISIBLE_COUNT * 44 * mDensity);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The index is read with the old row height before it changes, then the offset is rebuilt
        // from it, so a resize keeps the same item selected.
        int index = indexAt(mOffset);
        mItemHeight = Math.max(1, h / VISIBLE_COUNT);
        mOffset = index * mItemHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float half = mItemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mLinePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mLinePaint);
        int selected = indexAt(mOffset);
        for (int i = 0; i < mDataList.size(); i++) {
            // Item i sits i rows below the center, shifted up by the offset; when the offset
            // equals i * mItemHeight it lands on centerY.
            float itemCenter = centerY + i * mItemHeight - mOffset;
            float distance = Math.abs(itemCenter - centerY);
            // Items farther than half the height plus one row are off the view and skipped.
            if (distance > centerY + mItemHeight) {
                continue;
            }
            // Items shrink and fade towards the top and bottom edge.
            float scale = 1f - Math.min(1f, distance / (centerY + half)) * 0.5f;
            // Scale runs from 1 at the center to 0.5 at distance centerY + half: with a height of
            // 500 (rows of 100, centerY 250), an item 200 px away gets 1 - (200 / 300) * 0.5 ≈
            // 0.67, text about 11.3 * density, alpha 170.
            mTextPaint.setTextSize(17 * mDensity * scale);
            mTextPaint.setColor(i == selected ? 0xFF333333 : 0xFF999999);
            // Alpha is set after the color because setColor also replaces the paint's alpha with
            // that of the color.
            mTextPaint.setAlpha((int) (255 * scale));
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Ascent is negative, so subtracting the mean of ascent and descent lowers the
            // baseline until the glyphs are centered on itemCenter.
            float baseline = itemCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mDataList.get(i), centerX, baseline, mTextPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping a running fling lets the touch catch the wheel where it is.
                mScroller.forceFinished(true);
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers event Y, which raises the offset and brings later
                // items to the middle, kept within 0 to maxOffset.
                mOffset = clamp(mOffset + (int) (mLastY - event.getY()));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    // Negated because an upward finger has a negative Y velocity while the offset
                    // must grow; the scroller's Y range is 0 to maxOffset.
                    mScroller.fling(0, mOffset, 0, -velocity, 0, 0, 0, maxOffset());
                    // Lands the fling on a whole item instead of between two.
                    mScroller.setFinalY(indexAt(mScroller.getFinalY()) * mItemHeight);
                    invalidate();
                } else {
                    snap();
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                snap();
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private int clamp(int offset) {
        return Math.max(0, Math.min(maxOffset(), offset));
    }

    private void snap() {
        int target = indexAt(mOffset) * mItemHeight;
        // An offset already on an item starts no scroll, so the scroller stays finished.
        if (target != mOffset) {
            mScroller.startScroll(0, mOffset, 0, target - mOffset, SNAP_DURATION);
            invalidate();
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // True while the scroller runs; each frame copies its position and requests a draw, which
        // leads to this method being called again.
        if (mScroller.computeScrollOffset()) {
            mOffset = clamp(mScroller.getCurrY());
            invalidate();
        }
    }
}
