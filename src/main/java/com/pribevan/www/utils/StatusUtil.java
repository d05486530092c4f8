package com.pribevan.www.utils;

import android.graphics.Color;

/**
 * 状态栏颜色判断
 */
public class StatusUtil {

    private StatusUtil() {
    }

    /**
     * True for a light colour, on which the status bar needs dark text. Uses the perceived
     * brightness 0.299 R + 0.587 G + 0.114 B; from half of the maximum up the colour counts as
     * light, so white is light and the app's red or black are dark.
     */
    public static boolean isLightColor(int color) {
        double brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return brightness >= 127.5;
    }
}
