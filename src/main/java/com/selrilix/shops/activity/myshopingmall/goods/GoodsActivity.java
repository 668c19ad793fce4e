/*
 * Product management screen that pairs a ViewPager of four list fragments with a TabLayout. The
 * pages are, in order: on sale, store-manager picks, hot-sale ranking and delisted, with the
 * middle two being the same fragment class built with "recommend" and "hot". The header's add
 * action opens the new-product form.
 */
package com.selrilix.shops.activity.myshopingmall.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.FragmentAdapter;
import com.selrilix.shops.fragments.goods.GoodsFragment;
import com.selrilix.shops.fragments.goods.HotgoodsFragment;
import com.selrilix.shops.fragments.goods.OffGoodsFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 商品上下架：出售中、店长推荐、热销排行、已下架四个标签页，右上角新增商品。
 */
public class GoodsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab labels by page index; their order must match the fragment list built in onCreate.
     */
    private static final String[] TITLES = {"出售中", "店长推荐", "热销排行", "已下架"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_tabs);
        ((TextView) findViewById(R.id.headtitle)).setText("商品管理");
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        View add = findViewById(R.id.add_action);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(this);
        List<Fragment> pages = Arrays.<Fragment>asList(GoodsFragment.newInstance("", ""),
                HotgoodsFragment.newInstance("recommend"), HotgoodsFragment.newInstance("hot"), new OffGoodsFragment());
        ViewPager pager = (ViewPager) findViewById(R.id.vp_goods);
        // With a limit of 3 and four pages, every page stays alive while swiping, so no tab's view
        // is torn down and rebuilt when it is revisited.
        pager.setOffscreenPageLimit(TITLES.length - 1);
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), pages));
        TabLayout tabs = (TabLayout) findViewById(R.id.tl_goods);
        tabs.setupWithViewPager(pager);
        // Runs after setupWithViewPager, which creates the tabs from the adapter; labels set
        // before that call would be replaced.
        for (int i = 0; i < TITLES.length; i++) {
            tabs.getTabAt(i).setText(TITLES[i]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.add_action:
                startActivity(new Intent(this, AddNewGoodsActivity.class));
                break;
        }
    }
}
