/*
 * Four message label strings held as instance fields, so reading one needs an instance.
 */
package com.selrilix.shops.constant;

/**
 * 消息列表显示内容
 */
public class MsgContent {
    public final String REFUNDS_MSG = "退款退货处理";
    public final String RETURN_MONEY_MSG = "退款处理";
    public final String MSG_ROLE_CLIENT = "买家";
    public final String MSG_ROLE_SALE = "卖家";
}
