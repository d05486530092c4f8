package com.pribevan.www.event;

/**
 * Posted after an Alipay account was bound, so the withdrawal screen redraws the account rows.
 * The value is kept as given; the subscriber does not read it.
 */
public class ReferenBindZfbEvent {

    private String msg;

    public ReferenBindZfbEvent(String msg) {
        this.msg = msg;
    }
}
