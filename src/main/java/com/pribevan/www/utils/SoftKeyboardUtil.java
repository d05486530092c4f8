package com.pribevan.www.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 软键盘工具
 */
public class SoftKeyboardUtil {

    private SoftKeyboardUtil() {
    }

    /**
     * 隐藏软键盘: keeps the keyboard from popping up when the screen opens (the window starts with
     * it hidden) and closes it if it is already open.
     */
    public static void hideSoftKeyboard(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        KeybordUtil.closeKeybord(activity);
    }
}
