/*
 * Wraps a list of PutawayGroupInfo group-buy entries, each carrying its own list of GoodsInfo
 * items (gcount, pics, prodName). Apart from the selected flag, all fields are read-only, so they
 * are filled by reflection or stay 0 or null. selected is the only state code can change here.
 */
package com.selrilix.shops.entity;

import java.util.List;

public class PutawayGroupBean {
    private List<PutawayGroupInfo> list;

    public List<PutawayGroupInfo> getList() {
        return list;
    }

    /**
     * This nested class is separate from the top-level GoodsInfo of this package; code outside
     * refers to it as PutawayGroupBean.GoodsInfo, and it has its own fields.
     */
    public static class GoodsInfo {
        private int gcount;
        private String pics;
        private String prodName;

        public int getGcount() {
            return gcount;
        }

        public String getPics() {
            return pics;
        }

        public String getProdName() {
            return prodName;
        }
    }

    public static class PutawayGroupInfo {
        private String detail;
        /**
         * group_price and price are separate doubles, and nothing here relates them.
         */
        private double group_price;
        private List<GoodsInfo> groupbuyItems;
        private int id;
        private int isOnsale;
        private int isRecommend;
        private String onsaleTime;
        private double price;
        private String prodImg;
        private String prodName;
        private int saled_count;
        private int store_count;
        private String url;
        /**
         * A flag tied to no other field; it is false until set.
         */
        private boolean selected;

        public String getDetail() {
            return detail;
        }

        public double getGroup_price() {
            return group_price;
        }

        public List<GoodsInfo> getGroupbuyItems() {
            return groupbuyItems;
        }

        public int getId() {
            return id;
        }

        public int getIsOnsale() {
            return isOnsale;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public String getOnsaleTime() {
            return onsaleTime;
        }

        public double getPrice() {
            return price;
        }

        public String getProdImg() {
            return prodImg;
        }

        public String getProdName() {
            return prodName;
        }

        public int getSaled_count() {
            return saled_count;
        }

        public int getStore_count() {
            return store_count;
        }

        public String getUrl() {
            return url;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
