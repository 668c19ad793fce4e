/*
 * Read-only row with a user name, a date string and an int count defaulting to 0.
 */
package com.selrilix.shops.entity;

public class CouponRecordInfo {
    private int count;
    private String date;
    private String userName;

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public String getUserName() {
        return userName;
    }
}
