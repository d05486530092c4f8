package com.pribevan.www.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A page indicator for a horizontal list: a grey track split into {@link #setAnimatorCount(int)}
 * equal parts, with a red thumb covering the current part. {@link #toAnimPan(int, int)} slides
 * the thumb from one part to another. Positions outside the range are clamped to it.
 */
public class CustomPanAnimationView extends View {
    private static final long ANIM_DURATION = 300;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ValueAnimator mAnimator;
    private int mCount = 1;
    /** Thumb position in parts, fractional while it is moving. */
    private float mThumbPosition;
    /** Whether the grey track is drawn behind the thumb. */
    protected boolean mDrawTrack = true;
    /** Thumb width as a share of one part; a narrower thumb is centred in its part. */
    protected float mThumbWidthRatio = 1f;

    public CustomPanAnimationView(Context context) {
        this(context, null);
    }

    public CustomPanAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(0xFFE5E5E5);
        mThumbPaint.setColor(0xFFE4211A);
    }

    /**
     * Sets the number of parts (pages) the track is split into; the thumb stays on its part if
     * that still exists.
     */
    public void setAnimatorCount(int count) {
        mCount = Math.max(1, count);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mThumbPosition = clamp(Math.round(mThumbPosition));
        invalidate();
    }

    /**
     * Slides the thumb from part {@code from} to part {@code to}.
     */
    public void toAnimPan(int from, int to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(clamp(from), clamp(to));
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mThumbPosition = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(mCount - 1, position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (40 * density), widthMeasureSpec),
                resolveSize((int) (3 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2f;
        if (mDrawTrack) {
            mRect.set(getPaddingLeft(), top, getPaddingLeft() + width, bottom);
            canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        }
        float part = width / mCount;
        float thumbWidth = part * mThumbWidthRatio;
        float left = getPaddingLeft() + part * mThumbPosition + (part - thumbWidth) / 2f;
        mRect.set(left, top, left + thumbWidth, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mThumbPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
