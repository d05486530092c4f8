package com.pribevan.www.model;

import java.util.List;

/**
 * One page of a single brand: the brand header and its goods. min_id is the cursor for the next
 * page.
 */
public class FirstActiveDaPaiPinPaiModel {

    private BrandBean brand;
    private List<ListBean> list;
    /**
     * Cursor for the next page; empty or null when the server sends none.
     */
    private String min_id;

    public BrandBean getBrand() {
        return brand;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getMin_id() {
        return min_id;
    }

    /**
     * The brand shown at the top of the page.
     */
    public static class BrandBean {

        private String fq_brand_name;
        private String introduce;
        private String brand_logo;

        public String getFq_brand_name() {
            return fq_brand_name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getBrand_logo() {
            return brand_logo;
        }
    }

    /**
     * One goods item of the brand. Prices and sales are text; type is the platform code (1 Taobao,
     * 2 JD, 5 Pinduoduo, 6 and 7 Tmall).
     */
    public static class ListBean {

        private String itemid;
        private String itemtitle;
        private String itempic;
        private String itemprice;
        private String end_price;
        private String tkmoney;
        /**
         * Coupon value as text; "0" means the item has no coupon.
         */
        private String couponmoney;
        /**
         * Monthly sales as text; callers parse it for display.
         */
        private String itemsale;
        private int type;

        public String getItemid() {
            return itemid;
        }

        public String getItemtitle() {
            return itemtitle;
        }

        public String getItempic() {
            return itempic;
        }

        public String getItemprice() {
            return itemprice;
        }

        public String getEnd_price() {
            return end_price;
        }

        public String getTkmoney() {
            return tkmoney;
        }

        public String getCouponmoney() {
            return couponmoney;
        }

        public String getItemsale() {
            return itemsale;
        }

        public int getType() {
            return type;
        }
    }
}
