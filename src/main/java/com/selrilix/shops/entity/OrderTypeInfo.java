/*
 * Pairs an order type name with an int image field, filled by the two-argument constructor or by
 * the setters. The no-arg constructor leaves the name null and the int at 0.
 */
package com.selrilix.shops.entity;

public class OrderTypeInfo {
    private String orderTypeName;
    private int orderTypeImage;

    public OrderTypeInfo() {
    }

    public OrderTypeInfo(String orderTypeName, int orderTypeImage) {
        this.orderTypeName = orderTypeName;
        this.orderTypeImage = orderTypeImage;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public int getOrderTypeImage() {
        return orderTypeImage;
    }

    public void setOrderTypeImage(int orderTypeImage) {
        this.orderTypeImage = orderTypeImage;
    }
}
