/*
 * Holds one recommendation request for an order, with its time, reason, reply and shared images,
 * as plain fields. Three constructors fill growing subsets of the fields, and whatever a
 * constructor doesn't take stays null until its setter is called.
 */
package com.selrilix.shops.entity;

import java.util.List;

public class RecommendInfo {
    private String orderCode;//订单编号
    private String recommendTime;//申请推荐时间
    private String recommendCustomerId;//服务商客服名称
    private String recommendConstant;//申请推荐原因
    private String replyRecommend;//服务商客服回复
    private List<String> imageList;//分享的图片

    /**
     * Leaves replyRecommend and imageList null, so anything reading them must handle null.
     */
    public RecommendInfo(String orderCode, String recommendTime, String recommendCustomerId, String recommendConstant) {
        this.orderCode = orderCode;
        this.recommendTime = recommendTime;
        this.recommendCustomerId = recommendCustomerId;
        this.recommendConstant = recommendConstant;
    }

    public RecommendInfo(String orderCode, String recommendTime, String recommendCustomerId, String recommendConstant, String replyRecommend) {
        this.orderCode = orderCode;
        this.recommendTime = recommendTime;
        this.recommendCustomerId = recommendCustomerId;
        this.recommendConstant = recommendConstant;
        this.replyRecommend = replyRecommend;
    }

    /**
     * Takes imageList before replyRecommend, unlike the field order. The list is stored by
     * reference, so later changes to the caller's list show up in getImageList.
     */
    public RecommendInfo(String orderCode, String recommendTime, String recommendCustomerId, String recommendConstant, List<String> imageList, String replyRecommend) {
        this.orderCode = orderCode;
        this.recommendTime = recommendTime;
        this.recommendCustomerId = recommendCustomerId;
        this.recommendConstant = recommendConstant;
        this.imageList = imageList;
        this.replyRecommend = replyRecommend;
    }

    /**
     * Leaves every field null for the setters to fill.
     */
    public RecommendInfo() {
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(String recommendTime) {
        this.recommendTime = recommendTime;
    }

    public String getRecommendCustomerId() {
        return recommendCustomerId;
    }

    public void setRecommendCustomerId(String recommendCustomerId) {
        this.recommendCustomerId = recommendCustomerId;
    }

    public String getRecommendConstant() {
        return recommendConstant;
    }

    public void setRecommendConstant(String recommendConstant) {
        this.recommendConstant = recommendConstant;
    }

    /**
     * Returns the stored list itself, or null if none was given; adding to it changes this object.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }


    public String getReplyRecommend() {
        return replyRecommend;
    }

    public void setReplyRecommend(String replyRecommend) {
        this.replyRecommend = replyRecommend;
    }
}
