package com.pribevan.www.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The position indicator under the home "shop recommend" card row: a grey track with a red thumb
 * for the first fully visible card, drawn the same way as {@link CustomPanAnimationView}.
 */
public class CustomPanAnimationShopCommendView extends CustomPanAnimationView {

    public CustomPanAnimationShopCommendView(Context context) {
        this(context, null);
    }

    public CustomPanAnimationShopCommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
