/*
 * Read-only order id, an int amount txtAmt and an update time kept as a raw string.
 */
package com.selrilix.shops.entity;

public class EPayOrderInfo {
    private String orderId;
    private int txtAmt;
    private String updateTime;

    public String getOrderId() {
        return orderId;
    }

    public int getTxtAmt() {
        return txtAmt;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
