/*
 * Holds one item entry as flat strings plus an int, read and written only through its getters and
 * setters and Serializable as a whole. Its field names match keys in FirstSearchGoodsDateModel,
 * but the class refers to no other type.
 */
package com.pribevan.www.model;

import java.io.Serializable;

public class HomeHotSearchModel implements Serializable {

    private String title;
    private String zk_final_price;
    private String coupon_click_url;
    private String coupon_price;
    private String volume;
    private String coupon_amount;
    private String commission_amount;
    /**
     * 0 when never set, which cannot be told apart from a set 0.
     */
    private int type;
    private String pict_url;
    private String num_iid;
    /**
     * Kept as text like the other prices, so callers parse it before comparing or adding amounts.
     */
    private String end_price;

    public String getEnd_price() {
        return end_price;
    }

    public void setEnd_price(String end_price) {
        this.end_price = end_price;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getCommission_amount() {
        return commission_amount;
    }

    public void setCommission_amount(String commission_amount) {
        this.commission_amount = commission_amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    /**
     * Returns null if num_iid was never set.
     */
    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }
}
