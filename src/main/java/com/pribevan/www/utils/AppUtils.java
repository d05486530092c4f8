/*
 * Converts sizes between dp and pixels using the display density, and reads the screen's width and
 * height in pixels from the window manager.
 */
package com.pribevan.www.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * App的工具类
 */

public class AppUtils {

    /**
     * 把一个dp尺寸的值转成一个px尺寸的值，px是手机上的像素单位。
     *
     * @param context
     * @param dipValue
     * @return
     */
    public static int dp2px(Context context, float dipValue) {
        float scale = 1;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // If the density can't be read, for example because the context is null, the value is
            // returned unscaled with its fraction cut off.
            return (int) dipValue;
        }
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel: at density
        // 1.5, 5 dp gives 7.5 + 0.5 = 8 px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 把一个px尺寸的值转成一个dp尺寸的值，dp能使成比例的放大或缩小
     *
     * @param pxValue
     * @return
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = 1;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) pxValue;
        }
        // The same rounding runs in reverse: at density 3.0, 30 px gives 10 + 0.5, which the cast
        // turns into 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取手机的宽度
     *
     * @param context
     * @return
     */
    public static int getPhoneWidthPixels(Context context) {
        int screenWidthDip;
        // 1.得到窗体管理器
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // 2.创建DisplayMetrices用于接受数据
        DisplayMetrics outMetrics = new DisplayMetrics();
        // 3.得到窗体大小
        if (wm != null)
            wm.getDefaultDisplay().getMetrics(outMetrics);
        // 屏幕宽度
        screenWidthDip = outMetrics.widthPixels;
        // Without a window manager the metrics are never filled in, so this returns 0.
        return screenWidthDip;
    }

    /**
     * 获取手机的高度
     *
     * @param context
     * @return
     */
    public static int getPhoneHeightPixels(Context context) {
        int screenHeightDip;
        // 1.得到窗体管理器
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // 2.创建DisplayMetrices用于接受数据
        DisplayMetrics outMetrics = new DisplayMetrics();
        // 3.得到窗体大小
        if (wm != null)
            wm.getDefaultDisplay().getMetrics(outMetrics);
        // 屏幕高度
        screenHeightDip = outMetrics.heightPixels;
        // As with the width, this is 0 when no window manager is available.
        return screenHeightDip;
    }
}
