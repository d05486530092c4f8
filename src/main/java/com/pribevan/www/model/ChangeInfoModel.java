package com.pribevan.www.model;

import java.util.List;

/**
 * One page of the gold-bean log.
 */
public class ChangeInfoModel {

    /**
     * Null, not an empty list, when the key is absent.
     */
    private List<IntegralListBean> integral_list;

    public List<IntegralListBean> getIntegral_list() {
        return integral_list;
    }

    /**
     * One log row. Every value is the display text sent by the server; the amount keeps its sign
     * and unit as given.
     */
    public static class IntegralListBean {

        private String type_text;
        private String created_at;
        private String action_integral;

        public String getType_text() {
            return type_text;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getAction_integral() {
            return action_integral;
        }
    }
}
