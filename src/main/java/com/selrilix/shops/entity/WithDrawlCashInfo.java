/*
 * Read-only record of one withdrawal request: bank details, amount, merchant, handling admin,
 * timestamps and status. It has no setters, so every value is fixed once the object is filled.
 * Status comes in two forms, a numeric state and a display text stateStr, and creation time is
 * kept both raw and as a formatted string. Nothing here keeps each pair in step.
 */
package com.selrilix.shops.entity;

public class WithDrawlCashInfo {
    private String adminName;
    private String bankAccount;
    private String bankNumber;
    private String bankPresent;
    private String bankStr;
    private String createtime;
    private String createtimeStr;
    private String dealtime;
    private String merchantName;
    /**
     * The amount is a double, so sums of many amounts can pick up floating-point rounding.
     */
    private double presentMoney;
    private String remark;
    private int state;
    private String stateStr;

    public String getAdminName() {
        return adminName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getBankPresent() {
        return bankPresent;
    }

    public String getBankStr() {
        return bankStr;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCreatetimeStr() {
        return createtimeStr;
    }

    public String getDealtime() {
        return dealtime;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public double getPresentMoney() {
        return presentMoney;
    }

    public String getRemark() {
        return remark;
    }

    public int getState() {
        return state;
    }

    public String getStateStr() {
        return stateStr;
    }
}
