/*
 * Carries three independent strings, click_url, tbk_pwd and url, through plain accessors with no
 * checks, so any of them is null until set; the object is Serializable as a whole.
 */
package com.pribevan.www.model;

import java.io.Serializable;

public class JumpTaoBaoModel implements Serializable {

    private String click_url;
    private String tbk_pwd;
    private String url;

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getTbk_pwd() {
        return tbk_pwd;
    }

    public void setTbk_pwd(String tbk_pwd) {
        this.tbk_pwd = tbk_pwd;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
