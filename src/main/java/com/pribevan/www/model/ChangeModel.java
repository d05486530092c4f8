package com.pribevan.www.model;

import java.util.List;

/**
 * Bean-to-money exchange page: the exchange options, and the bean balance as text. The exchange
 * request replies with the same shape and only integral is read from it.
 */
public class ChangeModel {

    /**
     * Bean balance kept as the text the server sent, shown as is.
     */
    private String integral;
    private List<IntegralMoneyBean> integral_money;

    public String getIntegral() {
        return integral;
    }

    public List<IntegralMoneyBean> getIntegral_money() {
        return integral_money;
    }

    /**
     * One exchange option: the bean price and the money it gives.
     */
    public static class IntegralMoneyBean {

        private String id;
        private String integral;
        /**
         * Money amount as text; callers format it for display.
         */
        private String money;
        /**
         * Selection state of the list only. It is not part of the reply and is false when parsed.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getIntegral() {
            return integral;
        }

        public String getMoney() {
            return money;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
