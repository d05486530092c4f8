package com.pribevan.www.model;

/**
 * One order of a team member; the server sends a plain array of these. order_type is the platform
 * (1, 6 and 7 Taobao, 2 JD, 3 Meituan, 4 Ele.me, 5 Pinduoduo) and order_status the state (12 paid,
 * 13 invalid, 14 and 3 settled).
 */
public class MyTeamOrderModel {

    private String user_name;
    private String user_avatar;
    private String commisson;
    private String order_create_time;
    private String tip_text;
    private int order_type;
    private int order_status;

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getCommisson() {
        return commisson;
    }

    public String getOrder_create_time() {
        return order_create_time;
    }

    public String getTip_text() {
        return tip_text;
    }

    public int getOrder_type() {
        return order_type;
    }

    public int getOrder_status() {
        return order_status;
    }
}
