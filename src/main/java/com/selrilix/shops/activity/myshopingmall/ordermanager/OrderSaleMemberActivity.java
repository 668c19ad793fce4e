/*
 * Hosts a three-tab order screen (ongoing, comment management, closed) for one order type,
 * swapping a fragment in fragment_container when a tab is tapped. The type arrives as the
 * "OrderType" intent extra and is passed into every fragment the activity creates. onCreate wires
 * views, labels and listeners, then either adds the ongoing fragment on a fresh start or, after
 * recreation, reads the restored fragment and marks the matching tab. Tab state is shown through
 * the TextViews' selected flag.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.constant.OrderType;
import com.selrilix.shops.fragments.orders.Comment_Manager_Fragment;
import com.selrilix.shops.fragments.orders.OrderSaleMemberOngoingFragment;
import com.selrilix.shops.fragments.orders.TransactionDealFragment;

import java.io.Serializable;

/**
 * 会员订单对应的 OrderSaleMemberActivity
 */

public class OrderSaleMemberActivity extends BaseActivity implements View.OnClickListener{

    private TextView ongoing;
    private TextView commentManager;
    private TextView closed;
    private TextView devide_line;
    private TextView offGoods;
    private ImageView addgoods;
    private LinearLayout line_backe_image;
    private ImageView backe_image;
    /**
     * 订单的类型
     */
    private OrderType mOrderType = OrderType.MEMBER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_order_member);
        // A launcher that passes no extra, such as the list route in OrederSaleListActivity, ends
        // up with MEMBER here. The cast requires any extra that is present to be an OrderType.
        Serializable serializableExtra = this.getIntent().getSerializableExtra("OrderType");
        mOrderType = (OrderType)(serializableExtra != null ? serializableExtra : OrderType.MEMBER);
        // initView must run first, because initUI, setdata and setListener all dereference the
        // views it looks up.
        initView();
        initUI();
        setdata();
        setListener();
        // Adding only on a fresh start avoids stacking a second fragment on the one the fragment
        // manager restores after recreation.
        if (savedInstanceState == null) {
            addFragment(OrderSaleMemberOngoingFragment.newInstance(mOrderType), "Ongoing");
        } else {
            // After recreation the fragment manager has already restored the shown tab.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            ongoing.setSelected(restored instanceof OrderSaleMemberOngoingFragment);
            commentManager.setSelected(restored instanceof Comment_Manager_Fragment);
            closed.setSelected(restored instanceof TransactionDealFragment);
        }
    }

    private void initUI() {
        ongoing.setSelected(true);
        commentManager.setSelected(false);
        closed.setSelected(false);
    }

    private void initView() {
        //        进行中订单---正在进行的订单。
//        已关闭--点击关闭的订单，跳转到一个关闭的订单界面。---TransactionDeal页面。
        ongoing = (TextView)findViewById(R.id.salingGoods);
        commentManager = (TextView)findViewById(R.id.recommendGoods);
        closed = (TextView)findViewById(R.id.hotGoods);
        devide_line = (TextView)findViewById(R.id.devide_line);
        devide_line.setVisibility(View.GONE);
        offGoods = (TextView)findViewById(R.id.offGoods);
        offGoods.setVisibility(View.GONE);
        addgoods = (ImageView)findViewById(R.id.addgoods);
        addgoods.setVisibility(View.GONE);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
    }

    private void setdata() {
        ongoing.setText("进行中");
        commentManager.setText("评价管理");
        closed.setText("已关闭");
    }

    private void setListener() {
        ongoing.setOnClickListener(this);
        commentManager.setOnClickListener(this);
        closed.setOnClickListener(this);
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.salingGoods:
                /*进行中*/
                ongoing.setSelected(true);
                commentManager.setSelected(false);
                closed.setSelected(false);
                replaceFragment(OrderSaleMemberOngoingFragment.newInstance(mOrderType), "ongoing");
                break;
            case R.id.recommendGoods:
                commentManager.setSelected(true);
                ongoing.setSelected(false);
                closed.setSelected(false);
                replaceFragment(Comment_Manager_Fragment.newInstance(mOrderType), "commentManager");
                break;
            case R.id.hotGoods:

                closed.setSelected(true);
                ongoing.setSelected(false);
                commentManager.setSelected(false);
                replaceFragment(TransactionDealFragment.newInstance("closed", mOrderType), "closed");
                break;
        }
    }

    private void addFragment(Fragment fragment, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, fragment, tag);
        fragmentTransaction.commit();
    }

    /**
     * replace removes whatever is in fragment_container. The transaction is not added to the back
     * stack, so the back key leaves the activity instead of returning to the previous tab.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, tag);
        fragmentTransaction.commit();
    }
}
