package com.pribevan.www.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pribevan.www.loading.indicators.BallPulseIndicator;

/**
 * 对话框工厂
 */
public class DialogFactory {

    private DialogFactory() {
    }

    /**
     * 加载Dialog: a small dark rounded box in the middle of the screen with three pulsing white
     * balls (BallPulseIndicator). The animation runs only while the dialog is showing. Callers
     * decide whether it can be cancelled.
     */
    public static Dialog createLoadingDialog(Context context) {
        final BallPulseIndicator indicator = new BallPulseIndicator();
        Dialog dialog = new Dialog(context) {
            @Override
            protected void onStart() {
                super.onStart();
                indicator.start();
            }

            @Override
            protected void onStop() {
                indicator.stop();
                super.onStop();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int boxSize = dp(context, 80);
        int ballsSize = dp(context, 44);
        FrameLayout box = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 10));
        box.setBackground(background);
        ImageView balls = new ImageView(context);
        // The indicator has no size of its own, so it fills the ImageView's bounds.
        balls.setImageDrawable(indicator);
        box.addView(balls, new FrameLayout.LayoutParams(ballsSize, ballsSize, Gravity.CENTER));
        dialog.setContentView(box, new ViewGroup.LayoutParams(boxSize, boxSize));

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(boxSize, boxSize);
            window.setGravity(Gravity.CENTER);
            // No dimming behind the box; the page stays readable while loading.
            window.setDimAmount(0f);
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
