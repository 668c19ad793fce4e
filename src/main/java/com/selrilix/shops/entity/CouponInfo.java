/*
 * Carries one coupon's money figures, counts, validity strings and merchant id as plain fields.
 * Each field is set and read back unchanged through a matching setter and getter. No method
 * compares one field with another or derives one from another, so the issued total, the number
 * taken and the number used agree only if the caller sets them that way.
 */
package com.selrilix.shops.entity;

import java.io.Serializable;

/**
 * Every field is a primitive or a String and none is transient, so default Java serialization
 * writes every field of an instance.
 */
public class CouponInfo implements Serializable {
    /**
     * Held as a double, while useCondition below is a float, so Java widens the float to double
     * when the two are compared.
     */
    private double amount;//优惠券金额
    private int beginNum;//领取起始数
    /**
     * Nothing ties this to beginNum, so an instance may hold any pair of ints, including an endNum
     * below beginNum.
     */
    private int endNum;
    private int outCount;//已领取数
    private int usedNum;//已使用数
    private int state;//优惠券状态
    private float useCondition;//优惠券使用条件
    private String frontString;//优惠券面值前的字符
    private String name;//优惠券名称
    private int totalCirculation;//发行总量
    private int id;//优惠券ID
    private int type;//优惠券类型
    /**
     * Validity start and end are kept as raw strings. Nothing here parses them, so their format
     * and order are whatever the setter received.
     */
    private String beginValid;//优惠券开始时间
    private String endValid;//优惠券结束时间
    /**
     * Creation and update times are also unparsed strings, and they stay null until set.
     */
    private String createtime;
    private String updatetime;
    private int merchantId;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getBeginNum() {
        return beginNum;
    }

    public void setBeginNum(int beginNum) {
        this.beginNum = beginNum;
    }

    public String getBeginValid() {
        return beginValid;
    }

    public void setBeginValid(String beginValid) {
        this.beginValid = beginValid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getEndNum() {
        return endNum;
    }

    public void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public String getEndValid() {
        return endValid;
    }

    public void setEndValid(String endValid) {
        this.endValid = endValid;
    }

    public String getFrontString() {
        return frontString;
    }

    public void setFrontString(String frontString) {
        this.frontString = frontString;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOutCount() {
        return outCount;
    }

    public void setOutCount(int outCount) {
        this.outCount = outCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTotalCirculation() {
        return totalCirculation;
    }

    public void setTotalCirculation(int totalCirculation) {
        this.totalCirculation = totalCirculation;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public float getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(float useCondition) {
        this.useCondition = useCondition;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }
}
