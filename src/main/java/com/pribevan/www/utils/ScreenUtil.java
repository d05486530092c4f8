package com.pribevan.www.utils;

import android.content.res.Resources;

/**
 * 屏幕工具
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * 屏幕宽度 in pixels, of the display in its current orientation.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
