/*
 * Read-only summary row of one order: orderNumber, payPrice, commissionAmount and stateStr text.
 */
package com.selrilix.shops.entity;

public class StatisticOrder {
    private double commissionAmount;
    private String orderNumber;
    private double payPrice;
    private String stateStr;

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public String getStateStr() {
        return stateStr;
    }
}
