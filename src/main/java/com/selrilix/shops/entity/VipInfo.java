/*
 * Read-only record of one customer's profile, contact details, login counts and spending totals,
 * with money amounts held as double and every date or time held as an unparsed String. Only
 * sortLetters has a setter, so every other value keeps whatever it held when the object was filled
 * and cannot be changed through this class. Because it implements Serializable, a whole record can
 * be put into an Intent extra or a Bundle and rebuilt on the other side.
 */
package com.selrilix.shops.entity;

import java.io.Serializable;

public class VipInfo implements Serializable {
    private String address;
    private double avgPayPrice;
    private String birthTime;
    private String buyFrequency;
    private String consumeAbility;
    private String createTime;
    private String email;
    /**
     * Reference types default to null and numbers default to 0 or 0.0, so unfilled fields read as
     * null or zero rather than failing.
     */
    private int id;
    private String industries;
    private String lastloginTime;
    private String latelyByTime;
    private int loginTimes;
    private double maxPayPrice;
    private String phone;
    private String position;
    private String qqNumber;
    private String remark;
    private String remarkName;
    private String sex;
    private String sortLetters;
    /**
     * The four amounts are stored independently; none is computed from the others here, so an
     * average or total is only as consistent as the source that filled it.
     */
    private double totalBalance;
    private double totalPayPrice;
    private double totalSpend;
    /**
     * The group id and group name are separate fields, and nothing here keeps them matched to each
     * other.
     */
    private int userGroupId;
    private String userGroupName;
    private String wxName;
    private String wxNumber;
    private String wxPic;

    public String getAddress() {
        return address;
    }

    public double getAvgPayPrice() {
        return avgPayPrice;
    }

    public String getBirthTime() {
        return birthTime;
    }

    public String getBuyFrequency() {
        return buyFrequency;
    }

    public String getConsumeAbility() {
        return consumeAbility;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getIndustries() {
        return industries;
    }

    public String getLastloginTime() {
        return lastloginTime;
    }

    public String getLatelyByTime() {
        return latelyByTime;
    }

    public int getLoginTimes() {
        return loginTimes;
    }

    public double getMaxPayPrice() {
        return maxPayPrice;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getSex() {
        return sex;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * The one value callers may change after the object is filled; the other getters expose
     * nothing writable.
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public double getTotalPayPrice() {
        return totalPayPrice;
    }

    public double getTotalSpend() {
        return totalSpend;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public String getWxName() {
        return wxName;
    }

    public String getWxNumber() {
        return wxNumber;
    }

    public String getWxPic() {
        return wxPic;
    }
}
