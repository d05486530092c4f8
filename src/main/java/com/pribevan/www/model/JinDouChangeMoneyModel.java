package com.pribevan.www.model;

import java.util.List;

/**
 * One page of the bean-to-money goods of the gold-bean mall.
 */
public class JinDouChangeMoneyModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One money-exchange item.
     */
    public static class ListBean {

        private String id;
        private String goods_title;
        private String goods_image;
        /**
         * Bean price as text.
         */
        private String integral;
        /**
         * Number already exchanged, as text; callers parse it for display.
         */
        private String exchange;
        /**
         * Stock left as text; "0" means sold out.
         */
        private String stock;

        public String getId() {
            return id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getIntegral() {
            return integral;
        }

        public String getExchange() {
            return exchange;
        }

        public String getStock() {
            return stock;
        }
    }
}
