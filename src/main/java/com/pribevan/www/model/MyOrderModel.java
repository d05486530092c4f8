package com.pribevan.www.model;

/**
 * One order of the user; the server sends a plain array of these. order_type is the platform (1, 6
 * and 7 Taobao, 2 JD, 3 Meituan, 4 Ele.me, 5 Pinduoduo) and order_status the state (12 paid, 13
 * invalid, 14 and 3 settled).
 */
public class MyOrderModel {

    private String trade_id;
    private String order_goods_name;
    private String order_goods_img;
    private String order_price;
    private String order_create_time;
    private String estimate_commisson_text;
    private int order_type;
    private int order_status;

    public String getTrade_id() {
        return trade_id;
    }

    public String getOrder_goods_name() {
        return order_goods_name;
    }

    public String getOrder_goods_img() {
        return order_goods_img;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getOrder_create_time() {
        return order_create_time;
    }

    public String getEstimate_commisson_text() {
        return estimate_commisson_text;
    }

    public int getOrder_type() {
        return order_type;
    }

    public int getOrder_status() {
        return order_status;
    }
}
