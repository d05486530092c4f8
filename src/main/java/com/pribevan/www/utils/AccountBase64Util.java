package com.pribevan.www.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 账户信息的Base64编码
 * <p>
 * The account JSON is stored in the preferences in this form, so whoever reads it back has to
 * Base64-decode it as UTF-8 text.
 */
public class AccountBase64Util {

    private static final String CHARSET = "UTF-8";

    private AccountBase64Util() {
    }

    /**
     * 把字符串按UTF-8转成Base64(不换行)
     *
     * @param value 原字符串, null gives null so the caller's putValue stores nothing
     * @return Base64 text without line breaks
     */
    public static String encodeString(String value) throws UnsupportedEncodingException {
        if (value == null) {
            return null;
        }
        return Base64.encodeToString(value.getBytes(CHARSET), Base64.NO_WRAP);
    }
}
