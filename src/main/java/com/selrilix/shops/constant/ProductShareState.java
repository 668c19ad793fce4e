/*
 * Two share flags: 0 cannot be shared, 1 can.
 */
package com.selrilix.shops.constant;

public class ProductShareState {
    /** 不可分享 */
    public static final int STATE_NOT_SHARE = 0;
    /** 可分享 */
    public static final int STATE_SHARE = 1;
}
