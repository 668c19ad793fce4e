/*
 * Coupon list screen: a ViewPager of three CouponFragment pages with a TabLayout, plus a header
 * button that opens the coupon editor in creation mode. onCreate finds the views, then builds the
 * adapter and binds the tabs, then attaches the listeners. setData uses the views initView found,
 * so that order matters.
 */
package com.selrilix.shops.activity.salemanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.FragmentAdapter;
import com.selrilix.shops.fragments.coupons.CouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout activity_login;
    private TabLayout Tablayout; // 顶部制表按钮
    private ViewPager viewPager; // 左右滚动
    private TextView headtitle;
    private FragmentAdapter mAdapter;
    private LinearLayout line_backe_image;
    private ImageView add_action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen reuses the activity_login layout, which must contain the header, tab and
        // pager ids looked up in initView.
        setContentView(R.layout.activity_login);
        initView();
        setData();
        setListener();
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        add_action = (ImageView) findViewById(R.id.add_action);
        Tablayout = (TabLayout) findViewById(R.id.Tablayout);
        viewPager = (ViewPager) findViewById(R.id.ViewPager);
        activity_login = (LinearLayout) findViewById(R.id.activity_login);

    }

    private void setData() {
        headtitle.setText("店铺优惠券");
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), initdata());
        viewPager.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it has to run after
        // setAdapter.
        Tablayout.setupWithViewPager(viewPager);
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
        add_action.setOnClickListener(this);
        add_action.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.add_action:
                Intent intent = new Intent();
                intent.setClass(CouponActivity.this, CouponDetailAndAddActivity.class);
                Bundle bundle = new Bundle();
                // "title" set to "add" puts CouponDetailAndAddActivity into creation mode: the
                // date pickers are attached, the fields stay editable, and its left button submits
                // a new coupon.
                bundle.putString("title", "add");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Pages are added in tab order: ongoing ("1"), ended ("2"), voided ("3"). Each page gets its
     * label and a status code string. The fragment that newInstance returns is the one added; the
     * instance built on the line before only serves as the receiver of the call.
     */
    private List<Fragment> initdata() {
        List<Fragment> mfragments = new ArrayList<>();
        CouponFragment couponFragment1 = new CouponFragment();
        mfragments.add(couponFragment1.newInstance("进行中", "1"));
        CouponFragment couponFragment2 = new CouponFragment();
        mfragments.add(couponFragment2.newInstance("已结束", "2"));
        CouponFragment couponFragment3 = new CouponFragment();
        mfragments.add(couponFragment3.newInstance("已作废", "3"));
        return mfragments;
    }
}
