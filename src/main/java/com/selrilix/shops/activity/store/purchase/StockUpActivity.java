/*
 * Hosts a stock-up browsing screen. initData reads three category ids from the launching Intent,
 * and initView sets the title and shows the top-right text as a link to StockUpListActivity.
 * onCreate runs initData before building the fragment so that StockupFragment.newInstance receives
 * those ids. The fragment is added only on a fresh start.
 */
package com.selrilix.shops.activity.store.purchase;

import android.content.Intent;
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
import com.selrilix.shops.fragments.stockupgoods.StockupFragment;

/**
 * 备货
 */

public class StockUpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * -1 is the default used when the Intent carries no such extra; initData overwrites all three
     * ids.
     */
    private int mFirstTypeId = -1;
    private int mSecondTypeId = -1;
    private int mThirdTypeId = -1;
    private TextView headtitle;
    private LinearLayout line_backe_image;
    private ImageView moreImage;
    private TextView tv_add_recommend;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockup);
        initData();
        initView();
        // savedInstanceState is null only on a fresh start. After recreation the fragment manager
        // restores the fragment tagged "stockup" itself, and adding it again would stack a second
        // copy in the same container.
        if (savedInstanceState == null) {
            addFragment(StockupFragment.newInstance(mFirstTypeId, mSecondTypeId, mThirdTypeId),"stockup");
        }

    }

    private void initData() {
        Intent intent = getIntent();
        mFirstTypeId = intent.getIntExtra("FirstTypeId", -1);
        mSecondTypeId = intent.getIntExtra("SecondTypeId", -1);
        mThirdTypeId = intent.getIntExtra("ThirdTypeId", -1);
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("寻找货源");
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
        tv_add_recommend = (TextView) findViewById(R.id.tv_add_recommend);
        tv_add_recommend.setText("货单");
        // The text view is made visible here; the layout's own visibility setting is not relied
        // on.
        tv_add_recommend.setVisibility(View.VISIBLE);
        tv_add_recommend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.line_backe_image) {//返回
            finish();
        } else if (id == R.id.tv_add_recommend) {
            Intent intent = new Intent(this, StockUpListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 添加fragment
     */
    private void addFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.containerfram, fragment, tag);
        // commit queues the transaction, so the fragment is attached on a later pass of the main
        // thread rather than before this method returns.
        transaction.commit();
    }
}
