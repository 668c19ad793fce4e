/*
 * Plain holder of integer order and customer counters, grouped by the existing comments into
 * pickup-record counts, trading-order counts and new customers. Each field starts at 0 until its
 * setter runs. No field is derived from another here, so totalCount is not computed as the sum of
 * sendCount and noSendCount; each value is only as consistent as whatever sets it.
 */
package com.selrilix.shops.teashops.entity;

public class OrderCountBean {
    //***查询提单记录订单数量统计***//
    private int afterCount;
    /**
     * Like every counter here, an int that reads 0 both when never set and when truly zero.
     */
    private int noPayCount;
    //***交易订单数量统计***//
    private int totalCount;
    private int creditCount;
    private int sendCount;//已发货订单数量
    private int noSendCount;//未发货订单数量
    //***新增顾客数***//
    private int newCount;

    public int getAfterCount() {
        return afterCount;
    }

    public void setAfterCount(int afterCount) {
        this.afterCount = afterCount;
    }

    public int getNoPayCount() {
        return noPayCount;
    }

    public void setNoPayCount(int noPayCount) {
        this.noPayCount = noPayCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getCreditCount() {
        return creditCount;
    }

    public void setCreditCount(int creditCount) {
        this.creditCount = creditCount;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public int getNoSendCount() {
        return noSendCount;
    }

    public void setNoSendCount(int noSendCount) {
        this.noSendCount = noSendCount;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }
}
