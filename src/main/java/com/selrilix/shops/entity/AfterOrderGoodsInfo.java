/*
 * Read-only goods line: product name, thumbnail, a double price and an int quantity, each keeping
 * its Java default unless filled from outside.
 */
package com.selrilix.shops.entity;

public class AfterOrderGoodsInfo {
    private double price;
    private String productName;
    private String productThumbnail;
    private int quantity;

    public double getPrice() {
        return price;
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
