/*
 * Holds one order as plain read-only data: the order number, type, state as a number plus a
 * display string, freight, and two lists of goods lines. Each goods line has a name, sale price,
 * thumbnail, quantity, source and subtotal. There are no setters or constructor, so every field
 * keeps its default (null or 0) unless it is filled reflectively, as Gson's fromJson does in
 * GsonUtils.jsonToBean.
 */
package com.selrilix.shops.teashops.entity;

import java.util.List;

public class TeasOrderBean {
    private String afterNumber;
    private double freight;
    private List<GoodInfoBean> itemList;
    /**
     * itemList and oiList share the GoodInfoBean type, but nothing here fills one from the other,
     * so each stays null until it is set on its own.
     */
    private List<GoodInfoBean> oiList;
    private String orderNumber;
    private int orderType;
    private int state;
    private String stateStr;

    public String getAfterNumber() {
        return afterNumber;
    }

    public double getFreight() {
        return freight;
    }

    public List<GoodInfoBean> getItemList() {
        return itemList;
    }

    public List<GoodInfoBean> getOiList() {
        return oiList;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getState() {
        return state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public static class GoodInfoBean {
        private String productName;
        private double productSalePrice;
        private String productThumbnail;
        private int quantity;
        private String source;
        /**
         * subTotal is stored as received; nothing here computes it from productSalePrice and
         * quantity.
         */
        private double subTotal;

        public String getProductName() {
            return productName;
        }

        public double getProductSalePrice() {
            return productSalePrice;
        }

        public String getProductThumbnail() {
            return productThumbnail;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSource() {
            return source;
        }

        public double getSubTotal() {
            return subTotal;
        }
    }
}
