/*
 * Carries two strings, integral and tlj_send_url, with no logic; integral is text here, while
 * LoginModel keeps a field of the same name as an int.
 */
package com.pribevan.www.model;

import java.io.Serializable;

public class JinDouGoodsChangeModel implements Serializable {

    private String integral;
    private String tlj_send_url;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getTlj_send_url() {
        return tlj_send_url;
    }

    public void setTlj_send_url(String tlj_send_url) {
        this.tlj_send_url = tlj_send_url;
    }
}
