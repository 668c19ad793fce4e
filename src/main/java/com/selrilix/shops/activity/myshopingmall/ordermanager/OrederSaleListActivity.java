/*
 * Shows the sales-order menu, with entries chosen by the logged-in user's type, and opens the
 * screen for the entry that is tapped. Two routes exist side by side. The first is a ListView fed
 * from mlist through PowerfulAdapter, whose taps are dispatched by entry name. The second is a set
 * of fixed LinearLayout rows, shown or hidden by user type, whose clicks are dispatched by view id
 * in onClick. The row route passes an OrderType extra, so one OrderSaleMemberActivity screen
 * serves member, first-level distributor and peer orders. With no user in mUserInfo, the activity
 * closes before any view is wired.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.constant.OrderType;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.entity.OrderTypeInfo;
import com.selrilix.shops.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售订单列表
 */

public class OrederSaleListActivity extends BaseActivity implements View.OnClickListener {

    private TextView headtitle;
    private LinearLayout line_backe_image;
    private ListView saleOrderList;
    private Intent mIntent;
    /**
     * Backing list for the ListView; it is filled once in initView and read by position in the
     * item-click listener.
     */
    private List<OrderTypeInfo> mlist;

    /**
     * 会员订单
     */
    private LinearLayout llytMemberOrder;
    /**
     * 一级分销商进货订单
     */
    private LinearLayout llytDistributionOneOrder;
    /**
     * 同行进货订单
     */
    private LinearLayout llytSameOrder;
    /**
     * 欠款订单
     */
    private LinearLayout llytDebtOrder;
    /**
     * 售后订单
     */
    private LinearLayout llytAfterSaleOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sale_list);
        // mUserInfo comes from BaseActivity; when it is null, the return keeps initView from
        // reading a user type.
        if (mUserInfo == null) {
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("订单列表");
        saleOrderList = (ListView) findViewById(R.id.order_listview);
        llytMemberOrder = (LinearLayout) findViewById(R.id.llyt_member_order);
        llytDistributionOneOrder = (LinearLayout) findViewById(R.id.llyt_distribution_one_order);
        llytSameOrder = (LinearLayout) findViewById(R.id.llyt_same_order);
        llytDebtOrder = (LinearLayout) findViewById(R.id.llyt_debt_order);
        llytAfterSaleOrder = (LinearLayout) findViewById(R.id.llyt_after_sale_order);

        // Bosses get four list entries and four visible rows, with the debt row hidden. First- and
        // second-level distributors get only the member and after-sale entries and rows. Any other
        // user type leaves mlist empty and changes no row visibility here.
        mlist = new ArrayList<>();
        if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType())) {
            mlist.add(new OrderTypeInfo("会员订单", R.mipmap.member_order));
            mlist.add(new OrderTypeInfo("一级分销商进货订单",  R.mipmap.ic_arrearage_order));
            mlist.add(new OrderTypeInfo("同行进货订单", R.mipmap.ic_arrearage_order));
            mlist.add(new OrderTypeInfo("售后订单",  R.mipmap.customer_service));
            llytMemberOrder.setVisibility(View.VISIBLE);
            llytDistributionOneOrder.setVisibility(View.VISIBLE);
            llytSameOrder.setVisibility(View.VISIBLE);
            llytDebtOrder.setVisibility(View.GONE);
            llytAfterSaleOrder.setVisibility(View.VISIBLE);

        } else if (UserTypeConstant.isDistributorOne(mUserInfo.getLoginUserType())
                || UserTypeConstant.isDistributorTwo(mUserInfo.getLoginUserType())){
            llytMemberOrder.setVisibility(View.VISIBLE);
            llytAfterSaleOrder.setVisibility(View.VISIBLE);

            mlist.add(new OrderTypeInfo("会员订单", R.mipmap.member_order));
            mlist.add(new OrderTypeInfo("售后订单",  R.mipmap.customer_service));
        }


        // Binds each entry's name and icon into a sale_orderlist_item row; row positions match
        // mlist indices.
        PowerfulAdapter apdater = new PowerfulAdapter<OrderTypeInfo>(this, mlist, R.layout.sale_orderlist_item) {
            @Override
            public void convert(ViewHolder viewHolder, OrderTypeInfo item) {
                /*
                控件的初始化和接收数据绑定
                 */
                viewHolder.setTextToTextView(R.id.order_type_text, item.getOrderTypeName());
                viewHolder.setResourceToImageView(R.id.order_type_image, item.getOrderTypeImage());
            }

            @Override
            public void setListener(ViewHolder viewHolder, int position, View.OnClickListener listener) {
                /*
                控件的事件监听事件
                 */
            }
        };
        saleOrderList.setAdapter(apdater);
        saleOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matches on display names, so these labels must stay identical to the strings
                // added above. The member case starts OrderSaleMemberActivity without an OrderType
                // extra, which that activity reads as MEMBER. Entries whose names have no case
                // start nothing.
                switch (mlist.get(position).getOrderTypeName()) {
                    case "会员订单":
                        mIntent = new Intent(OrederSaleListActivity.this,OrderSaleMemberActivity.class);
                        Log.d("ttt","Ongoing: ");
                        startActivity(mIntent);
                        // The field is cleared after each start, so it holds no intent between
                        // taps.
                        mIntent = null;
                        break;
                    case "售后订单":
                        mIntent = new Intent(OrederSaleListActivity.this,AfterOrderActivity.class);
                        startActivity(mIntent);
                        mIntent = null;
                        break;
                    case "欠款订单":
                        mIntent = new Intent(OrederSaleListActivity.this,ArrearageOrderActivity.class);
                        startActivity(mIntent);
                        mIntent = null;
                        break;
                }
            }
        });
        // Every row gets this activity as its listener, even a hidden one; a GONE view receives no
        // clicks, so hiding a row also disables it.
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
        llytMemberOrder.setOnClickListener(this);
        llytDistributionOneOrder.setOnClickListener(this);
        llytSameOrder.setOnClickListener(this);
        llytDebtOrder.setOnClickListener(this);
        llytAfterSaleOrder.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, and each row builds an explicit intent carrying an "OrderType"
        // extra. For example, tapping llyt_same_order opens OrderSaleMemberActivity with SAME, so
        // the fragments built for its tabs receive the peer order type.
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            /** 会员订单 */
            case R.id.llyt_member_order:
                Intent memberIntent = new Intent();
                memberIntent.setClass(this, OrderSaleMemberActivity.class);
                memberIntent.putExtra("OrderType", OrderType.MEMBER);
                startActivity(memberIntent);
                break;
            /** 一级分销商进货订单 */
            case R.id.llyt_distribution_one_order:
                Intent DistributionOneIntent = new Intent();
                DistributionOneIntent.setClass(this, OrderSaleMemberActivity.class);
                DistributionOneIntent.putExtra("OrderType", OrderType.ONE_DISTRIBUTOR);
                startActivity(DistributionOneIntent);
                break;
            /** 同行进货订单 */
            case R.id.llyt_same_order:
                Intent sameIntent = new Intent();
                sameIntent.setClass(this, OrderSaleMemberActivity.class);
                sameIntent.putExtra("OrderType", OrderType.SAME);
                startActivity(sameIntent);
                break;
            /** 欠款订单 */
            case R.id.llyt_debt_order:
                Intent debtIntent = new Intent();
                debtIntent.setClass(this, ArrearageOrderActivity.class);
                // Debt orders go to ArrearageOrderActivity instead of the shared member screen,
                // under the same "OrderType" extra key.
                debtIntent.putExtra("OrderType", OrderType.DEBT);
                startActivity(debtIntent);
                break;
            /** 售后订单 */
            case R.id.llyt_after_sale_order:
                Intent saleIntent = new Intent();
                saleIntent.setClass(this, AfterOrderActivity.class);
                saleIntent.putExtra("OrderType", OrderType.AFTER_SALE);
                startActivity(saleIntent);
                break;

            default:
                break;
        }
    }

}
