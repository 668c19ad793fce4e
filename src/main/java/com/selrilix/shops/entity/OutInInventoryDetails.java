/*
 * Read-only holder for one record: the int inventoryRecordId plus merchantUserName, number, state,
 * time and type, all strings. It has getters only, so the values are set by reflection or stay 0
 * or null.
 */
package com.selrilix.shops.entity;

public class OutInInventoryDetails {
    private int inventoryRecordId;
    private String merchantUserName;
    private String number;
    private String state;
    private String time;
    private String type;

    public int getInventoryRecordId() {
        return inventoryRecordId;
    }

    public String getMerchantUserName() {
        return merchantUserName;
    }

    public String getNumber() {
        return number;
    }

    public String getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
