/*
 * Sort direction and sort key codes; unlike GroupConstant, price is 2 here and 1 there.
 */
package com.selrilix.shops.constant;

public class SortConstant {
    /**顺序*/
    public static final int POSITIVE_SEQUENCE = 0;
    /**倒序*/
    public static final int REVERSE_ORDER = 1;

    /**添加时间*/
    public static final int SORT_NUM_ADD_TIME = 0;
    /**月销量*/
    public static final int SORT_NUM_SALES = 1;
    /**价格*/
    public static final int SORT_NUM_PRICE = 2;
}
