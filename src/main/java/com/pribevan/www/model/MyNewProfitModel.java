/*
 * Carries a cumulative amount plus a list of per-period rows, each row holding a title and three
 * amounts. All amounts are Strings, so callers parse them before doing arithmetic. Getters return
 * the stored references unchanged and setters do no checks, so a null stays null.
 */
package com.pribevan.www.model;

import java.io.Serializable;
import java.util.List;

public class MyNewProfitModel implements Serializable {

    private String cumulative_money;
    /**
     * The list is held by reference, so a caller that adds to the returned list changes this model
     * too.
     */
    private List<StatMoneyBean> stat_money;

    public String getCumulative_money() {
        return cumulative_money;
    }

    public void setCumulative_money(String cumulative_money) {
        this.cumulative_money = cumulative_money;
    }

    public List<StatMoneyBean> getStat_money() {
        return stat_money;
    }

    public void setStat_money(List<StatMoneyBean> stat_money) {
        this.stat_money = stat_money;
    }

    /**
     * Each row keeps its own integral_money, apart from any total in the outer class; nothing here
     * sums the rows into cumulative_money.
     */
    public static class StatMoneyBean implements Serializable {

        private String title;
        private String my_money;
        private String team_money;
        private String integral_money;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMy_money() {
            return my_money;
        }

        public void setMy_money(String my_money) {
            this.my_money = my_money;
        }

        public String getTeam_money() {
            return team_money;
        }

        public void setTeam_money(String team_money) {
            this.team_money = team_money;
        }

        public String getIntegral_money() {
            return integral_money;
        }

        public void setIntegral_money(String integral_money) {
            this.integral_money = integral_money;
        }
    }
}
