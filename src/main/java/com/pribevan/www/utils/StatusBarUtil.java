package com.pribevan.www.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 状态栏工具: the status bar height, and switching the status bar icons of screens whose content
 * reaches under a transparent status bar. The window work itself is done by
 * com.jaeger.library.StatusBarUtil.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * 状态栏高度 in pixels, from the system dimension status_bar_height; 0 if the system has none.
     * Screens size a spacer view with it so their content clears the status bar.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 设置状态栏文字颜色
     *
     * @param lightStatusBar true: dark icons, for a light (e.g. white title) background; false:
     *                       light icons, for a dark background or an image under the bar
     * @param transparent    true: the status bar is (also) made transparent with the content
     *                       drawn under it; false: only the icons change
     */
    public static void setLightStatusBar(Activity activity, boolean lightStatusBar, boolean transparent) {
        if (transparent) {
            com.jaeger.library.StatusBarUtil.setTransparentForImageViewInFragment(activity, null);
        }
        if (lightStatusBar) {
            com.jaeger.library.StatusBarUtil.setLightMode(activity);
        } else {
            com.jaeger.library.StatusBarUtil.setDarkMode(activity);
        }
    }
}
