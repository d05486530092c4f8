/*
 * Serializable item record with two layers. The top level holds fields such as itemid, itemtitle,
 * prices, and coupon and commission values; a nested GoodsInfoBean holds its own title, prices,
 * links and shop data. Apart from the nested reference itself, both layers only store and return
 * strings. Nothing links the layers, so a caller must pick which one to read and must handle
 * goods_info being null.
 */
package com.pribevan.www.model;

import java.io.Serializable;

public class FirstJDBaoyouModel implements Serializable {

    /**
     * Null until setGoods_info is called; readers should check before dereferencing.
     */
    private GoodsInfoBean goods_info;
    /**
     * Link fields are plain strings with no format checks.
     */
    private String couponLink;
    private String itemtitle;
    /**
     * itemendprice and end_price are separate fields, and no code keeps them equal; each getter
     * returns only its own stored value.
     */
    private String itemendprice;
    private String itemid;
    /**
     * itemsale is a string, so a sales count needs parsing before any comparison or sorting.
     */
    private String itemsale;
    /**
     * Money values stay as text; arithmetic such as price minus coupon is left to callers, which
     * must parse them first.
     */
    private String tkmoney;
    private String couponmoney;
    private String itemprice;
    private String itempic;
    private String end_price;
    /**
     * Separate from GoodsInfoBean's own type field; setting one never affects the other.
     */
    private String type;

    public String getEnd_price() {
        return end_price;
    }

    public void setEnd_price(String end_price) {
        this.end_price = end_price;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    public String getItemsale() {
        return itemsale;
    }

    public void setItemsale(String itemsale) {
        this.itemsale = itemsale;
    }

    public String getItemprice() {
        return itemprice;
    }

    public void setItemprice(String itemprice) {
        this.itemprice = itemprice;
    }

    public String getCouponmoney() {
        return couponmoney;
    }

    public void setCouponmoney(String couponmoney) {
        this.couponmoney = couponmoney;
    }

    public String getCouponLink() {
        return couponLink;
    }

    public void setCouponLink(String couponLink) {
        this.couponLink = couponLink;
    }

    public String getItemendprice() {
        return itemendprice;
    }

    public void setItemendprice(String itemendprice) {
        this.itemendprice = itemendprice;
    }

    public String getTkmoney() {
        return tkmoney;
    }

    public void setTkmoney(String tkmoney) {
        this.tkmoney = tkmoney;
    }

    public String getItempic() {
        return itempic;
    }

    public void setItempic(String itempic) {
        this.itempic = itempic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    /**
     * Static nested so it can be created without an outer instance, and Serializable because the
     * outer record holds it in a field and would otherwise fail to serialize.
     */
    public static class GoodsInfoBean implements Serializable {

        private String coupon_click_url;
        private String volume;
        private String jd_image;
        /**
         * num_iid here and itemid on the outer record are distinct fields; neither is copied into
         * the other.
         */
        private String num_iid;
        private String coupon_price;
        private String title;
        private String zk_final_price;
        private String commission_amount;
        private String coupon_amount;
        /**
         * commission_rate and commission_amount are stored independently; nothing here computes
         * one from the other or from a price.
         */
        private String commission_rate;
        private String type;
        private String shop_name;
        /**
         * total_save and share_save are raw strings, and either one reads as null when unset.
         */
        private String total_save;
        private String share_save;
        /**
         * materialUrl, pict_url, jd_image and coupon_click_url are separate link fields, each
         * returned exactly as stored.
         */
        private String materialUrl;
        private String pict_url;

        public String getCoupon_amount() {
            return coupon_amount;
        }

        /**
         * Setters overwrite without validation, so null or empty text is accepted.
         */
        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public String getCommission_rate() {
            return commission_rate;
        }

        public void setCommission_rate(String commission_rate) {
            this.commission_rate = commission_rate;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCommission_amount() {
            return commission_amount;
        }

        public void setCommission_amount(String commission_amount) {
            this.commission_amount = commission_amount;
        }


        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public void setZk_final_price(String zk_final_price) {
            this.zk_final_price = zk_final_price;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public void setNum_iid(String num_iid) {
            this.num_iid = num_iid;
        }

        public String getTotal_save() {
            return total_save;
        }

        public void setTotal_save(String total_save) {
            this.total_save = total_save;
        }

        public String getShare_save() {
            return share_save;
        }

        public void setShare_save(String share_save) {
            this.share_save = share_save;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public void setCoupon_click_url(String coupon_click_url) {
            this.coupon_click_url = coupon_click_url;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getMaterialUrl() {
            return materialUrl;
        }

        public void setMaterialUrl(String materialUrl) {
            this.materialUrl = materialUrl;
        }

        public String getJd_image() {
            return jd_image;
        }

        public void setJd_image(String jd_image) {
            this.jd_image = jd_image;
        }
    }
}
