package com.pribevan.www.model;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * Goods detail reply. The regular goods detail and both gold-bean details (free goods, money
 * exchange) share this shape; each screen reads its own part of info.
 */
public class GoodsDetailModel {

    private InfoBean info;
    /**
     * Carousel image URLs.
     */
    private List<String> images;
    private List<DetailPicsBean> detail_pics;
    private List<RecommandBean> recommand;
    private String share_words;
    private String share_desc;
    private String tbk_pwd;
    /**
     * Whether the signed-in user already collected this goods item.
     */
    private boolean is_check_concern;

    public InfoBean getInfo() {
        return info;
    }

    public List<String> getImages() {
        return images;
    }

    public List<DetailPicsBean> getDetail_pics() {
        return detail_pics;
    }

    public List<RecommandBean> getRecommand() {
        return recommand;
    }

    public String getShare_words() {
        return share_words;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getTbk_pwd() {
        return tbk_pwd;
    }

    public boolean isIs_check_concern() {
        return is_check_concern;
    }

    /**
     * The goods itself. Prices, scores and amounts are text; type is the platform code (1 Taobao, 2
     * JD, 5 Pinduoduo, 6 and 7 Tmall). The gold-bean details fill goods_title, goods_image,
     * integral and exchange instead of the shop fields.
     */
    public static class InfoBean {

        private String title;
        private int type;
        private String zk_final_price;
        private String coupon_price;
        private String end_price;
        private String volume;
        private String commission_amount;
        private String commission_amount_maxlevel;
        private String coupon_amount;
        private String coupon_time;
        private String coupon_click_url;
        private String material_url;
        private String share_save;
        private String shop_name;
        private String shop_pic;
        private String shop_seller_id;
        private String shop_desc_score;
        private String shop_service_score;
        private String shop_ship_score;
        private String goods_title;
        private String goods_image;
        private String integral;
        private String exchange;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public String getCoupon_price() {
            return coupon_price;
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

        public String getCommission_amount_maxlevel() {
            return commission_amount_maxlevel;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getCoupon_time() {
            return coupon_time;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public String getMaterial_url() {
            return material_url;
        }

        public String getShare_save() {
            return share_save;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_pic() {
            return shop_pic;
        }

        public String getShop_seller_id() {
            return shop_seller_id;
        }

        public String getShop_desc_score() {
            return shop_desc_score;
        }

        public String getShop_service_score() {
            return shop_service_score;
        }

        public String getShop_ship_score() {
            return shop_ship_score;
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
    }

    /**
     * One image of the detail description.
     */
    public static class DetailPicsBean {

        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * One recommended goods item shown under the detail.
     */
    public static class RecommandBean {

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
        /**
         * The goods object as sent, kept unparsed so it can be handed on to the detail screen as
         * JSON.
         */
        private JsonElement goods_info;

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

        public JsonElement getGoods_info() {
            return goods_info;
        }
    }
}
