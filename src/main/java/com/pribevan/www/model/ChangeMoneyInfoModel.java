/*
 * Serializable container for a list of record beans whose fields carry ids, names, amounts, source
 * and destination values, and timestamps. Each bean has plain getters and setters. Nothing here
 * parses, validates or computes anything, amounts and times stay as text, and callers read the
 * list directly through getIntegral_money_list.
 */
package com.pribevan.www.model;

import java.io.Serializable;
import java.util.List;

public class ChangeMoneyInfoModel implements Serializable {

    /**
     * Null until set; the getter returns the stored list itself, so changes made through it are
     * seen by every holder of this model.
     */
    private List<IntegralMoneyListBean> integral_money_list;

    public List<IntegralMoneyListBean> getIntegral_money_list() {
        return integral_money_list;
    }

    public void setIntegral_money_list(List<IntegralMoneyListBean> integral_money_list) {
        this.integral_money_list = integral_money_list;
    }

    /**
     * Static nested so it can be created without an outer instance, and Serializable so the outer
     * model can still be serialized while the list holds these elements.
     */
    public static class IntegralMoneyListBean implements Serializable {

        /**
         * Numeric fields default to 0 when never set, so these getters cannot tell a missing value
         * apart from a real zero.
         */
        private int id;
        private int uid;
        private String name;
        private String operator_name;
        /**
         * Amounts are kept as strings; callers must parse them before doing arithmetic, and any
         * failure on null or malformed text happens in the caller, not here.
         */
        private String current_money;
        private String money;
        private int integral;
        private int action;
        private int flow_type;
        private String from;
        private String from_amount;
        private String to_from;
        private String to_amount;
        /**
         * Typed as Object, so the getter returns whatever was stored; callers need an instanceof
         * check before casting.
         */
        private Object trade_id;
        private Object order_type;
        private int withdrawal_id;
        private String out_biz_no;
        /**
         * Timestamps are raw strings, with no format enforced here.
         */
        private String created_at;
        private String updated_at;
        private String action_integral_money;
        private String type_text;

        public int getId() {
            return id;
        }

        /**
         * Setters store values as given, with no range or null checks.
         */
        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public String getCurrent_money() {
            return current_money;
        }

        public void setCurrent_money(String current_money) {
            this.current_money = current_money;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public int getFlow_type() {
            return flow_type;
        }

        public void setFlow_type(int flow_type) {
            this.flow_type = flow_type;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getFrom_amount() {
            return from_amount;
        }

        public void setFrom_amount(String from_amount) {
            this.from_amount = from_amount;
        }

        public String getTo_from() {
            return to_from;
        }

        public void setTo_from(String to_from) {
            this.to_from = to_from;
        }

        public String getTo_amount() {
            return to_amount;
        }

        public void setTo_amount(String to_amount) {
            this.to_amount = to_amount;
        }

        public Object getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(Object trade_id) {
            this.trade_id = trade_id;
        }

        public Object getOrder_type() {
            return order_type;
        }

        public void setOrder_type(Object order_type) {
            this.order_type = order_type;
        }

        public int getWithdrawal_id() {
            return withdrawal_id;
        }

        public void setWithdrawal_id(int withdrawal_id) {
            this.withdrawal_id = withdrawal_id;
        }

        public String getOut_biz_no() {
            return out_biz_no;
        }

        public void setOut_biz_no(String out_biz_no) {
            this.out_biz_no = out_biz_no;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getAction_integral_money() {
            return action_integral_money;
        }

        public void setAction_integral_money(String action_integral_money) {
            this.action_integral_money = action_integral_money;
        }

        public String getType_text() {
            return type_text;
        }

        public void setType_text(String type_text) {
            this.type_text = type_text;
        }
    }
}
