/*
 * Holds a paged listing payload: model_list wraps an items array of ItemsBean entries, and
 * current_page carries a value stored under the JSON key "0". Each ItemsBean keeps ids, prices,
 * times and links as raw strings and nests three small wrappers that each read a single "string"
 * key, bound to a list in ItemUspListBean and UspDescListBean but to one String in
 * PriceUspListBean. Gson binds fields by name apart from the annotated page field. Every class is
 * Serializable, so the parsed tree can be serialized as one graph.
 */
package com.pribevan.www.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Either part stays null when its key is missing, so callers check each before reaching into items
 * or the page value.
 */
public class GoodsListModel implements Serializable {

    private ModelListBean model_list;
    private CurrentPageBean current_page;

    public ModelListBean getModel_list() {
        return model_list;
    }

    public void setModel_list(ModelListBean model_list) {
        this.model_list = model_list;
    }

    public CurrentPageBean getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(CurrentPageBean current_page) {
        this.current_page = current_page;
    }

    /**
     * Java identifiers cannot start with a digit, so the key is bound through the annotation onto
     * _$0 rather than by field name.
     */
    public static class CurrentPageBean implements Serializable {

        // JSON key "0" holds the current page number
        @SerializedName("0")
        private String _$0;

        /**
         * Returns the raw text, so "2" stays a string and must be parsed before any arithmetic;
         * null if the key was absent.
         */
        public String get_$0() {
            return _$0;
        }

        public void set_$0(String _$0) {
            this._$0 = _$0;
        }
    }

    /**
     * Adds one level between the response and its items, so reaching an item goes model_list, then
     * items, then an index.
     */
    public static class ModelListBean implements Serializable {

        /**
         * Null when "items" is absent; an empty JSON array gives an empty list.
         */
        private List<ItemsBean> items;

        /**
         * Returns the held list directly, not a copy.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }


        /**
         * One listed item; apart from the three wrapper beans every value is a string taken
         * verbatim from the payload.
         */
        public static class ItemsBean implements Serializable {

            private String category_name;
            private String item_id;
            /**
             * Expects an object shaped like {"string": [...]}; a bare JSON array here in place of
             * that wrapper object fails the parse.
             */
            private ItemUspListBean item_usp_list;
            private String ju_id;
            /**
             * This pair and the show_* pair below are stored unparsed in whatever format the
             * payload sends, so any time comparison has to parse them first.
             */
            private String online_end_time;
            private String online_start_time;
            private String orig_price;
            private String pay_postage;
            private String pc_url;
            private String pic_url_for_p_c;
            private String pic_url_for_w_l;
            private String platform_id;
            /**
             * Unlike the two list wrappers, this one binds "string" to a single String, so
             * {"string": "x"} parses but {"string": ["x"]} fails.
             */
            private PriceUspListBean price_usp_list;
            private String show_end_time;
            private String show_start_time;
            private String tb_first_cat_id;
            private String title;
            /**
             * Same list-shaped wrapper as item_usp_list, with the same shape rule.
             */
            private UspDescListBean usp_desc_list;
            private String wap_url;
            /**
             * end_price and act_price sit beside orig_price as independent strings; nothing here
             * derives one from another.
             */
            private String end_price;
            private String act_price;

            public String getEnd_price() {
                return end_price;
            }

            public void setEnd_price(String end_price) {
                this.end_price = end_price;
            }

            public String getAct_price() {
                return act_price;
            }

            public void setAct_price(String act_price) {
                this.act_price = act_price;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            /**
             * Returns the wrapper or null; the list itself is one more level down through
             * getString().
             */
            public ItemUspListBean getItem_usp_list() {
                return item_usp_list;
            }

            public void setItem_usp_list(ItemUspListBean item_usp_list) {
                this.item_usp_list = item_usp_list;
            }

            public String getJu_id() {
                return ju_id;
            }

            public void setJu_id(String ju_id) {
                this.ju_id = ju_id;
            }

            public String getOnline_end_time() {
                return online_end_time;
            }

            public void setOnline_end_time(String online_end_time) {
                this.online_end_time = online_end_time;
            }

            public String getOnline_start_time() {
                return online_start_time;
            }

            public void setOnline_start_time(String online_start_time) {
                this.online_start_time = online_start_time;
            }

            public String getOrig_price() {
                return orig_price;
            }

            public void setOrig_price(String orig_price) {
                this.orig_price = orig_price;
            }

            public String getPay_postage() {
                return pay_postage;
            }

            public void setPay_postage(String pay_postage) {
                this.pay_postage = pay_postage;
            }

            public String getPc_url() {
                return pc_url;
            }

            public void setPc_url(String pc_url) {
                this.pc_url = pc_url;
            }

            public String getPic_url_for_p_c() {
                return pic_url_for_p_c;
            }

            public void setPic_url_for_p_c(String pic_url_for_p_c) {
                this.pic_url_for_p_c = pic_url_for_p_c;
            }

            public String getPic_url_for_w_l() {
                return pic_url_for_w_l;
            }

            public void setPic_url_for_w_l(String pic_url_for_w_l) {
                this.pic_url_for_w_l = pic_url_for_w_l;
            }

            public String getPlatform_id() {
                return platform_id;
            }

            public void setPlatform_id(String platform_id) {
                this.platform_id = platform_id;
            }

            public PriceUspListBean getPrice_usp_list() {
                return price_usp_list;
            }

            public void setPrice_usp_list(PriceUspListBean price_usp_list) {
                this.price_usp_list = price_usp_list;
            }

            public String getShow_end_time() {
                return show_end_time;
            }

            public void setShow_end_time(String show_end_time) {
                this.show_end_time = show_end_time;
            }

            public String getShow_start_time() {
                return show_start_time;
            }

            public void setShow_start_time(String show_start_time) {
                this.show_start_time = show_start_time;
            }

            public String getTb_first_cat_id() {
                return tb_first_cat_id;
            }

            public void setTb_first_cat_id(String tb_first_cat_id) {
                this.tb_first_cat_id = tb_first_cat_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public UspDescListBean getUsp_desc_list() {
                return usp_desc_list;
            }

            public void setUsp_desc_list(UspDescListBean usp_desc_list) {
                this.usp_desc_list = usp_desc_list;
            }

            public String getWap_url() {
                return wap_url;
            }

            public void setWap_url(String wap_url) {
                this.wap_url = wap_url;
            }

            /**
             * The field is named string, so the JSON key it binds is "string"; the list is null
             * when that key is missing.
             */
            public static class ItemUspListBean implements Serializable {
                private List<String> string;

                public List<String> getString() {
                    return string;
                }

                public void setString(List<String> string) {
                    this.string = string;
                }
            }

            /**
             * Holds one string only; see the shape rule on price_usp_list.
             */
            public static class PriceUspListBean implements Serializable {

                private String string;

                public String getString() {
                    return string;
                }

                public void setString(String string) {
                    this.string = string;
                }
            }

            /**
             * Same shape as ItemUspListBean but a separate type, so the two are not
             * interchangeable in code.
             */
            public static class UspDescListBean implements Serializable {
                private List<String> string;

                public List<String> getString() {
                    return string;
                }

                /**
                 * Stores the caller's list reference as is.
                 */
                public void setString(List<String> string) {
                    this.string = string;
                }
            }
        }
    }
}
