/*
 * Read-only record of 16 fields with getters only, mixing contact and logistics text, pictures, a
 * price and the int codes type and orderAfterType; dates stay raw strings and nothing here parses
 * them.
 */
package com.selrilix.shops.entity;

import java.util.List;

public class AfterOrderOperate {
    private String address;
    private String afterNumber;
    /**
     * Picture addresses as strings; the list is null if never assigned.
     */
    private List<String> afterPicList;
    private String createtime;
    private String logisticsName;
    private String logisticsNo;
    private int merchantId;
    private String merchantLogo;
    private String mobile;
    /**
     * Two separate int codes, this one and type below; nothing here ties one to the other.
     */
    private int orderAfterType;
    /**
     * Stored as a double, so it reads 0.0 when never assigned.
     */
    private double price;
    private String reason;
    private String reasonably;
    private String receiveName;
    private String remark;
    private int type;

    public String getAddress() {
        return address;
    }

    public String getAfterNumber() {
        return afterNumber;
    }

    public List<String> getAfterPicList() {
        return afterPicList;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public String getMobile() {
        return mobile;
    }

    public int getOrderAfterType() {
        return orderAfterType;
    }

    public double getPrice() {
        return price;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonably() {
        return reasonably;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }
}
