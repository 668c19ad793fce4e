/*
 * Holds one purchase order: the receiver's address parts, mobile and name, the order number and
 * creation time, prices, invoice data, a state code with its text, and two lists of
 * PurchaseOrderGoodsInfo lines. Only state has a setter, so it is the one field code changes after
 * the object is filled.
 */
package com.selrilix.shops.entity;

import java.util.List;

public class PurchaseOrderInfo {
    private String address;
    private String area;
    private String city;
    private String createtime;
    private double freight;
    private int id;
    private String invoice;
    private String invoiceType;
    private List<PurchaseOrderGoodsInfo> itemList;
    private String mobile;
    private List<PurchaseOrderGoodsInfo> oiList;
    private String orderNumber;
    private double payPrice;
    /**
     * preferential is an int here, while SaleOrderInfo's field of the same name is a double.
     */
    private int preferential;
    private String province;
    private String receiveName;
    private String remark;
    private int score;
    private int state;
    private String stateStr;
    /**
     * totalPrice is a float, unlike payPrice and freight, which are doubles; for example, 0.1f
     * widens to 0.10000000149011612 when mixed with them.
     */
    private float totalPrice;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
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

    public String getInvoice() {
        return invoice;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public List<PurchaseOrderGoodsInfo> getItemList() {
        return itemList;
    }

    public String getMobile() {
        return mobile;
    }

    public List<PurchaseOrderGoodsInfo> getOiList() {
        return oiList;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public int getPreferential() {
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

    public int getScore() {
        return score;
    }

    public int getState() {
        return state;
    }

    /**
     * Changes only the numeric state; stateStr keeps its old text.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public float getTotalPrice() {
        return totalPrice;
    }
}
