/*
 * Shows a fixed four-entry menu list and opens a different screen for each tapped entry. onCreate
 * inflates the layout and calls initView, which builds the rows through initdata. initdata also
 * fills the titles array that the item click listener later indexes by position, so the rows and
 * titles stay in the same order. Clicks are routed by matching the title string, and the back area
 * finishes the activity.
 */
package com.selrilix.shops.activity.store.salemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.activity.ContentMarketing.article.MarketingManagerActivity;
import com.selrilix.shops.activity.fans.coupons.CouponActivity;
import com.selrilix.shops.activity.store.recommend.RecommendBusinessActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.OrderTypeInfo;
import com.selrilix.shops.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销管理
 */
public class SalesManagerListActivity extends BaseActivity implements View.OnClickListener {
    private ListView sales_manage_list;
    private TextView headtitle;
    private LinearLayout line_backe_image;
    /**
     * Row labels filled by initdata. The click handler maps a tapped position to a screen through
     * this array, so it must be set before any click arrives.
     */
    private String[] titles = null;
    private Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_manager);
        initView();
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("营销管理");
        sales_manage_list= (ListView) findViewById(R.id.manager_List);
        // initdata runs here, before the click listener is attached, so titles is non-null
        // whenever onItemClick reads it.
        PowerfulAdapter<OrderTypeInfo> adapter = new PowerfulAdapter<OrderTypeInfo>(SalesManagerListActivity.this, initdata(), R.layout.sale_manager_item) {
            @Override
            public void convert(ViewHolder helper, OrderTypeInfo item) {
                // Each row shows its label, the icon resource paired with it in initdata, and a
                // fixed forward arrow.
                helper.setTextToTextView(R.id.titletext,item.getOrderTypeName());
                helper.setVisableToView(R.id.image_icon, View.VISIBLE);
                helper.setResourceToImageView(R.id.image_icon, item.getOrderTypeImage());
                helper.setResourceToImageView(R.id.forwordImage,R.mipmap.forword);
            }

            @Override
            public void setListener(ViewHolder viewHolder, int position, View.OnClickListener listener) {

            }
        };
        sales_manage_list.setAdapter(adapter);
        sales_manage_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes titles directly because initdata added rows in array order. A
                // title with no matching case does nothing, so renaming an entry in initdata
                // without updating its case here leaves that row inert.
                switch (titles[position]) {
                    case "商户引荐":
                        intent = new Intent();
                        intent.setClass(SalesManagerListActivity.this, RecommendBusinessActivity.class);
                        startActivity(intent);
                        break;
                    case "我的业务员": {
                        Intent intent = new Intent(SalesManagerListActivity.this, MySalesListActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case "营销管理": {
                        Intent intent = new Intent(SalesManagerListActivity.this, MarketingManagerActivity.class);
                        // Only this target receives the tapped row's label, as the title extra.
                        intent.putExtra("title", titles[position]);
                        startActivity(intent);
                        break;
                    }
                    case "店铺优惠券": {
                        Intent intent = new Intent(SalesManagerListActivity.this, CouponActivity.class);
                        startActivity(intent);
                        break;
                    }
                }
            }
        });
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.line_backe_image) {
            finish();
        }
    }

    /**
     * Builds one OrderTypeInfo per title by pairing titles[i] with images[i], so both arrays must
     * have the same length. For example, index 1 pairs the second label with R.mipmap.salesman.
     */
    private List<OrderTypeInfo> initdata() {
        List<OrderTypeInfo> orders = new ArrayList<>();
        titles = new String[]{"商户引荐", "我的业务员", "营销管理", "店铺优惠券"};
        int[] images = new int[]{R.mipmap.merchant_recommended, R.mipmap.salesman, R.mipmap.marketing_management, R.mipmap.coupon_logo};
        for (int i = 0; i < titles.length; i++) {
            OrderTypeInfo orderTypeInfo = new OrderTypeInfo(titles[i], images[i]);
            orders.add(orderTypeInfo);
        }
        return orders;
    }
}
