package com.selrilix.shops.constant;

/**
 * description:识别商品的上下架
 */
public class ProductState {
    /** 售罄 */
    public static final int STATE_SOLD_OUT = 0;
    /** 上架 */
    public static final int STATE_PUT_AWAY = 1;
}
