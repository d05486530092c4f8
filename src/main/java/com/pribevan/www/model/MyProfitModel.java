/*
 * Flat holder of amounts and order counts, every one typed as String, with plain getters and
 * setters and no logic. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and any added, removed or renamed member makes earlier serialized copies fail to load
 * with InvalidClassException.
 */
package com.pribevan.www.model;

import java.io.Serializable;

public class MyProfitModel implements Serializable {

    private String cumulative_money;
    private String yesterday_money;
    private String integral_money;
    /**
     * Counts are Strings too, so a total needs parsing: Integer.parseInt("3") +
     * Integer.parseInt("4") gives 7, whereas "3" + "4" concatenates to "34". A null or blank value
     * makes parseInt throw NumberFormatException.
     */
    private String my_order_num;
    private String my_order_money;
    private String team_order_num;
    private String team_order_money;

    public String getCumulative_money() {
        return cumulative_money;
    }

    public void setCumulative_money(String cumulative_money) {
        this.cumulative_money = cumulative_money;
    }

    public String getYesterday_money() {
        return yesterday_money;
    }

    public void setYesterday_money(String yesterday_money) {
        this.yesterday_money = yesterday_money;
    }

    public String getIntegral_money() {
        return integral_money;
    }

    public void setIntegral_money(String integral_money) {
        this.integral_money = integral_money;
    }

    public String getMy_order_num() {
        return my_order_num;
    }

    public void setMy_order_num(String my_order_num) {
        this.my_order_num = my_order_num;
    }

    public String getMy_order_money() {
        return my_order_money;
    }

    public void setMy_order_money(String my_order_money) {
        this.my_order_money = my_order_money;
    }

    public String getTeam_order_num() {
        return team_order_num;
    }

    public void setTeam_order_num(String team_order_num) {
        this.team_order_num = team_order_num;
    }

    public String getTeam_order_money() {
        return team_order_money;
    }

    public void setTeam_order_money(String team_order_money) {
        this.team_order_money = team_order_money;
    }
}
