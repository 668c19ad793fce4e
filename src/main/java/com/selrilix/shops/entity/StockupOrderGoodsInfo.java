/*
 * Read-only line of a stock-up order: productId, name, picture, quantity and originalPrice;
 * StockupOrderInfo keeps these in its itemList.
 */
package com.selrilix.shops.entity;

public class StockupOrderGoodsInfo {
    private double originalPrice;
    private int productId;
    private String productName;
    private String productPic;
    private int quantity;

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public int getQuantity() {
        return quantity;
    }
}
