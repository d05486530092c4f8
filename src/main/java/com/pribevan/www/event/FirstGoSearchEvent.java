package com.pribevan.www.event;

/**
 * Asks MainActivity to check the clipboard for a goods link; it acts only on code 1.
 */
public class FirstGoSearchEvent {

    private int code;

    public FirstGoSearchEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
