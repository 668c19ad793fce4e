/*
 * Lists the shop's coupons in three tabs, one CouponFragment per coupon state, and opens
 * CouponDetailAndAddActivity in add mode from the header's plus icon. onCreate loads the layout,
 * looks up the views, builds the pager and its tabs, and only then attaches the click listeners.
 */
package com.selrilix.shops.activity.fans.coupons;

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

public class CouponActivity extends BaseActivity implements View.OnClickListener{


    private LinearLayout line_backe_image;
    private TextView headtitle;
    private ImageView add_action;
    private LinearLayout activity_login;
    private TabLayout Tablayout;
    private ViewPager viewPager;
    private FragmentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout resource must contain every id that initView looks up: the header, the back
        // row, the action icon, the tab strip and the pager.
        setContentView(R.layout.activity_login);
        // initView must run first because setData and setListener both use the fields it fills.
        initView();
        setData();
        setListener();
    }

    private void initView(){
        headtitle=(TextView)findViewById(R.id.headtitle);
        line_backe_image=(LinearLayout)findViewById(R.id.line_backe_image);
        add_action=(ImageView)findViewById(R.id.add_action);
        Tablayout=(TabLayout)findViewById(R.id.Tablayout);
        viewPager=(ViewPager)findViewById(R.id.ViewPager);
        activity_login=(LinearLayout)findViewById(R.id.activity_login);

    }

    private void setData(){
        headtitle.setText("店铺优惠券");
        mAdapter=new FragmentAdapter(getSupportFragmentManager(),initdata());
        viewPager.setAdapter(mAdapter);
        // This runs after setAdapter, so the tabs are built from the pages the adapter already
        // holds.
        Tablayout.setupWithViewPager(viewPager);
    }
    private void setListener(){
        line_backe_image.setOnClickListener(this);
        add_action.setOnClickListener(this);
        // The action icon becomes visible and clickable only in this screen.
        add_action.setImageResource(R.mipmap.ic_plus_grey);
        add_action.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.add_action:
                Intent intent=new Intent();
                intent.setClass(CouponActivity.this,CouponDetailAndAddActivity.class);
                Bundle bundle=new Bundle();
                // The "add" title makes the detail screen take its add branch, which attaches the
                // date pickers, hides the used-count row and makes the confirm button validate and
                // submit a new coupon.
                bundle.putString("title","add");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }




    /**
     * The list order is the tab order. The codes "1", "2" and "3" equal the state values that
     * CouponDetailAndAddActivity compares against getState().
     */
    private List<Fragment> initdata(){
        List<Fragment> mFragments=new ArrayList<>();
        mFragments.add(CouponFragment.newInstance("进行中","1"));
        mFragments.add(CouponFragment.newInstance("已结束","2"));
        mFragments.add(CouponFragment.newInstance("已作废","3"));
        return mFragments;
    }

}
