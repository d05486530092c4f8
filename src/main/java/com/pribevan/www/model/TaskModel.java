/*
 * Holds a sign-in summary (counts, flags, points and a message) together with a list of per-day
 * entries in the nested ListBean type. All values come in from outside through setters. The class
 * computes nothing and does not check that sign_in_count matches the entries marked signed in the
 * list.
 */
package com.pribevan.www.model;

import java.io.Serializable;
import java.util.List;

public class TaskModel implements Serializable {

    private int complete_num;
    private int integral_sign_in;
    private int check_sign_in;
    private int sign_in_count;
    private int my_integral;
    /**
     * The estimated amount is an int here, so it holds whole units only; a value such as 1.5 must
     * be rounded by the caller before it can be stored.
     */
    private int my_estimate_integral_money;
    /**
     * sign_in_message_push is an int here but a String in PersionInfoModel, so code that copies it
     * between the two must convert it with String.valueOf one way and Integer.parseInt the other.
     */
    private int sign_in_message_push;
    /**
     * The list is kept by reference and is null until set, so iterating over getList() without a
     * null check throws NullPointerException.
     */
    private List<ListBean> list;
    private String msg;
    /**
     * day_is_gift_bag is stored apart from each entry's is_gift_bag, and nothing ties the two
     * together.
     */
    private int day_is_gift_bag;

    public int getDay_is_gift_bag() {
        return day_is_gift_bag;
    }

    public void setDay_is_gift_bag(int day_is_gift_bag) {
        this.day_is_gift_bag = day_is_gift_bag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getComplete_num() {
        return complete_num;
    }

    public void setComplete_num(int complete_num) {
        this.complete_num = complete_num;
    }

    public int getIntegral_sign_in() {
        return integral_sign_in;
    }

    public void setIntegral_sign_in(int integral_sign_in) {
        this.integral_sign_in = integral_sign_in;
    }

    public int getCheck_sign_in() {
        return check_sign_in;
    }

    public void setCheck_sign_in(int check_sign_in) {
        this.check_sign_in = check_sign_in;
    }

    public int getSign_in_count() {
        return sign_in_count;
    }

    public void setSign_in_count(int sign_in_count) {
        this.sign_in_count = sign_in_count;
    }

    public int getMy_integral() {
        return my_integral;
    }

    public void setMy_integral(int my_integral) {
        this.my_integral = my_integral;
    }

    public int getMy_estimate_integral_money() {
        return my_estimate_integral_money;
    }

    public void setMy_estimate_integral_money(int my_estimate_integral_money) {
        this.my_estimate_integral_money = my_estimate_integral_money;
    }

    public int getSign_in_message_push() {
        return sign_in_message_push;
    }

    public void setSign_in_message_push(int sign_in_message_push) {
        this.sign_in_message_push = sign_in_message_push;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry per day: day and integral are numbers, and the is_ fields are int flags that read
     * 0 when never set.
     */
    public static class ListBean {

        private int day;
        private int integral;
        private int is_signin;
        private int is_same_day;
        private int is_gift_bag;

        public int getIs_gift_bag() {
            return is_gift_bag;
        }

        public void setIs_gift_bag(int is_gift_bag) {
            this.is_gift_bag = is_gift_bag;
        }

        public int getIs_same_day() {
            return is_same_day;
        }

        public void setIs_same_day(int is_same_day) {
            this.is_same_day = is_same_day;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getIs_signin() {
            return is_signin;
        }

        public void setIs_signin(int is_signin) {
            this.is_signin = is_signin;
        }
    }
}
