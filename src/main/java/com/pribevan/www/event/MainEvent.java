package com.pribevan.www.event;

/**
 * Asks MainActivity to switch its bottom tab. The code is one of the MainEnum constants.
 */
public class MainEvent {

    private int code;

    public MainEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
