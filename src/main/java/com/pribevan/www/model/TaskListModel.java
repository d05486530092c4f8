/*
 * Describes one task entry: display texts, a reward amount as a String, and several int flags and
 * counters, all with plain accessors and no logic. Int fields read 0 until they are set, so a 0
 * cannot be told apart from a missing value.
 */
package com.pribevan.www.model;

import java.io.Serializable;

public class TaskListModel implements Serializable {

    /**
     * complete_num and is_complete are separate fields, and nothing here derives one from the
     * other, so a caller that updates one must update the other itself.
     */
    private int complete_num;
    private String title;
    private int type;
    private String integral_money;
    private String text;
    /**
     * check_first_withdrawal is a String while check_sign_in is an int, so the first is tested
     * with equals against a string and the second with ==.
     */
    private String check_first_withdrawal;
    private String btn_text;
    /**
     * weight is only stored; this class defines no Comparable or comparator, so any ordering by
     * weight is done by the caller.
     */
    private int weight;
    private int check_sign_in;
    private int is_complete;
    private String advertisement_id;

    public String getAdvertisement_id() {
        return advertisement_id;
    }

    public void setAdvertisement_id(String advertisement_id) {
        this.advertisement_id = advertisement_id;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(int is_complete) {
        this.is_complete = is_complete;
    }

    public int getComplete_num() {
        return complete_num;
    }

    public void setComplete_num(int complete_num) {
        this.complete_num = complete_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIntegral_money() {
        return integral_money;
    }

    public void setIntegral_money(String integral_money) {
        this.integral_money = integral_money;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCheck_first_withdrawal() {
        return check_first_withdrawal;
    }

    public void setCheck_first_withdrawal(String check_first_withdrawal) {
        this.check_first_withdrawal = check_first_withdrawal;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getCheck_sign_in() {
        return check_sign_in;
    }

    public void setCheck_sign_in(int check_sign_in) {
        this.check_sign_in = check_sign_in;
    }
}
