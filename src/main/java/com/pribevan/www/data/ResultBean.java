/*
 * Holds one server reply as a status code, message and payload; setData takes any Object and casts
 * it to T with no runtime check, so a mismatch fails only where getData's result is used.
 */
package com.pribevan.www.data;

/**
 * The server's answer: {code, msg, data}.
 */
public class ResultBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public void setData(Object data) {
        this.data = (T) data;
    }
}
