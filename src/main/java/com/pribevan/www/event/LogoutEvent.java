package com.pribevan.www.event;

/**
 * Posted after logout or account cancellation so the main pages reset what they show. The code
 * is kept as given; subscribers do not read it.
 */
public class LogoutEvent {

    private int code;

    public LogoutEvent(int code) {
        this.code = code;
    }
}
