package com.pribevan.www.model;

import java.util.List;

/**
 * One page of the free goods of the gold-bean mall, with the user's bean balance.
 */
public class JinDouFreeGoodsModel {

    private List<ListBean> list;
    /**
     * The user's bean balance as text; null when not sent.
     */
    private String user_integral;

    public List<ListBean> getList() {
        return list;
    }

    public String getUser_integral() {
        return user_integral;
    }

    /**
     * One free-goods item.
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
