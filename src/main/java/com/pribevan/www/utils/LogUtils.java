/*
 * Static shortcuts that send debug messages through the app's Logger.
 */
package com.pribevan.www.utils;

import com.pribevan.www.utils.log.Logger;

/**
 * Debug logging through the app's Logger.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String message) {
        Logger.d(message);
    }

    public static void d(String tag, String message) {
        // The tag goes through Logger.t for this one message.
        Logger.t(tag).d(message);
    }
}
