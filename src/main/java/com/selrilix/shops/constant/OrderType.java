/*
 * Five fixed order categories; ordinal() follows declaration order, MEMBER 0 through AFTER_SALE 4.
 */
package com.selrilix.shops.constant;

public enum OrderType {
    MEMBER, ONE_DISTRIBUTOR, SAME, DEBT, AFTER_SALE
}
