/*
 * Plain holder of team performance figures: head counts and monthly order and fan counts as int,
 * achievement amounts as double. Each value is stored and returned unchanged, and none is computed
 * from another, so teamAchievementTotal is not checked against the monthly figures. Unset fields
 * read 0.
 */
package com.selrilix.shops.teashops.entity;

public class TeamPerformanceBean {
    private int teamPeopleTotalCnt;//团队总人数
    /**
     * Amounts are binary doubles, so adding figures such as 0.1 and 0.2 gives 0.30000000000000004;
     * rounding for display must happen in the caller.
     */
    private double teamAchievementTotal;//团队总业绩
    private int newFansCntMonth;//本月新增粉丝数
    private int newOrderCntMonth;//本月新增订单数
    /**
     * The three monthly achievement fields are separate values; their sum is not kept anywhere in
     * this class.
     */
    private double mysalesmanAchMonth;//我的销售员业绩
    private double myOtherMerchantAchMonth;//其它商家业绩
    private double fraternityAchMonth;//联盟商户业绩

    public int getTeamPeopleTotalCnt() {
        return teamPeopleTotalCnt;
    }

    public void setTeamPeopleTotalCnt(int teamPeopleTotalCnt) {
        this.teamPeopleTotalCnt = teamPeopleTotalCnt;
    }

    public double getTeamAchievementTotal() {
        return teamAchievementTotal;
    }

    public void setTeamAchievementTotal(double teamAchievementTotal) {
        this.teamAchievementTotal = teamAchievementTotal;
    }

    public int getNewFansCntMonth() {
        return newFansCntMonth;
    }

    public void setNewFansCntMonth(int newFansCntMonth) {
        this.newFansCntMonth = newFansCntMonth;
    }

    public int getNewOrderCntMonth() {
        return newOrderCntMonth;
    }

    public void setNewOrderCntMonth(int newOrderCntMonth) {
        this.newOrderCntMonth = newOrderCntMonth;
    }

    public double getMysalesmanAchMonth() {
        return mysalesmanAchMonth;
    }

    public void setMysalesmanAchMonth(double mysalesmanAchMonth) {
        this.mysalesmanAchMonth = mysalesmanAchMonth;
    }

    public double getMyOtherMerchantAchMonth() {
        return myOtherMerchantAchMonth;
    }

    public void setMyOtherMerchantAchMonth(double myOtherMerchantAchMonth) {
        this.myOtherMerchantAchMonth = myOtherMerchantAchMonth;
    }

    public double getFraternityAchMonth() {
        return fraternityAchMonth;
    }

    public void setFraternityAchMonth(double fraternityAchMonth) {
        this.fraternityAchMonth = fraternityAchMonth;
    }
}
