package com.pribevan.www.utils;

import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * 当前时间毫秒数
     */
    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }

    /**
     * True when the time (milliseconds) falls on today's date in the phone's time zone.
     */
    public static boolean isSameDay(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(timeMillis);
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 倒计时: shows the remaining seconds as two-digit hours, minutes and seconds in the three
     * views, e.g. 3725 gives "01", "02", "05". Hours are not wrapped at a day (90000 gives "25").
     * A negative value shows zeros.
     */
    public static void formattedTimeDjs(long seconds, TextView tvHour, TextView tvMinute, TextView tvSecond) {
        long remaining = Math.max(0, seconds);
        long hours = remaining / 3600;
        long minutes = remaining % 3600 / 60;
        long secs = remaining % 60;
        tvHour.setText(String.format(Locale.CHINA, "%02d", hours));
        tvMinute.setText(String.format(Locale.CHINA, "%02d", minutes));
        tvSecond.setText(String.format(Locale.CHINA, "%02d", secs));
    }
}
