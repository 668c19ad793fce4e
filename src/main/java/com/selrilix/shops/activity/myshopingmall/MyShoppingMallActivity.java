/*
 * Menu screen listing three entries, each with an icon and an arrow; tapping one opens its screen.
 * mItems and mScreens are parallel arrays: position i in the list opens mScreens[i]. Adding or
 * reordering an entry means changing both in the same way.
 */
package com.selrilix.shops.activity.myshopingmall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.activity.myshopingmall.goods.GoodsActivity;
import com.selrilix.shops.activity.myshopingmall.ordermanager.OrderListActivity;
import com.selrilix.shops.activity.myshopingmall.shopmanager.ShopManagerActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.OrderTypeInfo;
import com.selrilix.shops.util.ViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * 网上商城：商品管理、订单管理、商城管理三个入口。
 */
public class MyShoppingMallActivity extends BaseActivity {
    /**
     * Arrays.asList gives a fixed-size list, so entries cannot be added at runtime.
     */
    private final List<OrderTypeInfo> mItems = Arrays.asList(
            new OrderTypeInfo("商品管理", R.mipmap.ic_goods_manager),
            new OrderTypeInfo("订单管理", R.mipmap.ic_order_manager),
            new OrderTypeInfo("商城管理", R.mipmap.ic_shopcity_t));
    /**
     * Must keep the same length and order as mItems.
     */
    private final Class<?>[] mScreens = {GoodsActivity.class, OrderListActivity.class, ShopManagerActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shopping_mall);
        ((TextView) findViewById(R.id.headtitle)).setText("网上商城");
        findViewById(R.id.line_backe_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_shopping_mall);
        listView.setAdapter(new PowerfulAdapter<OrderTypeInfo>(this, mItems, R.layout.shopmannager_item) {
            @Override
            public void convert(ViewHolder holder, OrderTypeInfo info) {
                holder.setTextToTextView(R.id.titletext, info.getOrderTypeName());
                holder.setVisableToView(R.id.image_icon, View.VISIBLE);
                holder.setResourceToImageView(R.id.image_icon, info.getOrderTypeImage());
                holder.setResourceToImageView(R.id.forwordImage, R.mipmap.forword);
            }

            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mScreens directly. This works because the adapter shows
                // mItems in order, with no header rows.
                startActivity(new Intent(MyShoppingMallActivity.this, mScreens[position]));
            }
        });
    }
}
