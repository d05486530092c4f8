package com.pribevan.www.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView clipped either to a circle (type 0, used for avatars and round icons) or to a
 * rectangle with rounded corners (type 1, the default, used for goods pictures). The clip is done
 * through the view outline, so it also applies to images loaded later by Glide.
 */
public class CornerImageView extends AppCompatImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int mType = TYPE_ROUND;
    private float mRadius;

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = 5 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                if (mType == TYPE_CIRCLE) {
                    // A centred square with half-side corners is a circle that can be clipped.
                    int size = Math.min(w, h);
                    int left = (w - size) / 2;
                    int top = (h - size) / 2;
                    outline.setRoundRect(left, top, left + size, top + size, size / 2f);
                } else {
                    outline.setRoundRect(0, 0, w, h, mRadius);
                }
            }
        });
        setClipToOutline(true);
    }

    /**
     * @param type {@link #TYPE_CIRCLE} (0) for a circle, anything else for rounded corners
     */
    public void setType(int type) {
        if (mType != type) {
            mType = type;
            invalidateOutline();
        }
    }
}
