/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 uppercase hex
 * characters. When EmptyUtil.isNotEmpty rejects the input, or any exception occurs, the input is
 * returned unchanged.
 */
package com.pribevan.www.utils;

import java.security.MessageDigest;

public class Md5Util {
    public static String encryption(String plainText) {
        String re_md5 = plainText;
        if(EmptyUtil.isNotEmpty(plainText)) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                char[] hexDigits = {   '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                        'A', 'B', 'C', 'D', 'E', 'F' };
                byte[] b = md5.digest(plainText.getBytes("UTF8"));

                StringBuffer buf = new StringBuffer();
                for (int i = 0; i < b.length; i++) {
                    // Each byte is masked to 0–255 and split into high and low nibbles. Example:
                    // 0xAB gives 171 / 16 = 10 → 'A' and 171 % 16 = 11 → 'B'.
                    buf.append(hexDigits[(b[i] & 0xFF) / 16]);
                    buf.append(hexDigits[(b[i] & 0xFF) % 16]);
                }
                re_md5 = buf.toString();
            } catch (Exception e) {
                // 出错时返回原值
            }
        }
        return re_md5;
    }
}
