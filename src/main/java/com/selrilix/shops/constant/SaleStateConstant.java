/*
 * Store state codes: 0 is normal, 1 is frozen.
 */
package com.selrilix.shops.constant;

public class SaleStateConstant {
    /** 正常状态 */
    public static final int NORMAL_STATE = 0;
    /** 店铺冻结状态 */
    public static final int FREEZE_STATE = 1;
}
