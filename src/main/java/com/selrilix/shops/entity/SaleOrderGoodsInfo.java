/*
 * Holds one sale order line: ids, product name, thumbnail, quantity and three prices
 * (productSalePrice, modifyPrice, chagePrice). Only chagePrice has a setter, so it is the one
 * price code can change after the line is filled.
 */
package com.selrilix.shops.entity;

public class SaleOrderGoodsInfo {
    private double chagePrice;
    private int id;
    private double modifyPrice;
    private int productId;
    private String productName;
    private double productSalePrice;
    private String productThumbnail;
    private int quantity;

    public double getChagePrice() {
        return chagePrice;
    }

    public void setChagePrice(double chagePrice) {
        this.chagePrice = chagePrice;
    }

    public int getId() {
        return id;
    }

    public double getModifyPrice() {
        return modifyPrice;
    }

    public int getProductId() {
        return productId;
    }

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
}
