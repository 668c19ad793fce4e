/*
 * Read-only line of a purchase order holding modifyPrice, product name, thumbnail and quantity;
 * PurchaseOrderInfo keeps these in its itemList and oiList.
 */
package com.selrilix.shops.entity;

public class PurchaseOrderGoodsInfo {
    private double modifyPrice;
    private String productName;
    private String productThumbnail;
    private int quantity;

    public double getModifyPrice() {
        return modifyPrice;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductThumbnail() {
        return productThumbnail;
    }

    public int getQuantity() {
        return quantity;
    }
}
