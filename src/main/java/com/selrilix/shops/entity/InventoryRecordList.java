/*
 * Holds one inventory record: an int id plus merchantUserName, number, time and type strings. It
 * has getters only, so the values are set by reflection or stay 0 or null.
 */
package com.selrilix.shops.entity;

public class InventoryRecordList {
    private int id;
    private String merchantUserName;
    private String number;
    private String time;
    private String type;

    public int getId() {
        return id;
    }

    public String getMerchantUserName() {
        return merchantUserName;
    }

    public String getNumber() {
        return number;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
