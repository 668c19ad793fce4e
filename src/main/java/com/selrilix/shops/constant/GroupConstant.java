/*
 * Sort direction and sort key codes; both groups reuse 0 and 1, so a value means nothing without
 * its group.
 */
package com.selrilix.shops.constant;

public class GroupConstant {
    /**顺序*/
    public static final int POSITIVE_SEQUENCE = 0;
    /**倒序*/
    public static final int REVERSE_ORDER = 1;

    /**上架时间*/
    public static final int SORT_NAME_PUTAWAY = 0;
    /**价格*/
    public static final int SORT_NAME_PRICE = 1;
    /**销量*/
    public static final int SORT_NAME_SALES = 2;
}
