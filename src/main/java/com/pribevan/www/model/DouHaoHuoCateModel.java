package com.pribevan.www.model;

/**
 * One category of the Douyin goods video list. The server sends a plain array of these.
 */
public class DouHaoHuoCateModel {

    private String cate_id;
    private String cate_name;

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }
}
