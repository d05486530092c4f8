package com.pribevan.www.event;

/**
 * Posted after a login. MainActivity re-sends the push ids only when msg is "0".
 */
public class UpdatePushEvent {

    private String msg;

    public UpdatePushEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
