/*
 * Holds an order form's price data and its GoodsUnitBean lines; every field has a getter and a
 * setter, so the caller both fills and reads it. Some prices appear both as a double and as a
 * String, and nothing here keeps each pair in step: setting realityPrice leaves realityPriceStr
 * unchanged. No value is derived inside the class, so the total, the discount and the per-unit
 * reality prices must all be computed and set by the caller.
 */
package com.selrilix.shops.entity;

import java.util.List;

public class PayMeOrderForm {
    private double discount;
    private List<GoodsUnitBean> goodsUnitList;
    /**
     * A separate text field; nothing links it to discount.
     */
    private String newDiscountStr;
    private double realityPrice;
    private String realityPriceStr;
    private double totalPrice;

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<GoodsUnitBean> getGoodsUnitList() {
        return goodsUnitList;
    }

    public void setGoodsUnitList(List<GoodsUnitBean> goodsUnitList) {
        this.goodsUnitList = goodsUnitList;
    }

    public String getNewDiscountStr() {
        return newDiscountStr;
    }

    public void setNewDiscountStr(String newDiscountStr) {
        this.newDiscountStr = newDiscountStr;
    }

    public double getRealityPrice() {
        return realityPrice;
    }

    public void setRealityPrice(double realityPrice) {
        this.realityPrice = realityPrice;
    }

    public String getRealityPriceStr() {
        return realityPriceStr;
    }

    public void setRealityPriceStr(String realityPriceStr) {
        this.realityPriceStr = realityPriceStr;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * One order line: product id, name, url, count and unit prices, each with a getter and a
     * setter.
     */
    public static class GoodsUnitBean {
        /**
         * count, id and unitPrice are boxed and so may be null; unboxing one of them in arithmetic
         * while it is unset throws NullPointerException.
         */
        private Integer count;
        private Integer id;
        private String name;
        private Double unitPrice;
        /**
         * A primitive that defaults to 0.0 when never set, whereas unitPrice defaults to null.
         */
        private double unitRealityPrice;
        private String unitRealityPriceStr;
        private String url;

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(Double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public double getUnitRealityPrice() {
            return unitRealityPrice;
        }

        public void setUnitRealityPrice(double unitRealityPrice) {
            this.unitRealityPrice = unitRealityPrice;
        }

        public String getUnitRealityPriceStr() {
            return unitRealityPriceStr;
        }

        public void setUnitRealityPriceStr(String unitRealityPriceStr) {
            this.unitRealityPriceStr = unitRealityPriceStr;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
