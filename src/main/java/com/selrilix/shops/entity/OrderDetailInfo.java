/*
 * Holds one order's display data: strings for type, code, time, state and recipient, a list of
 * GoodsInfo, two double money figures and three refund strings. The eight-argument constructor
 * fills every field except the refund ones, which stay null until their setters run. The no-arg
 * constructor leaves every reference null and both doubles at 0. No method derives one field from
 * another.
 */
package com.selrilix.shops.entity;

import java.util.List;

public class OrderDetailInfo {
//    orderTypeInfo	 订单类型：
//    ordercode	 订单号：
//    downloadTime	 下单时间：
//    state	 订单状态：
//    orderbuy	 收件人：
//    customerCost	 顾客成本
//    businessMargin	经销商利润
    private String orderTypeInfo;
    private String ordercode;
    private String downloadTime;
    /**
     * The order state is a String here, not an int code as in CouponInfo.
     */
    private String state;
    private String orderbuy;
    /**
     * The list reference is stored and returned as given, so changes made through it show here.
     */
    private List<GoodsInfo> goodsList;
    private double customerCost;
    private double businessMargin;
    /**
     * Refund reason, refund address and refund request time are not constructor parameters, so
     * they must be set separately after either constructor.
     */
    private String refundReason;
    private String refundAddress;
    private String refundRequestTime;

    public String getOrderbuy() {
        return orderbuy;
    }

    public void setOrderbuy(String orderbuy) {
        this.orderbuy = orderbuy;
    }

    public String getRefundRequestTime() {
        return refundRequestTime;
    }

    public void setRefundRequestTime(String refundRequestTime) {
        this.refundRequestTime = refundRequestTime;
    }

    /**
     * Five Strings sit in a row in this order: orderTypeInfo, ordercode, downloadTime, state,
     * orderbuy. Swapping two of them still compiles but stores the values in the wrong fields.
     */
    public OrderDetailInfo(String orderTypeInfo, String ordercode, String downloadTime, String state, String orderbuy, List<GoodsInfo> goodsList, double customerCost, double businessMargin) {
        this.orderTypeInfo = orderTypeInfo;
        this.ordercode = ordercode;
        this.downloadTime = downloadTime;
        this.state = state;
        this.orderbuy = orderbuy;
        this.goodsList = goodsList;
        this.customerCost = customerCost;
        this.businessMargin = businessMargin;
    }

    public OrderDetailInfo() {
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundAddress() {
        return refundAddress;
    }

    public void setRefundAddress(String refundAddress) {
        this.refundAddress = refundAddress;
    }

    public String getOrderTypeInfo() {
        return orderTypeInfo;
    }

    public void setOrderTypeInfo(String orderTypeInfo) {
        this.orderTypeInfo = orderTypeInfo;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Reads the same orderbuy field as getOrderbuy, so both getters always return one value, and
     * either setter overwrites it for both.
     */
    public String getOrderReceiver() {
        return orderbuy;
    }

    public void setOrderReceiver(String orderbuy) {
        this.orderbuy = orderbuy;
    }

    public List<GoodsInfo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsInfo> goodsList) {
        this.goodsList = goodsList;
    }

    public double getCustomerCost() {
        return customerCost;
    }

    public void setCustomerCost(double customerCost) {
        this.customerCost = customerCost;
    }

    public double getBusinessMargin() {
        return businessMargin;
    }

    public void setBusinessMargin(double businessMargin) {
        this.businessMargin = businessMargin;
    }
}
