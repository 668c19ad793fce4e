/*
 * Shown after a new product is added, with two ways on: start another product or open the product
 * management tabs. One click handler serves all three registered views, and whichever is tapped,
 * the screen then finishes, so it never stays on the back stack.
 */
package com.selrilix.shops.activity.myshopingmall.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;

/**
 * 新增商品成功：可继续添加，或去商品列表查看。
 */
public class AddGoodsSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods_success);
        ((TextView) findViewById(R.id.headtitle)).setText("添加成功");
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        findViewById(R.id.btn_goods_continue_add).setOnClickListener(this);
        findViewById(R.id.btn_goods_to_list).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_goods_continue_add:
                startActivity(new Intent(this, AddNewGoodsActivity.class));
                break;
            case R.id.btn_goods_to_list:
                startActivity(new Intent(this, GoodsActivity.class));
                break;
        }
        // Reached for all three views, including the back arrow, which matches no case and only
        // closes the screen.
        finish();
    }
}
