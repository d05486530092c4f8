package com.pribevan.www.event;

/**
 * Posted when the server answers 1001 (the session is no longer valid), with the server's message.
 */
public class ToLoginEvent {
    private String msg;

    public ToLoginEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
