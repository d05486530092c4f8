package com.pribevan.www.model;

import com.google.gson.JsonElement;

/**
 * One collected or browsed goods item; the server sends a plain array of these. history_time and
 * day_time group the browsing history by day.
 */
public class MyCollectionModel {

    private String num_iid;
    private String title;
    private String pict_url;
    private String end_price;
    /**
     * Monthly sales as text; callers parse it for display.
     */
    private String volume;
    /**
     * Platform code as text: "1" Taobao, "2" JD, and so on.
     */
    private String type;
    /**
     * 1 while the goods item is valid; any other value shows it as expired.
     */
    private int status;
    private String history_time;
    private String day_time;
    /**
     * The goods object as sent, kept unparsed so it can be handed on to the detail screen as JSON.
     */
    private JsonElement goods_info;
    /**
     * Selection state in edit mode. It is not part of the reply and is false when parsed.
     */
    private boolean ischeck;

    public String getNum_iid() {
        return num_iid;
    }

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getEnd_price() {
        return end_price;
    }

    public String getVolume() {
        return volume;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getHistory_time() {
        return history_time;
    }

    public String getDay_time() {
        return day_time;
    }

    public JsonElement getGoods_info() {
        return goods_info;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
