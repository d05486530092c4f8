/*
 * Serializable page of list items: a min_id string alongside a list of ListBean entries. Each
 * entry holds video, title, price, coupon, commission and like data as strings. The class only
 * stores and returns values, so any numeric use of prices or counts needs parsing by the caller.
 */
package com.pribevan.www.model;

import java.io.Serializable;
import java.util.List;

public class DouHaoHuoListModel implements Serializable {

    /**
     * Stored and returned unchanged as a string; nothing here interprets it.
     */
    private String min_id;
    private List<ListBean> list;

    public String getMin_id() {
        return min_id;
    }

    public void setMin_id(String min_id) {
        this.min_id = min_id;
    }

    /**
     * Returns the stored list reference, or null if never set, so callers should handle null and
     * may mutate the shared list.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested and Serializable, so entries can be built on their own and serialized along
     * with the outer list.
     */
    public static class ListBean implements Serializable {

        private String type;
        private String first_frame;
        private String video_url;
        private String shorttitle;
        private String coupon_amount;
        private String coupon_price;
        /**
         * Price, coupon and commission values are separate strings; no code here derives one from
         * another, so they stay consistent only if whoever fills them keeps them so.
         */
        private String itemprice;
        private String guide_article;
        private String num_iid;
        /**
         * Counts such as volume and like_count are strings too, so an empty or non-numeric value
         * passes through untouched.
         */
        private String volume;
        private String item_pic;
        private String commission_amount;
        private String end_price;
        private String like_count;
        /**
         * A string flag rather than a boolean; whatever text is stored is returned as is, and null
         * when unset.
         */
        private String is_concern;

        public String getEnd_price() {
            return end_price;
        }

        public void setEnd_price(String end_price) {
            this.end_price = end_price;
        }

        public String getLike_count() {
            return like_count;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public String getFirst_frame() {
            return first_frame;
        }

        public void setFirst_frame(String first_frame) {
            this.first_frame = first_frame;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getShorttitle() {
            return shorttitle;
        }

        public void setShorttitle(String shorttitle) {
            this.shorttitle = shorttitle;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getItemprice() {
            return itemprice;
        }

        public void setItemprice(String itemprice) {
            this.itemprice = itemprice;
        }

        public String getGuide_article() {
            return guide_article;
        }

        public void setGuide_article(String guide_article) {
            this.guide_article = guide_article;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public void setNum_iid(String num_iid) {
            this.num_iid = num_iid;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getItem_pic() {
            return item_pic;
        }

        public void setItem_pic(String item_pic) {
            this.item_pic = item_pic;
        }

        public String getCommission_amount() {
            return commission_amount;
        }

        public void setCommission_amount(String commission_amount) {
            this.commission_amount = commission_amount;
        }

        public String getIs_concern() {
            return is_concern;
        }

        public void setIs_concern(String is_concern) {
            this.is_concern = is_concern;
        }

        public String getType() {
            return type;
        }

        /**
         * Type is free text; no values are checked or enumerated here.
         */
        public void setType(String type) {
            this.type = type;
        }
    }
}
