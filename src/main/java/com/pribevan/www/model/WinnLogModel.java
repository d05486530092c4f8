package com.pribevan.www.model;

/**
 * One prize won; the server sends a plain array of these.
 */
public class WinnLogModel {

    private String prize_desc;
    private String created_at;

    public String getPrize_desc() {
        return prize_desc;
    }

    public String getCreated_at() {
        return created_at;
    }
}
