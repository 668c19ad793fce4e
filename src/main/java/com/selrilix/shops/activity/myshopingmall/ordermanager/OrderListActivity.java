/*
 * Shows the top-level order menu: getOrederTypelist builds a fixed two-entry list, a
 * PowerfulAdapter binds each entry's name and icon into the rows of order_listview, and a tap on a
 * row opens that order type's screen. initView sets the header title and wires the list. The back
 * row finishes the activity through onClick.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.OrderTypeInfo;
import com.selrilix.shops.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity implements View.OnClickListener {
    private TextView headtitle;
    private LinearLayout line_backe_image;
    private ListView order_listview;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_order_list);
            initView();

    }

    private void initView() {
        headtitle = (TextView)findViewById(R.id.headtitle);
        headtitle.setText("订单");
        order_listview = (ListView) findViewById(R.id.order_listview);
        // Declared final so the item-click listener below can read it; ListView positions map one
        // to one onto this list's indices.
        final List<OrderTypeInfo> orderTypes = getOrederTypelist();
        PowerfulAdapter apdater = new PowerfulAdapter<OrderTypeInfo>(OrderListActivity.this, orderTypes, R.layout.order_listview_item) {

            // Runs for each row, binding the entry's name to order_text and its mipmap resource id
            // to order_image.
            @Override
            public void convert(ViewHolder viewHolder, OrderTypeInfo item) {
                /*
                控件的初始化和接收数据绑定
                 */
                viewHolder.setTextToTextView(R.id.order_text, item.getOrderTypeName());
                viewHolder.setResourceToImageView(R.id.order_image, item.getOrderTypeImage());
            }

            // Adds no listeners to row views; taps are handled by the item-click listener set on
            // the ListView below.
            @Override
            public void setListener(ViewHolder viewHolder, int position, View.OnClickListener listener) {
                /*
                控件的事件监听事件
                 */
            }
        };

        /*
        给listview添加适配器
         */
        order_listview.setAdapter(apdater);
        /*
        对listview添加监听
         */
        order_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatches on the entry's display name, so these case labels must stay identical
                // to the strings in getOrederTypelist. For example, position 0 yields "销售订单" and
                // opens OrederSaleListActivity. A name with no matching case starts nothing.
                switch (orderTypes.get(position).getOrderTypeName()) {
                    case "销售订单":
                        mIntent = new Intent(OrderListActivity.this,OrederSaleListActivity.class);
                        startActivity(mIntent);
                        break;
                    case "进货订单":
                        mIntent = new Intent(OrderListActivity.this,PurchaseOrderActivity.class);
                        startActivity(mIntent);
                        break;
                }
            }
        });
        // The back row's click is routed to onClick, which finishes this activity.
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
        }
    }

    /**
     * 创建订单列表
     */
    public List<OrderTypeInfo> getOrederTypelist() {
         // Builds a new list on each call, in display order: sales orders at position 0 and
         // purchase orders at position 1.
         List<OrderTypeInfo> typelist = new ArrayList<OrderTypeInfo>();
         OrderTypeInfo typeinfoone = new OrderTypeInfo("销售订单", R.mipmap.saleorder);
         OrderTypeInfo typeinfotwo = new OrderTypeInfo("进货订单", R.mipmap.purchase_order);

         typelist.add(typeinfoone);
         typelist.add(typeinfotwo);
         return typelist;
    }
}
