/*
 * Read-only record with getters only: identifiers, the int codes afterType and state with a
 * separate display text stateStr, a createtime kept as a raw string, and its goods lines in
 * itemList.
 */
package com.selrilix.shops.entity;

import java.util.List;

public class AfterOrderInfo {
    private String afterNumber;
    private int afterType;
    private String createtime;
    private int id;
    /**
     * Null rather than empty when never assigned, so callers iterating it should check for null
     * first.
     */
    private List<AfterOrderGoodsInfo> itemList;
    private String reason;
    private double returnMoney;
    private int state;
    private String stateStr;
    private String userNickName;

    public String getAfterNumber() {
        return afterNumber;
    }

    public int getAfterType() {
        return afterType;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getId() {
        return id;
    }

    public List<AfterOrderGoodsInfo> getItemList() {
        return itemList;
    }

    public String getReason() {
        return reason;
    }

    public double getReturnMoney() {
        return returnMoney;
    }

    public int getState() {
        return state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public String getUserNickName() {
        return userNickName;
    }
}
