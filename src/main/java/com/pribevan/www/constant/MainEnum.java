package com.pribevan.www.constant;

/**
 * Codes carried by MainEvent to pick a bottom tab of MainActivity: ONE to FOUR select the pages
 * at index 0 to 3 (first, task, message, me).
 */
public class MainEnum {

    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;

    private MainEnum() {
    }
}
