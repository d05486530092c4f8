/*
 * Mutable value holder for a code and an open_id string, both set in the constructor.
 */
package com.pribevan.www.event;

public class WeChatCodeEvent {

    /**
     * Both fields are public, so they can be changed directly as well as through the setters.
     */
    public String code;

    public String open_id;

    public WeChatCodeEvent(String code,String open_id) {
        this.code = code;
        this.open_id=open_id;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


}
