/*
 * Reuses the shop-introduction editor unchanged for the goods description: the parent screen takes
 * and returns the "content" extra, and this subclass only replaces the header title after the
 * parent's onCreate.
 */
package com.selrilix.shops.activity.myshopingmall.goods;

import android.os.Bundle;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.myshopingmall.shopmanager.ShopRemarkDetailActivity;

/**
 * 商品详情：与店铺简介同一个编辑页（收 "content"，完成时以 RESULT_OK 带回 "content"），只是标题不同。
 */
public class AddGoodsDetailActivity extends ShopRemarkDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.headtitle)).setText("商品详情");
    }
}
