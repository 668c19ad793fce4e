/*
 * Integer codes for sale-order states, purchase-order states, after-sale types, after-sale states
 * and after-sale operations, plus one page code; the groups share numbers, so each value must be
 * read within its own group.
 */
package com.selrilix.shops.constant;

public class OrderConstant {
    public static final int SALE_ORDER_STATE_PENDING_PAYMENT = 0;//待付款
    public static final int SALE_ORDER_STATE_PENDING_SEND = 1;//待发货
    public static final int SALE_ORDER_STATE_PENDING_RECEIVE = 2;//待收货
    /**
     * Sale codes skip 3 and 4; here 5 means the deal is done, while the purchase group uses 5 for
     * awaiting confirmation.
     */
    public static final int SALE_ORDER_STATE_TRANSACTION_DEAL = 5;//交易成功
    public static final int SALE_ORDER_STATE_TRANSACTION_CLOSED = 6;//交易关闭

    public static final int PURCHASE_ORDER_STATE_PENDING_PAYMENT = 0;//待付款
    public static final int PURCHASE_ORDER_STATE_PENDING_SEND = 1;//待发货
    public static final int PURCHASE_ORDER_STATE_PENDING_RECEIVE = 2;//待收货
    /**
     * Purchase deal and closed are 3 and 4, not the sale codes 5 and 6.
     */
    public static final int PURCHASE_ORDER_STATE_TRANSACTION_DEAL = 3;//交易成功
    public static final int PURCHASE_ORDER_STATE_TRANSACTION_CLOSED = 4;//交易关闭
    public static final int PURCHASE_ORDER_STATE_PENGDING_AFFIRM = 5;//待确认
    public static final int PURCHASE_ORDER_STATE_CREDIT = 6;//赊销

    public static final int AFTER_ORDER_TYPE_RETURN_MONEY = 1;//仅退款
    public static final int AFTER_ORDER_TYPE_REFUNDS = 2;//退货退款
    public static final int AFTER_ORDER_TYPE_RETURN_PRODUCTS = 3;//换货
    /**
     * After-sale states run 1 to 9 with no 0, while the operation codes below start at 0.
     */
    public static final int AFTER_ORDER_STATE_REVIEW = 1;//审核中
    public static final int AFTER_ORDER_STATE_AGREE = 2;//同意
    public static final int AFTER_ORDER_STATE_REFUSE = 3;//拒绝
    public static final int AFTER_ORDER_STATE_CUSTOMER_SEND = 4;//客户已发货
    public static final int AFTER_ORDER_STATE_SALE_RECEIVED = 5;//商家已收货
    public static final int AFTER_ORDER_STATE_SALE_CHANGE_SEND = 6;//换货商品已发出
    public static final int AFTER_ORDER_STATE_DEAL = 7;//交易完成
    public static final int AFTER_ORDER_STATE_CANCEL = 8;//客户撤销申请
    public static final int AFTER_ORDER_STATE_APPLICATION_REFUNDS = 9;//同意后客户申请退款


    public static final int AFTER_ORDER_OPERATE_APPLICATION = 0;//申请售后
    public static final int AFTER_ORDER_OPERATE_EDIT = 1;//编辑售后
    public static final int AFTER_ORDER_OPERATE_AGREE = 2;//同意
    public static final int AFTER_ORDER_OPERATE_REFUSE = 3;//拒绝
    public static final int AFTER_ORDER_OPERATE_CANCEL = 4;//撤销
    public static final int AFTER_ORDER_OPERATE_DEAL = 5;//成交


    /**
     * Shares the value 5 with several order codes, so it cannot be told apart by number alone.
     */
    public static final int VIP_ORDER_LIST = 5; //会员费页面
}
