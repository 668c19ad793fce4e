/*
 * Three-tab screen for today's tasks, visitors and orders, each tab a fragment in one container.
 * The starting tab comes from the "choice" extra, or from the fragment the manager restored after
 * recreation. setData marks that tab selected and adds its fragment, and tab clicks swap in a new
 * fragment. The fragments carry the tags "task", "visitor" and "order", which initData reads back.
 * The order in onCreate matters: choice must be known before setData, and setData needs the views
 * that initView finds.
 */
package com.selrilix.shops.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.fragments.TaskFragment;
import com.selrilix.shops.fragments.TodayOrderFragment;
import com.selrilix.shops.fragments.VisitorFragment;

public class TaskVisitorOrderActivity extends AppCompatActivity implements View.OnClickListener{

    private FrameLayout fragment_container;
    private LinearLayout line_backe_image;

    private TextView  salingGoods ;//今日任务
    private TextView recommendGoods;//今日访客
    private TextView hotGoods;//今日订单
    private TextView devide_line;//分割线
    private TextView offGoods;
    private ImageView addgoods;
    /**
     * Values of choice. 0 and any unknown value fall back to the task tab in setData.
     */
    private final int TODAY_TASK = 1;
    private final int TODAY_VISITOR = 2;
    private final int TODAY_ORDER = 3;
    private int choice = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_order_member);
        initData();
        initView();
        setData();
        setListener();
    }

    private void initData() {
        // A missing extra gives 0, which shows the task tab.
        choice = getIntent().getIntExtra("choice",0);
        // After recreation the fragment manager has already restored the shown tab.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A restored tag other than "visitor" or "order" maps to the task tab.
        if (restored != null) {
            choice = "visitor".equals(restored.getTag()) ? TODAY_VISITOR
                    : "order".equals(restored.getTag()) ? TODAY_ORDER : TODAY_TASK;
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    private void initView() {
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        salingGoods = (TextView) findViewById(R.id.salingGoods);
        salingGoods.setText("今日任务");

        recommendGoods = (TextView) findViewById(R.id.recommendGoods);
        recommendGoods.setText("今日访客");
        hotGoods = (TextView) findViewById(R.id.hotGoods);
        hotGoods.setText("今日订单");
        devide_line = (TextView) findViewById(R.id.devide_line);
        // The layout's divider, extra tab and add button are not used on this screen and are
        // hidden.
        devide_line.setVisibility(View.GONE);
        offGoods = (TextView) findViewById(R.id.offGoods);
        offGoods.setVisibility(View.GONE);
        addgoods = (ImageView) findViewById(R.id.addgoods);
        addgoods.setVisibility(View.GONE);
        fragment_container = (FrameLayout) findViewById(R.id.fragment_container);
    }

    private void setData() {
        // The default branch covers 0 and unknown values and does the same as TODAY_TASK.
        switch (choice){
            case TODAY_TASK:
                salingGoods.setSelected(true);
                recommendGoods.setSelected(false);
                hotGoods.setSelected(false);
                addFragment(new TaskFragment(),"task");
                break;
            case TODAY_VISITOR:
                salingGoods.setSelected(false);
                recommendGoods.setSelected(true);
                hotGoods.setSelected(false);
                addFragment(new VisitorFragment(),"visitor");
                break;
            case TODAY_ORDER:
                salingGoods.setSelected(false);
                recommendGoods.setSelected(false);
                hotGoods.setSelected(true);
                addFragment(new TodayOrderFragment(),"order");
                break;
            default:
                salingGoods.setSelected(true);
                recommendGoods.setSelected(false);
                hotGoods.setSelected(false);
                addFragment(new TaskFragment(),"task");
                break;
        }
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);

        salingGoods.setOnClickListener(this);
        recommendGoods.setOnClickListener(this);
        hotGoods.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Each tab click updates the selected states and replaces the container's fragment with a
        // new instance, even when that tab is already showing.
        switch (v.getId()){
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.salingGoods:
                salingGoods.setSelected(true);
                recommendGoods.setSelected(false);
                hotGoods.setSelected(false);
                replaceFragment(new TaskFragment(),"task");
                break;
            case R.id.recommendGoods:
                salingGoods.setSelected(false);
                recommendGoods.setSelected(true);
                hotGoods.setSelected(false);
                replaceFragment(new VisitorFragment(),"visitor");
                break;
            case R.id.hotGoods:
                salingGoods.setSelected(false);
                recommendGoods.setSelected(false);
                hotGoods.setSelected(true);
                replaceFragment(new TodayOrderFragment(),"order");

                break;

        }
    }
    private void addFragment(Fragment showFragment, String showTag) {
        // When the container already holds a fragment, as after recreation, adding is skipped so
        // two fragments do not stack. The restored fragment stays and matches the tab initData
        // chose.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container,showFragment,showTag);
        transaction.commit();
    }

    private void replaceFragment(Fragment showFragment,String showTag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container holds before adding the new one, so it
        // works whether or not one is present. The commit runs later on the main thread, not
        // immediately.
        transaction.replace(R.id.fragment_container,showFragment,showTag);
        transaction.commit();
    }

}
