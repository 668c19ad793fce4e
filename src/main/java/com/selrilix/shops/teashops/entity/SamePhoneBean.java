/*
 * Gson target for two string fields, flag and message, and nothing in this class interprets either
 * one.
 */
package com.selrilix.shops.teashops.entity;

public class SamePhoneBean {
    private String flag;
    private String message;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
