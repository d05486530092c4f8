package com.pribevan.www.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of a home category: the goods and the min_id cursor for the next page.
 */
public class FirstTypeDateModel {

    private List<ListBean> list;
    /**
     * Cursor for the next page, taken as returned.
     */
    private String min_id;

    public List<ListBean> getList() {
        return list;
    }

    public String getMin_id() {
        return min_id;
    }

    /**
     * One goods row of the home feed. As a multi-type row it reports itemType: 0 is a goods card, 1
     * the header row, whose imgType picks the banner (0 none, 1 search, 2 first buy). Both are 0
     * when the reply does not carry them, so plain goods show as cards.
     */
    public static class ListBean implements MultiItemEntity {

        private String num_iid;
        private String title;
        private String pict_url;
        private String zk_final_price;
        private String end_price;
        /**
         * Monthly sales as text; callers parse it for display.
         */
        private String volume;
        private String commission_amount;
        /**
         * Coupon value as text; "0" means the item has no coupon.
         */
        private String coupon_amount;
        /**
         * Platform code: 1 Taobao, 2 JD, 5 Pinduoduo, 6 and 7 Tmall.
         */
        private int type;
        private int itemType;
        private int imgType;

        public String getNum_iid() {
            return num_iid;
        }

        public String getTitle() {
            return title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public String getEnd_price() {
            return end_price;
        }

        public String getVolume() {
            return volume;
        }

        public String getCommission_amount() {
            return commission_amount;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public int getType() {
            return type;
        }

        public int getImgType() {
            return imgType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
