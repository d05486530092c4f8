/*
 * Writes each message to Android logcat through Log.println.
 */
package com.pribevan.www.utils.log;

import android.util.Log;

import com.pribevan.www.utils.EmptyUtil;

public class LogcatLogStrategy implements LogStrategy {
    @Override
    public void log(int priority, String tag, String message) {
        EmptyUtil.checkNotNull(message);
        // A null tag becomes "NO_TAG" before the call to Log.println.
        Log.println(priority, tag == null ? "NO_TAG" : tag, message);
    }
}
