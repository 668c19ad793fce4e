/*
 * Hosts the bargaining activity lists behind four tabs, each of which shows an AllFragment for one
 * state. onCreate adds an "all" fragment, and onPostResume switches back to the All tab and
 * replaces the fragment on every resume. Tab clicks swap in a new fragment for that tab's state
 * key, so each switch loads again from page one.
 */
package com.selrilix.shops.activity.fans.vipmanager.bargainingacction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;

public class BargainingAcctionActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView addgoods;
    private TextView offGoods, salingGoods, recommendGoods, hotGoods;
    private LinearLayout line_backe_image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargaining_acction);
        initView();
        setListener();
        AllFragment allFragment = AllFragment.newInstance("all");
        addFragment(allFragment,"all");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        salingGoods.setSelected(true);
        recommendGoods.setSelected(false);
        hotGoods.setSelected(false);
        offGoods.setSelected(false);
        AllFragment allFragment = AllFragment.newInstance("all");
        replaceFragment(allFragment,"all");
    }

    private void initView() {
        salingGoods = (TextView) findViewById(R.id.salingGoods);
        recommendGoods = (TextView) findViewById(R.id.recommendGoods);
        hotGoods = (TextView) findViewById(R.id.hotGoods);
        offGoods = (TextView) findViewById(R.id.offGoods);
        addgoods = (ImageView) findViewById(R.id.addgoods);
        addgoods.setVisibility(View.INVISIBLE);
        // The tab labels read All, Not started, In progress and Ended; onClick maps each one to a
        // state key.
        salingGoods.setText("全部");
        recommendGoods.setText("未开始");
        hotGoods.setText("进行中");
        offGoods.setText("已结束");

        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        // All starts selected to match the fragment added in onCreate.
        salingGoods.setSelected(true);
        recommendGoods.setSelected(false);
        hotGoods.setSelected(false);
        offGoods.setSelected(false);
    }

    private void setListener() {
        salingGoods.setOnClickListener(this);
        recommendGoods.setOnClickListener(this);
        hotGoods.setOnClickListener(this);
        offGoods.setOnClickListener(this);
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab marks itself selected, clears the other three and replaces the container with a
        // new AllFragment for its key: All to all, Not started to nostart, In progress to
        // starting, Ended to end.
        switch (v.getId()){
            case R.id.salingGoods:
                salingGoods.setSelected(true);
                recommendGoods.setSelected(false);
                hotGoods.setSelected(false);
                offGoods.setSelected(false);
                AllFragment allFragment = new AllFragment();
                replaceFragment(allFragment.newInstance("all"),"all");
                break;
            case R.id.recommendGoods:
                recommendGoods.setSelected(true);
                salingGoods.setSelected(false);
                hotGoods.setSelected(false);
                offGoods.setSelected(false);
                AllFragment noStart = new AllFragment();
                replaceFragment(noStart.newInstance("nostart"),"nostart");
                break;
            case R.id.hotGoods:
                hotGoods.setSelected(true);
                offGoods.setSelected(false);
                recommendGoods.setSelected(false);
                salingGoods.setSelected(false);
                AllFragment Starting = new AllFragment();
                replaceFragment(Starting.newInstance("starting"),"starting");
                break;
            case R.id.offGoods:
                offGoods.setSelected(true);
                recommendGoods.setSelected(false);
                salingGoods.setSelected(false);
                hotGoods.setSelected(false);
                AllFragment end = new AllFragment();
                replaceFragment(end.newInstance("end"),"end");
                break;
            case R.id.line_backe_image:
                finish();
                break;
        }
    }
    /**
     * Adds the first fragment into bargainingContainer, tagged with its state key.
     */
    private void addFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.bargainingContainer, fragment, tag);
        transaction.commit();
    }
    /**
     * Replaces whatever fragment is in bargainingContainer, so only one list is live at a time.
     */
    private void replaceFragment( Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.bargainingContainer, fragment, tag);
        transaction.commit();
    }
}
