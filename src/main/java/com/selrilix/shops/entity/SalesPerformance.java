/*
 * Holds one order's sales performance entry: order number, user nickname, end time, settlement
 * flag, paid amount and commission. Equality and hashing use only orderNumber, so records for the
 * same order collapse to one in a HashSet.
 */
package com.selrilix.shops.entity;

public class SalesPerformance {
    private String orderNumber;//订单id
    private String userNickName;//用户昵称
    private String endtime;
    private int isStatement;//是否结算完成：0-否；1-是
    private double payPrice;//支付金额=订单金额减结算金额
    private double percentageMoney;//佣金提成
    /**
     * A float, unlike the double amounts, so it holds only about seven significant digits.
     */
    private float performanceSum;

    public float getPerformanceSum() {
        return performanceSum;
    }

    public void setPerformanceSum(float performanceSum) {
        this.performanceSum = performanceSum;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getIsStatement() {
        return isStatement;
    }

    public void setIsStatement(int isStatement) {
        this.isStatement = isStatement;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public double getPercentageMoney() {
        return percentageMoney;
    }

    public void setPercentageMoney(double percentageMoney) {
        this.percentageMoney = percentageMoney;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    /**
     * Two entries with the same orderNumber are equal even if their amounts differ. A null
     * orderNumber on this object throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SalesPerformance that = (SalesPerformance) o;
        return orderNumber.equals(that.orderNumber);
    }

    /**
     * Matches equals by hashing only orderNumber, and throws NullPointerException when that field
     * is null.
     */
    @Override
    public int hashCode() {
        return orderNumber.hashCode();
    }
}
