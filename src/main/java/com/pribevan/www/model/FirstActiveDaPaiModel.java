package com.pribevan.www.model;

import java.util.List;

/**
 * One page of the brand channel: the category tabs, the brand icons shown on top, and the
 * recommended brands with their goods. min_id is the cursor for the next page.
 */
public class FirstActiveDaPaiModel {

    private List<CateListBean> cateList;
    private List<IconsBean> icons;
    private List<BrandRecListBean> brandRecList;
    /**
     * Cursor for the next page; empty or null when the server sends none.
     */
    private String min_id;

    public List<CateListBean> getCateList() {
        return cateList;
    }

    public List<IconsBean> getIcons() {
        return icons;
    }

    public List<BrandRecListBean> getBrandRecList() {
        return brandRecList;
    }

    public String getMin_id() {
        return min_id;
    }

    /**
     * One category tab; brandcat is the category id sent back when the tab is picked.
     */
    public static class CateListBean {

        private String brandcat;
        private String name;

        public String getBrandcat() {
            return brandcat;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One brand icon of the header grid.
     */
    public static class IconsBean {

        private String id;
        private String brandcat;
        private String brand_logo;
        private String fq_brand_name;

        public String getId() {
            return id;
        }

        public String getBrandcat() {
            return brandcat;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getFq_brand_name() {
            return fq_brand_name;
        }
    }

    /**
     * One recommended brand with a few of its goods.
     */
    public static class BrandRecListBean {

        private String id;
        private String brand_logo;
        private String fq_brand_name;
        private String introduce;
        private List<ItemListBean> itemList;

        public String getId() {
            return id;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getFq_brand_name() {
            return fq_brand_name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        /**
         * One goods item of a brand. Prices are text; type is the platform code (5 is Pinduoduo).
         */
        public static class ItemListBean {

            private String itemid;
            private String itemtitle;
            private String itempic;
            private String itemprice;
            private String end_price;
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

            public int getType() {
                return type;
            }
        }
    }
}
