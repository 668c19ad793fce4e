/*
 * Shows merchant referrals in three ViewPager tabs, one per review state, and opens the
 * add-referral screen from a header button. onCreate looks up the views, builds one fragment per
 * state, binds the pager to the tab strip and then wires the clicks. Each step uses fields set by
 * the step before it, so that order must hold. On every resume the pager adapter is told its data
 * changed.
 */
package com.selrilix.shops.activity.store.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.FragmentAdapter;
import com.selrilix.shops.fragments.recommendbusiness.RecommendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户引荐列表，按审核状态分页，点击添加按钮新增引荐
 */
public class RecommendBusinessActivity extends BaseActivity implements View.OnClickListener {


    private FragmentAdapter mAdapter;
    private TabLayout Tablayout;
    private ViewPager ViewPager;
    private TextView headtitle, tv_add_recommend;
    private LinearLayout line_backe_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // initView must run first, because setData and setListener dereference the views it finds.
        initView();
        setData();
        setListener();

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // This runs after each resume, including the return from RecommendNewBussinessActivity.
        // The adapter exists by then because onCreate always runs first.
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        headtitle = findViewById(R.id.headtitle);
        Tablayout = findViewById(R.id.Tablayout);
        ViewPager = findViewById(R.id.ViewPager);
        line_backe_image = findViewById(R.id.line_backe_image);
        tv_add_recommend = findViewById(R.id.tv_add_recommend);
        tv_add_recommend.setVisibility(View.VISIBLE);
    }

    private void setData() {
        headtitle.setText("商户引荐");
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), initdata());
        ViewPager.setAdapter(mAdapter);
        // Call this only once the adapter is set on the pager, so the strip gets one tab per
        // fragment from initdata.
        Tablayout.setupWithViewPager(ViewPager);
    }


    private void setListener() {
        line_backe_image.setOnClickListener(this);
        tv_add_recommend.setOnClickListener(this);
        tv_add_recommend.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.tv_add_recommend:
                // No result is expected here. The list refresh comes from onPostResume instead.
                startActivity(new Intent(RecommendBusinessActivity.this, RecommendNewBussinessActivity.class));
                break;
        }
    }


    private List<Fragment> initdata() {
        // List order is tab order: "0" under review, "1" approved, "2" rejected, each paired with
        // its label.
        List<Fragment> tabsFragments = new ArrayList<>();
        tabsFragments.add(new RecommendFragment().newInstance("审核中", "0"));
        tabsFragments.add(new RecommendFragment().newInstance("通过", "1"));
        tabsFragments.add(new RecommendFragment().newInstance("不通过", "2"));
        return tabsFragments;
    }
}
