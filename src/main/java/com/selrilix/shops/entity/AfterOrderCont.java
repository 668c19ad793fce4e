/*
 * Three integer counters with getters only; each stays 0 unless assigned from outside the class,
 * since nothing here writes them.
 */
package com.selrilix.shops.entity;

public class AfterOrderCont {
    private int exchangeGoodsCount;
    private int goodsMoneyCount;
    private int moneyCount;

    public int getExchangeGoodsCount() {
        return exchangeGoodsCount;
    }

    public int getGoodsMoneyCount() {
        return goodsMoneyCount;
    }

    public int getMoneyCount() {
        return moneyCount;
    }
}
