package com.pribevan.www.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A full-width popup that slides up from the bottom of the screen with the given layout, dimming
 * the activity behind it while it is shown. Callers look up the controls in {@link #getRootView()}
 * and close it with {@link #shareClose()}.
 */
public class ShopCarPopupWindow extends PopupWindow {
    private static final float DIM_ALPHA = 0.5f;

    private final Activity mActivity;
    private final View mRootView;

    public ShopCarPopupWindow(Activity activity, int layoutId) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        mRootView = LayoutInflater.from(activity).inflate(layoutId, null);
        setContentView(mRootView);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for touches outside and the back key to close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * The inflated layout, for finding and wiring its views.
     */
    public View getRootView() {
        return mRootView;
    }

    public void showPopupWindow() {
        if (isShowing() || mActivity.isFinishing()) {
            return;
        }
        setBackgroundAlpha(DIM_ALPHA);
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void shareClose() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }
}
