package com.pribevan.www.model;

import java.util.List;

/**
 * Home page payload. The category call fills the banners, icons, tabs, first-time flags and start
 * popup; the activity call fills the four activity blocks (worth_purchase, rx, drs, bargain_buy)
 * and the countdown. Each part is null when its key is absent.
 */
public class FirstCommonDateModel {

    private List<BannersBean> banners;
    private List<LowerBannersBean> lower_banners;
    private List<IconsTagsBean> icons_tags;
    private List<CategoriesBean> categories;
    private String select_coupon_url;
    /**
     * "1" when the user has already used the professional search.
     */
    private String first_select_coupon;
    /**
     * "1" when the user has already bought once.
     */
    private String first_purchase;
    private StartPopupBean start_popup;
    private WorthPurchaseBean worth_purchase;
    /**
     * Seconds left on the worth-buying countdown.
     */
    private long time_remaining;
    private RxBean rx;
    private DrsBean drs;
    private BargainBuyBean bargain_buy;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<LowerBannersBean> getLower_banners() {
        return lower_banners;
    }

    public List<IconsTagsBean> getIcons_tags() {
        return icons_tags;
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public String getSelect_coupon_url() {
        return select_coupon_url;
    }

    public String getFirst_select_coupon() {
        return first_select_coupon;
    }

    public String getFirst_purchase() {
        return first_purchase;
    }

    public StartPopupBean getStart_popup() {
        return start_popup;
    }

    public WorthPurchaseBean getWorth_purchase() {
        return worth_purchase;
    }

    public long getTime_remaining() {
        return time_remaining;
    }

    public RxBean getRx() {
        return rx;
    }

    public DrsBean getDrs() {
        return drs;
    }

    public BargainBuyBean getBargain_buy() {
        return bargain_buy;
    }

    /**
     * One top banner. type picks the action: 1 in-app page, 2 outside link, 3 takeaway, 4 Taobao
     * link.
     */
    public static class BannersBean {

        private String id;
        private String img;
        private String name;
        private String url;
        private int type;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * One lower banner. Unlike BannersBean, type comes as text ("1" to "4").
     */
    public static class LowerBannersBean {

        private String id;
        private String img;
        private String name;
        private String url;
        private String type;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One icon of the home grid. type 7 is a custom icon routed by its path name; types 1, 2 and 3
     * are platform links whose path is handed on.
     */
    public static class IconsTagsBean {

        private String name;
        private String icon;
        private int is_recommend;
        private String path;
        private int type;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public String getPath() {
            return path;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * One home category tab; material_id is sent back when the tab is picked.
     */
    public static class CategoriesBean {

        private String material_id;
        private String name;

        public String getMaterial_id() {
            return material_id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Popup shown on start. popup_type "0" shows it every time, "1" once a day.
     */
    public static class StartPopupBean {

        private String popup_type;
        private String title;
        private String url;
        private String img;
        private String type;

        public String getPopup_type() {
            return popup_type;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * The worth-buying block: a subtitle and pages of two goods each.
     */
    public static class WorthPurchaseBean {

        private String subtitle;
        private List<DataBean> data;

        public String getSubtitle() {
            return subtitle;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One page of the block; line holds its goods, read at index 0 and 1.
         */
        public static class DataBean {

            private List<LineBean> line;

            public List<LineBean> getLine() {
                return line;
            }

            /**
             * One goods item. Prices and sales are text.
             */
            public static class LineBean {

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
                 * Sales of the day as text; callers parse it for display.
                 */
                private String todaysale;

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

                public String getTodaysale() {
                    return todaysale;
                }
            }
        }
    }

    /**
     * The hot-sale block: a subtitle and its goods.
     */
    public static class RxBean {

        private String subtitle;
        private List<DataBeanXX> data;

        public String getSubtitle() {
            return subtitle;
        }

        public List<DataBeanXX> getData() {
            return data;
        }

        /**
         * One goods item. Prices are text.
         */
        public static class DataBeanXX {

            private String itemid;
            private String itemtitle;
            private String itempic;
            private String itemprice;
            private String end_price;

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
        }
    }

    /**
     * The expert-article block: a subtitle and the articles, read at index 0 and 1.
     */
    public static class DrsBean {

        private String subtitle;
        private List<DataBeanX> data;

        public String getSubtitle() {
            return subtitle;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        /**
         * One article: its id and cover image.
         */
        public static class DataBeanX {

            private String id;
            private String compose_image;

            public String getId() {
                return id;
            }

            public String getCompose_image() {
                return compose_image;
            }
        }
    }

    /**
     * The shop-recommend block: a subtitle and its goods.
     */
    public static class BargainBuyBean {

        private String subtitle;
        private List<DataBean> data;

        public String getSubtitle() {
            return subtitle;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One goods item. Prices are text.
         */
        public static class DataBean {

            private String itemid;
            private String itemtitle;
            private String itempic;
            private String end_price;

            public String getItemid() {
                return itemid;
            }

            public String getItemtitle() {
                return itemtitle;
            }

            public String getItempic() {
                return itempic;
            }

            public String getEnd_price() {
                return end_price;
            }
        }
    }
}
