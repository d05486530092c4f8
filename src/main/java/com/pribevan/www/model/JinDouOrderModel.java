package com.pribevan.www.model;

import java.util.List;

/**
 * One page of the user's gold-bean exchange orders.
 */
public class JinDouOrderModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One exchange order. order_type "1" is a goods exchange, "2" a money exchange; tlj_send_url is
     * the link to claim the goods.
     */
    public static class ListBean {

        private String order_type;
        private String goods_title;
        private String goods_image;
        private String exchange_time;
        /**
         * Beans spent, as text; callers parse it for display.
         */
        private String integral;
        private String tlj_send_url;

        public String getOrder_type() {
            return order_type;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getExchange_time() {
            return exchange_time;
        }

        public String getIntegral() {
            return integral;
        }

        public String getTlj_send_url() {
            return tlj_send_url;
        }
    }
}
