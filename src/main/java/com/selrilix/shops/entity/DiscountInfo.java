/*
 * Wraps one page of discount entries: a total, a page number and a list of DiscountBean, each of
 * which carries its own list of TakeInfo records. Data nests from the page to its beans to their
 * take records. Every level is a plain holder whose setters store what they are given and whose
 * getters return it unchanged. Nothing here computes the total from the list or checks the page
 * number, so the page fields agree only if the caller fills them consistently.
 */
package com.selrilix.shops.entity;

import java.util.List;

public class DiscountInfo {

    /**
     * Independent of the list size: a page of 10 beans may carry a total of 57, and no code checks
     * one against the other.
     */
    private int total;
    private int pageNo;
    private List<DiscountBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by this
     * object. It is null until setList is called.
     */
    public List<DiscountBean> getList() {
        return list;
    }

    public void setList(List<DiscountBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created as new DiscountInfo.DiscountBean() with no outer
     * DiscountInfo instance. Its only constructor is the implicit no-arg one.
     */
    public static class DiscountBean {

        private String rangProductNames;
        private String url;
        /**
         * Prices and money amounts in this bean are ints, so they hold no fractional part, unlike
         * the double amount in CouponInfo.
         */
        private int buyOriginalPrice;
        private int consumMoney;
        private String createtime;
        private String desctiption;
        private String enddate;
        /**
         * Because the field is named getLimit, its accessors become getGetLimit and setGetLimit
         * under the usual bean naming.
         */
        private int getLimit;
        /**
         * gotCount, leavelCount, storeCount and sharecount are separate ints. None is computed
         * from another or from the size of discountCodeUser.
         */
        private int gotCount;
        private int id;
        private int leavelCount;
        private int merchantId;
        private int money;
        private String name;
        /**
         * Product ids and product names are each a single String, not lists. Nothing here splits
         * them or checks that they line up.
         */
        private String rangProductIds;
        private int saasOperatorId;
        private int sharecount;
        private String startdate;
        private int state;
        private int storeCount;
        private int type;
        /**
         * Per-bean list of TakeInfo records, stored and returned by reference like the outer page
         * list.
         */
        private List<TakeInfo> discountCodeUser;

        public String getRangProductNames() {
            return rangProductNames;
        }

        public void setRangProductNames(String rangProductNames) {
            this.rangProductNames = rangProductNames;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getBuyOriginalPrice() {
            return buyOriginalPrice;
        }

        public void setBuyOriginalPrice(int buyOriginalPrice) {
            this.buyOriginalPrice = buyOriginalPrice;
        }

        public int getConsumMoney() {
            return consumMoney;
        }

        public void setConsumMoney(int consumMoney) {
            this.consumMoney = consumMoney;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDesctiption() {
            return desctiption;
        }

        public void setDesctiption(String desctiption) {
            this.desctiption = desctiption;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public int getGetLimit() {
            return getLimit;
        }

        public void setGetLimit(int getLimit) {
            this.getLimit = getLimit;
        }

        public int getGotCount() {
            return gotCount;
        }

        public void setGotCount(int gotCount) {
            this.gotCount = gotCount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLeavelCount() {
            return leavelCount;
        }

        public void setLeavelCount(int leavelCount) {
            this.leavelCount = leavelCount;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRangProductIds() {
            return rangProductIds;
        }

        public void setRangProductIds(String rangProductIds) {
            this.rangProductIds = rangProductIds;
        }

        public int getSaasOperatorId() {
            return saasOperatorId;
        }

        public void setSaasOperatorId(int saasOperatorId) {
            this.saasOperatorId = saasOperatorId;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(int storeCount) {
            this.storeCount = storeCount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<TakeInfo> getDiscountCodeUser() {
            return discountCodeUser;
        }

        public void setDiscountCodeUser(List<TakeInfo> discountCodeUser) {
            this.discountCodeUser = discountCodeUser;
        }

    }

    /**
     * Static nested pair of two strings. In this file it is reached only through a DiscountBean's
     * discountCodeUser list.
     */
    public static class TakeInfo {

        private String wxName;
        private String createTime;

        public String getWxName() {
            return wxName;
        }

        public void setWxName(String wxName) {
            this.wxName = wxName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public TakeInfo(String wxName, String createTime) {
            this.wxName = wxName;
            this.createTime = createTime;
        }

        /**
         * Declaring the two-argument constructor removes the implicit default one, so this
         * constructor is what keeps new TakeInfo() available; it leaves both fields null.
         */
        public TakeInfo() {
        }
    }

}
