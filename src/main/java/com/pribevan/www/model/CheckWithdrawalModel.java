/*
 * Serializable holder of a payout account name and identifier, plus current, minimum and maximum
 * amounts and a frequency, all kept as strings.
 */
package com.pribevan.www.model;

import java.io.Serializable;

public class CheckWithdrawalModel implements Serializable {
    private String alipay;
    private String alipay_name;

    private String money;
    /**
     * The limits are text, so comparing an amount against them needs numeric parsing by the
     * caller; nothing here checks that min_money does not exceed max_money.
     */
    private String min_money;
    private String max_money;
    private String frequency;

    public String getFrequency() {
        return frequency;
    }

    /**
     * Setters accept any value, including null.
     */
    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getMax_money() {
        return max_money;
    }

    public void setMax_money(String max_money) {
        this.max_money = max_money;
    }

    public String getMin_money() {
        return min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }
}
