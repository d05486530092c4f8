/*
 * Holds four link Strings and one int flag with plain accessors and no logic. The maicai fields
 * and the plain meituan and elemo fields are separate values with no fallback between them.
 */
package com.pribevan.www.model;

import java.io.Serializable;

public class WaimaiModel implements Serializable {

    private String elemo_maicai;
    private String meituan_maicai;
    /**
     * is_share_daily is an int that reads 0 when never set, so a caller testing it cannot tell an
     * explicit 0 from a missing value.
     */
    private int is_share_daily;
    private String meituan;
    private String elemo;

    public String getElemo_maicai() {
        return elemo_maicai;
    }

    public void setElemo_maicai(String elemo_maicai) {
        this.elemo_maicai = elemo_maicai;
    }

    public String getMeituan_maicai() {
        return meituan_maicai;
    }

    public void setMeituan_maicai(String meituan_maicai) {
        this.meituan_maicai = meituan_maicai;
    }

    public int getIs_share_daily() {
        return is_share_daily;
    }

    public void setIs_share_daily(int is_share_daily) {
        this.is_share_daily = is_share_daily;
    }

    public String getMeituan() {
        return meituan;
    }

    public void setMeituan(String meituan) {
        this.meituan = meituan;
    }

    public String getElemo() {
        return elemo;
    }

    public void setElemo(String elemo) {
        this.elemo = elemo;
    }
}
