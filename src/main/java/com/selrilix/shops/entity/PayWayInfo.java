/*
 * Read-only holder for one payment way: an int confId, a name, a paykey and an int useApi, with
 * getters only.
 */
package com.selrilix.shops.entity;

public class PayWayInfo {
    private int confId;
    private String name;
    private String paykey;
    private int useApi;

    public int getConfId() {
        return confId;
    }

    public String getName() {
        return name;
    }

    public String getPaykey() {
        return paykey;
    }

    public int getUseApi() {
        return useApi;
    }
}
