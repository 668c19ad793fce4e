/*
 * Read-only, Serializable payment entry: order number, user name, operator, a double amount, and
 * payWay and transactionType as text rather than codes.
 */
package com.selrilix.shops.entity;

import java.io.Serializable;

public class CashierRecord implements Serializable {
    private String createtime;
    private int id;
    private String operator;
    private String orderNumber;
    /**
     * The amount is a double defaulting to 0.0; nothing here formats it, so 12.5 prints as "12.5"
     * through String.valueOf.
     */
    private double payPrice;
    private String payWay;
    private String transactionType;
    private String userName;

    public String getCreatetime() {
        return createtime;
    }

    public int getId() {
        return id;
    }

    public String getOperator() {
        return operator;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getUserName() {
        return userName;
    }
}
