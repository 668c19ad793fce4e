/*
 * Read-only holder of one sale order. It holds the receiver's address, name and mobile, the
 * buyer's nickname, the order number, the create and pay times, the logistics code and number,
 * prices including commissionAmount, a state code with its text, and two lists of
 * SaleOrderGoodsInfo lines with an oiListCount. No field has a setter, so values are set by
 * reflection or keep their defaults.
 */
package com.selrilix.shops.entity;

import java.util.List;

public class SaleOrderInfo {
    private String address;
    private String area;
    private String city;
    private double commissionAmount;
    private String createtime;
    private double freight;
    private int id;
    private List<SaleOrderGoodsInfo> itemList;
    private String logisticsCode;
    private String logisticsNo;
    private String mobile;
    private List<SaleOrderGoodsInfo> oiList;
    /**
     * Stored on its own and not derived from oiList, so it can differ from oiList.size().
     */
    private int oiListCount;
    private String orderNumber;
    private double payPrice;
    private String paytime;
    /**
     * A double here, unlike the int preferential in PurchaseOrderInfo.
     */
    private double preferential;
    private String province;
    private String receiveName;
    private String remark;
    private int state;
    private String stateStr;
    private double totalPrice;
    private String userNickName;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public double getFreight() {
        return freight;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself; the result is null if the list was never set.
     */
    public List<SaleOrderGoodsInfo> getItemList() {
        return itemList;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getMobile() {
        return mobile;
    }

    public List<SaleOrderGoodsInfo> getOiList() {
        return oiList;
    }

    public int getOiListCount() {
        return oiListCount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public String getPaytime() {
        return paytime;
    }

    public double getPreferential() {
        return preferential;
    }

    public String getProvince() {
        return province;
    }

    public String getReceiveName() {
        return receiveName;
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

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getUserNickName() {
        return userNickName;
    }
}
