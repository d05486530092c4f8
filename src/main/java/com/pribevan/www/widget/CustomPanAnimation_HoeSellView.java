package com.pribevan.www.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The underline of the hot-sell time tabs: the view is as wide as the tab row and split into one
 * part per tab, and a short red bar without a track slides under the selected tab.
 */
public class CustomPanAnimation_HoeSellView extends CustomPanAnimationView {

    public CustomPanAnimation_HoeSellView(Context context) {
        this(context, null);
    }

    public CustomPanAnimation_HoeSellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDrawTrack = false;
        mThumbWidthRatio = 0.3f;
    }
}
