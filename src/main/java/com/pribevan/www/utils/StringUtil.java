package com.pribevan.www.utils;

import java.math.BigDecimal;

/**
 * 价格显示: builds the small HTML snippets that price TextViews show through Html.fromHtml. The
 * amount is shown as given (no rounding); a null amount shows as empty.
 */
public class StringUtil {

    private static final String RED = "#E4211A";
    private static final String GRAY = "#999999";
    private static final String GRAY_C1 = "#C1C1C1";
    private static final String WHITE = "#FFFFFF";
    private static final String BLACK = "#333333";

    private StringUtil() {
    }

    /**
     * 两数相加 without binary rounding noise: 0.1 + 0.2 gives 0.3, 3.5 + 10 gives 13.5.
     */
    public static double addDouble(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 现价: red, a small "¥" before a large amount.
     */
    public static String initPrice(String price) {
        return "<font color='" + RED + "'><small>¥</small><big>" + text(price) + "</big></font>";
    }

    /**
     * 原价: gray "¥" and amount at normal size (callers strike it through).
     */
    public static String initPriceGray(String price) {
        return "<font color='" + GRAY + "'>¥" + text(price) + "</font>";
    }

    /**
     * 失效商品价格: like initPrice but in the light gray of an invalid item.
     */
    public static String initPriceC1(Object price) {
        return "<font color='" + GRAY_C1 + "'><small>¥</small><big>" + text(price) + "</big></font>";
    }

    /**
     * White price on a coloured button: a small "¥" before the amount.
     */
    public static String initPriceWhite(String price) {
        return "<font color='" + WHITE + "'><small>¥</small>" + text(price) + "</font>";
    }

    /**
     * Dark price in the personal centre: a small "¥" before the amount.
     */
    public static String initPriceBlack(String price) {
        return "<font color='" + BLACK + "'><small>¥</small>" + text(price) + "</font>";
    }

    /**
     * 我的余额: the withdrawable balance, dark, a small "¥" before a large amount.
     */
    public static String initPriceMyYue(String price) {
        return "<font color='" + BLACK + "'><small>¥</small><big>" + text(price) + "</big></font>";
    }

    /**
     * Amount followed by a small "元", e.g. the exchange options "10元".
     */
    public static String initPriceSmallUnit(String price) {
        return text(price) + "<small>元</small>";
    }

    private static String text(Object price) {
        return price == null ? "" : String.valueOf(price);
    }
}
