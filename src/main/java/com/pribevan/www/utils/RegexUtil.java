package com.pribevan.www.utils;

import java.util.regex.Pattern;

/**
 * 正则工具
 */
public class RegexUtil {

    /**
     * 手机号: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 汉字 of the CJK unified ideographs block.
     */
    private static final Pattern ZH = Pattern.compile("[\\u4e00-\\u9fa5]");

    private RegexUtil() {
    }

    /**
     * 精确验证手机号; null or any other text is false.
     */
    public static boolean isMobileExact(String input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }

    /**
     * True when the text contains at least one Chinese character.
     */
    public static boolean isZh(String input) {
        return input != null && ZH.matcher(input).find();
    }
}
