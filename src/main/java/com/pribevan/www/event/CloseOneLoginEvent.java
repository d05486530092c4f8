package com.pribevan.www.event;

/**
 * Posted when the mobile login screen opens, so the one-key login page can close. The code is
 * kept as given.
 */
public class CloseOneLoginEvent {

    private int code;

    public CloseOneLoginEvent(int code) {
        this.code = code;
    }
}
