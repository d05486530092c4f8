package com.pribevan.www.event;

/**
 * Posted by MainActivity when it starts, before its presenter and views exist. The message is
 * kept as given.
 */
public class InitEvent {

    private String msg;

    public InitEvent(String msg) {
        this.msg = msg;
    }
}
