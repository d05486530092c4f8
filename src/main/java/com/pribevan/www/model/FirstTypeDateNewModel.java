package com.pribevan.www.model;

/**
 * One goods item of the high-commission list; the server sends a plain array of these.
 */
public class FirstTypeDateNewModel {

    private String num_iid;
    private String title;
    private String pict_url;
    private String zk_final_price;
    private String end_price;
    /**
     * Monthly sales as text; callers parse it for display.
     */
    private String volume;
    private String commission_amount;
    /**
     * Coupon value as text; "0" means the item has no coupon.
     */
    private String coupon_amount;
    /**
     * Platform code: 1 Taobao, 2 JD, 5 Pinduoduo, 6 and 7 Tmall.
     */
    private int type;

    public String getNum_iid() {
        return num_iid;
    }

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getEnd_price() {
        return end_price;
    }

    public String getVolume() {
        return volume;
    }

    public String getCommission_amount() {
        return commission_amount;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public int getType() {
        return type;
    }
}
