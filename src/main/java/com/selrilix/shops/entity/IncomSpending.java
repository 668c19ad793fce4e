/*
 * Holds one row of money movement data as 29 plain fields. They cover ids of related orders,
 * purchase orders, withdrawals and merchants, float figures such as income and spending, bank
 * fields, time strings, remarks, and text fields beside some int codes. Every field is set and
 * read back unchanged through a matching setter and getter, with no validation, parsing or
 * derivation between fields. The Javadoc above the fields lists the same 29 names, and the field
 * types follow it: string entries are String, number entries are float and 0 entries are int.
 */
package com.selrilix.shops.entity;

/**
 * Has only the implicit no-arg constructor, so every int and float starts at 0 and every String
 * starts at null.
 */
public class IncomSpending {
    /**
     * adminName : string
     * bankAccount : string
     * bankNumber : string
     * bankPresent : string
     * banlance : number
     * createtime : string
     * dealtime : string
     * factoryId : 0
     * id : 0
     * income : number
     * merchantId : 0
     * merchantName : string
     * moneyStr : string
     * orderId : 0
     * orderNumber : string
     * presentMoney : number
     * purchaseOrderId : 0
     * purchaseOrderNumber : string
     * purchasePaymentStr : string
     * remark : string
     * sourceMerchantId : 0
     * spending : number
     * type : 0
     * typestr : string
     * withdrawalCreateTime : string
     * withdrawalId : 0
     * withdrawalRemark : string
     * withdrawalState : 0
     * withdrawalStateStr : string
     */

    private String purchaseOrderNumber;
    /**
     * orderNumber, purchaseOrderNumber, orderId and purchaseOrderId are four independent fields.
     * Setting a number does not set the matching id, and an unset id reads as 0.
     */
    private String orderNumber;
    private String adminName;
    private String bankAccount;
    private String bankNumber;
    private String bankPresent;
    /**
     * This value, income, spending and presentMoney are floats, which keep about seven significant
     * digits. For example, 12345.67 is stored as 12345.669921875, and rounding it to two places
     * gives 12345.67 back.
     */
    private float banlance;
    /**
     * createtime, dealtime and withdrawalCreateTime are raw strings that nothing here parses or
     * orders.
     */
    private String createtime;
    private String dealtime;
    private int factoryId;
    private int id;
    private float income;
    private int merchantId;
    private String merchantName;
    /**
     * moneyStr is a separate string, not formatted from the float fields, so it can disagree with
     * them when the fields are set independently.
     */
    private String moneyStr;
    private int orderId;
    private float presentMoney;
    private int purchaseOrderId;
    private String purchasePaymentStr;
    private String remark;
    /**
     * sourceMerchantId and merchantId are two independent ints, and nothing here compares them.
     */
    private int sourceMerchantId;
    private float spending;
    /**
     * type and typestr are set separately and nothing keeps them in step. The same holds for
     * withdrawalState and withdrawalStateStr.
     */
    private int type;
    private String typestr;
    private String withdrawalCreateTime;
    /**
     * An unset withdrawalId reads 0, the same value as an explicit 0.
     */
    private int withdrawalId;
    private String withdrawalRemark;
    private int withdrawalState;
    private String withdrawalStateStr;

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBankPresent() {
        return bankPresent;
    }

    public void setBankPresent(String bankPresent) {
        this.bankPresent = bankPresent;
    }

    public float getBanlance() {
        return banlance;
    }

    public void setBanlance(float banlance) {
        this.banlance = banlance;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDealtime() {
        return dealtime;
    }

    public void setDealtime(String dealtime) {
        this.dealtime = dealtime;
    }

    public int getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(int factoryId) {
        this.factoryId = factoryId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getIncome() {
        return income;
    }

    public void setIncome(float income) {
        this.income = income;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMoneyStr() {
        return moneyStr;
    }

    public void setMoneyStr(String moneyStr) {
        this.moneyStr = moneyStr;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public float getPresentMoney() {
        return presentMoney;
    }

    public void setPresentMoney(float presentMoney) {
        this.presentMoney = presentMoney;
    }

    public int getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(int purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public String getPurchasePaymentStr() {
        return purchasePaymentStr;
    }

    public void setPurchasePaymentStr(String purchasePaymentStr) {
        this.purchasePaymentStr = purchasePaymentStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSourceMerchantId() {
        return sourceMerchantId;
    }

    public void setSourceMerchantId(int sourceMerchantId) {
        this.sourceMerchantId = sourceMerchantId;
    }

    public float getSpending() {
        return spending;
    }

    public void setSpending(float spending) {
        this.spending = spending;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypestr() {
        return typestr;
    }

    public void setTypestr(String typestr) {
        this.typestr = typestr;
    }

    public String getWithdrawalCreateTime() {
        return withdrawalCreateTime;
    }

    public void setWithdrawalCreateTime(String withdrawalCreateTime) {
        this.withdrawalCreateTime = withdrawalCreateTime;
    }

    public int getWithdrawalId() {
        return withdrawalId;
    }

    public void setWithdrawalId(int withdrawalId) {
        this.withdrawalId = withdrawalId;
    }

    public String getWithdrawalRemark() {
        return withdrawalRemark;
    }

    public void setWithdrawalRemark(String withdrawalRemark) {
        this.withdrawalRemark = withdrawalRemark;
    }

    public int getWithdrawalState() {
        return withdrawalState;
    }

    public void setWithdrawalState(int withdrawalState) {
        this.withdrawalState = withdrawalState;
    }

    public String getWithdrawalStateStr() {
        return withdrawalStateStr;
    }

    public void setWithdrawalStateStr(String withdrawalStateStr) {
        this.withdrawalStateStr = withdrawalStateStr;
    }
}
