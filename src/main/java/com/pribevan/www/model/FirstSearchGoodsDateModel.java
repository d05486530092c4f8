/*
 * Holds one parsed JSON payload about a goods item as plain beans: the outer object carries flat
 * item and coupon fields plus two nested parts, goods_info with one item's detail and related_data
 * with a heading and a list of RelatedList entries. Gson fills each field from the JSON key with
 * the same name, except RelatedDataBean.titleX, which its annotation binds to "title". No method
 * computes anything; values pass unchanged from the parsed JSON through the setters and getters.
 * Every class here, nested ones included, implements Serializable, so the whole tree can go
 * through Java serialization as one object graph.
 */
package com.pribevan.www.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FirstSearchGoodsDateModel implements Serializable {

    /**
     * Null until the payload has a goods_info object. The nested bean repeats several top-level
     * field names, but a key at the outer level and the same key inside goods_info fill two
     * separate objects, so reading one never sees the other.
     */
    private GoodsInfoBean goods_info;
    /**
     * Null when the key is absent; otherwise holds the nested object's "title" and "list" keys.
     */
    private RelatedDataBean related_data;
    private String jumUrl;
    private String search_words;
    private String first_msg;
    /**
     * Stays 0 when is_first is absent from the JSON, so a missing value and an explicit 0 read the
     * same; Gson's int binding fails the whole parse on a fractional value such as 1.5.
     */
    private int is_first;
    /**
     * Amounts here and below are kept as strings, so nothing is rounded on the way in and any
     * arithmetic needs an explicit parse by the caller. Gson also takes a bare JSON number into a
     * String field and keeps its literal text, so 12.50 arrives as "12.50".
     */
    private String total_save;
    private String coupon_amount;
    private String coupon_click_url;

    private String title;
    private String coupon_price;
    private String zk_final_price;
    private String end_price;

    private String volume;
    private String commission_rate;
    private String commission_amount;
    /**
     * Same rules as is_first: 0 when absent, and a fractional JSON value fails the parse.
     */
    private int type;
    private String pict_url;
    private String num_iid;
    private String first_select_coupon;
    private String tpwd_jdurl;

    public String getEnd_price() {
        return end_price;
    }

    public void setEnd_price(String end_price) {
        this.end_price = end_price;
    }

    public String getFirst_select_coupon() {
        return first_select_coupon;
    }

    public void setFirst_select_coupon(String first_select_coupon) {
        this.first_select_coupon = first_select_coupon;
    }

    public String getTpwd_jdurl() {
        return tpwd_jdurl;
    }

    public void setTpwd_jdurl(String tpwd_jdurl) {
        this.tpwd_jdurl = tpwd_jdurl;
    }

    public String getJumUrl() {
        return jumUrl;
    }

    public void setJumUrl(String jumUrl) {
        this.jumUrl = jumUrl;
    }

    public String getSearch_words() {
        return search_words;
    }

    public void setSearch_words(String search_words) {
        this.search_words = search_words;
    }

    public String getFirst_msg() {
        return first_msg;
    }

    public void setFirst_msg(String first_msg) {
        this.first_msg = first_msg;
    }

    /**
     * Returns 0 both for an explicit 0 and for a payload without the key.
     */
    public int getIs_first() {
        return is_first;
    }

    public void setIs_first(int is_first) {
        this.is_first = is_first;
    }

    public String getTotal_save() {
        return total_save;
    }

    public void setTotal_save(String total_save) {
        this.total_save = total_save;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public String getCommission_amount() {
        return commission_amount;
    }

    public void setCommission_amount(String commission_amount) {
        this.commission_amount = commission_amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    /**
     * Returns the held nested bean itself, not a copy, so setters called on it change this
     * object's data.
     */
    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    /**
     * Stores the given reference as is; passing null drops the nested data.
     */
    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    /**
     * Returns the held bean, and through it the held list, so changes made through either show up
     * here.
     */
    public RelatedDataBean getRelated_data() {
        return related_data;
    }

    public void setRelated_data(RelatedDataBean related_data) {
        this.related_data = related_data;
    }

    /**
     * Fields here bind only from keys inside the goods_info object; a key that appears only at the
     * outer level leaves the matching field here null.
     */
    public static class GoodsInfoBean implements Serializable{

        private String coupon_time;
        private String title;
        private String coupon_price;
        private String coupon_amount;
        private String zk_final_price;
        private String volume;
        private String commission_rate;
        private String commission_amount;
        /**
         * 0 when absent; a fractional JSON number fails the whole parse.
         */
        private int type;
        private String pict_url;
        private String num_iid;
        /**
         * total_save, share_save and total_commission_amount are separate raw strings; nothing
         * here derives one from another or from the price fields.
         */
        private String total_save;
        private String share_save;
        private String coupon_click_url;
        private String shop_name;
        private String jd_image;
        private String total_commission_amount;

        public String getTotal_commission_amount() {
            return total_commission_amount;
        }

        public void setTotal_commission_amount(String total_commission_amount) {
            this.total_commission_amount = total_commission_amount;
        }

        public String getCoupon_time() {
            return coupon_time;
        }

        public void setCoupon_time(String coupon_time) {
            this.coupon_time = coupon_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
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

        public String getCommission_rate() {
            return commission_rate;
        }

        public void setCommission_rate(String commission_rate) {
            this.commission_rate = commission_rate;
        }

        public String getCommission_amount() {
            return commission_amount;
        }

        public void setCommission_amount(String commission_amount) {
            this.commission_amount = commission_amount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getJd_image() {
            return jd_image;
        }

        public void setJd_image(String jd_image) {
            this.jd_image = jd_image;
        }
    }

    /**
     * Holds the related_data object: a heading bound from "title" and the entries under "list".
     */
    public static class RelatedDataBean implements Serializable {

        /**
         * The annotation is what binds JSON "title" to titleX; without it Gson would look for a
         * "titleX" key and leave this null. Writing back with Gson also uses "title" as the key.
         */
        @SerializedName("title")
        private String titleX;
        /**
         * Null when "list" is absent and empty for an empty JSON array; Gson builds each element
         * as a RelatedList, a JSON null element becomes a null entry, and a non-object element
         * fails the parse.
         */
        private List<RelatedList> list;

        public String getTitleX() {
            return titleX;
        }

        public void setTitleX(String titleX) {
            this.titleX = titleX;
        }

        /**
         * Returns the held list itself, so adding or removing entries changes this bean; check for
         * null before iterating.
         */
        public List<RelatedList> getList() {
            return list;
        }

        /**
         * Keeps the caller's list without copying, so later changes the caller makes to it show up
         * here.
         */
        public void setList(List<RelatedList> list) {
            this.list = list;
        }

        /**
         * One entry built from each object in the list array; every key it reads also exists as a
         * field on the outer class, but the values are its own.
         */
        public static class RelatedList implements Serializable {

            private String pict_url;
            private String num_iid;
            private String zk_final_price;
            private String end_price;
            private String commission_amount;
            private String commission_rate;
            private String coupon_price;
            private String coupon_click_url;
            private String volume;
            private String title;
            private String coupon_amount;
            /**
             * 0 when absent, like the other type fields.
             */
            private int type;
            private String total_save;

            public String getEnd_price() {
                return end_price;
            }

            public void setEnd_price(String end_price) {
                this.end_price = end_price;
            }

            public String getCoupon_amount() {
                return coupon_amount;
            }

            public void setCoupon_amount(String coupon_amount) {
                this.coupon_amount = coupon_amount;
            }

            public String getCoupon_click_url() {
                return coupon_click_url;
            }

            public void setCoupon_click_url(String coupon_click_url) {
                this.coupon_click_url = coupon_click_url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getZk_final_price() {
                return zk_final_price;
            }

            public void setZk_final_price(String zk_final_price) {
                this.zk_final_price = zk_final_price;
            }

            public String getCoupon_price() {
                return coupon_price;
            }

            public void setCoupon_price(String coupon_price) {
                this.coupon_price = coupon_price;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getCommission_rate() {
                return commission_rate;
            }

            public void setCommission_rate(String commission_rate) {
                this.commission_rate = commission_rate;
            }

            public String getCommission_amount() {
                return commission_amount;
            }

            public void setCommission_amount(String commission_amount) {
                this.commission_amount = commission_amount;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPict_url() {
                return pict_url;
            }

            public void setPict_url(String pict_url) {
                this.pict_url = pict_url;
            }

            /**
             * Returns null when the entry had no num_iid key.
             */
            public String getNum_iid() {
                return num_iid;
            }

            public void setNum_iid(String num_iid) {
                this.num_iid = num_iid;
            }

            public String getTotal_save() {
                return total_save;
            }

            /**
             * Overwrites the stored text; null clears it.
             */
            public void setTotal_save(String total_save) {
                this.total_save = total_save;
            }
        }
    }
}
