/*
 * Integer codes for balance-record kinds, bank account scope and account owner type; the three
 * groups all reuse 0 and 1, so a value is read by its field.
 */
package com.selrilix.shops.constant;

/**
 * 钱包的常量值
 */
public class WalletConstent {

    /**余额记录 0 订单消费，1 进货消费，2 提现消费，3 推广消费*/
    public static final int INCOME_SPEND_TYPE_ORDER = 0;
    public static final int INCOME_SPEND_TYPE_STOCK_UP = 1;
    public static final int INCOME_SPEND_TYPE_WITHDRAW = 2;
    public static final int INCOME_SPEND_TYPE_RECOMMEND = 3;


    /**银行账户  0 私有 1 公用*/
    public static final int BANK_IS_PRIVATE = 0;
    public static final int BANK_IS_PUBLIC = 1;


    /**账户类型  1为商家，2 为厂家，0为客户*/
    public static final int BANK_TYPE_CUSTOMER = 0;
    public static final int BANK_MERCHANT = 1;
    public static final int BANK_FACTORY = 2;

}
