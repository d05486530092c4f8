package com.pribevan.www.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串/数字格式工具
 */
public class StringUtils {

    /**
     * Two calls closer than this count as one quick double click (isClickQuckily).
     */
    private static final long QUICK_CLICK_INTERVAL = 500;
    /**
     * Two calls closer than this count as a fast click (isFastClick).
     */
    private static final long FAST_CLICK_INTERVAL = 1000;

    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    private static long sLastQuickClickTime;
    private static long sLastFastClickTime;

    private StringUtils() {
    }

    /**
     * 数量/金额显示: up to two decimals with trailing zeros dropped; from 10000 on in units of 万.
     * Examples: 12 gives "12", 3.5 gives "3.5", 3.456 gives "3.46", 12345 gives "1.23万",
     * 20000 gives "2万".
     */
    public static String doubleDecimalTwo(double value) {
        return formatWithUnit(value, "万");
    }

    /**
     * Like doubleDecimalTwo, with "w" as the unit of 10000 (likes on videos): 15000 gives "1.5w".
     */
    public static String doubleDecimalTwoW(double value) {
        return formatWithUnit(value, "w");
    }

    private static String formatWithUnit(double value, String tenThousandUnit) {
        if (Math.abs(value) >= 10000) {
            return twoDecimals(value / 10000) + tenThousandUnit;
        }
        return twoDecimals(value);
    }

    private static String twoDecimals(double value) {
        BigDecimal decimal = new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        if (decimal.signum() == 0) {
            return "0";
        }
        return decimal.toPlainString();
    }

    /**
     * 版本号 shown to the user: the app's versionName, or "" if it cannot be read.
     */
    public static String getVersionCode(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 防止快速点击: true when this call comes less than 500 ms after the previous call that was
     * let through; such calls are not remembered, so a burst is let through once every 500 ms.
     */
    public static synchronized boolean isClickQuckily() {
        long now = SystemClock.elapsedRealtime();
        if (sLastQuickClickTime != 0 && now - sLastQuickClickTime < QUICK_CLICK_INTERVAL) {
            return true;
        }
        sLastQuickClickTime = now;
        return false;
    }

    /**
     * Like isClickQuckily with 1000 ms and its own clock: true for a click less than a second
     * after the last one let through.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastFastClickTime != 0 && now - sLastFastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        sLastFastClickTime = now;
        return false;
    }

    /**
     * True when the text is digits only (e.g. a copied phone number); null or empty is false.
     */
    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    /**
     * 当前时间 as "yyyyMMddHHmmss", used as the name of a saved picture.
     */
    public static String setDateTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
