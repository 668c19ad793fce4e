/*
 * Hosts the cashier screen's two tabs in the fly_cashierchange container: the goods checkout
 * fragment and the keypad collection fragment. showFragment hides every fragment created so far,
 * then adds the chosen one on first use or shows it again. Each fragment is therefore built once
 * per activity and kept while hidden. The tab buttons restyle the title bar and tab texts before
 * switching, and position records the visible tab so it is written to the saved instance state.
 * The header's record button opens CashierRecordActivity.
 */
package com.selrilix.shops.activity.cashier.cashierchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;

public class CashierStandActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Tab indices accepted by showFragment and stored under POSITION; any other value only hides
     * both fragments.
     */
    public static final int FRAGMENT_ONE = 0;
    public static final int FRAGMENT_TWO = 1;
    public static final String POSITION = "position";
    //Fragment的标题一行
    private RelativeLayout layoutTitle;
    //Header部分的左边按钮
    private LinearLayout line_backe_image;
    //收银
    private TextView salingGoods;
    //推荐商品
    private TextView recommendGoods;
    private TextView record;
    private CashierGoodsFragment goodsFragment;
    private CollectionFragment collectionFragment;
    private FragmentManager fragmentManager;
    /**
     * Index last passed to showFragment, written into the saved state.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_stand);
        initView();
        setListener();
        // Must be set before showFragment, which begins its transaction from it.
        fragmentManager = getSupportFragmentManager();
        showFragment(FRAGMENT_ONE);
    }

    /**
     * 初始化显示哪个Fragment
     */
    public void showFragment(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding first leaves only the fragment chosen below visible after commit.
        hideFragment(fragmentTransaction);
        position = index;
        switch (index) {
            case FRAGMENT_ONE:
                if (goodsFragment == null) {  //如果没有此fragment则初始化一个fragment并添入到fragmentTransaction中
                    goodsFragment = new CashierGoodsFragment();
                    fragmentTransaction.add(R.id.fly_cashierchange, goodsFragment);
                } else {
                    fragmentTransaction.show(goodsFragment);
                }
                break;
            case FRAGMENT_TWO:
                if (collectionFragment == null) {
                    collectionFragment = new CollectionFragment();

                    fragmentTransaction.add(R.id.fly_cashierchange, collectionFragment);
                } else {
                    fragmentTransaction.show(collectionFragment);
                }
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * 隐藏Fragment
     */
    public void hideFragment(FragmentTransaction fragmentTransaction) {
        if (goodsFragment != null) {
            fragmentTransaction.hide(goodsFragment);
        }
        if (collectionFragment != null) {
            fragmentTransaction.hide(collectionFragment);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current tab index so onRestoreInstanceState can show that tab again.
        outState.putInt(POSITION, position);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        int position = savedInstanceState.getInt(POSITION);
        // Runs after onCreate has already shown FRAGMENT_ONE, so this switches to the saved tab.
        showFragment(position);
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void initView() {
        layoutTitle = findViewById(R.id.rll_cashierstand_title);
        line_backe_image = findViewById(R.id.line_backe_image);
        salingGoods = findViewById(R.id.salingGoods);
        recommendGoods = findViewById(R.id.recommendGoods);
        record = findViewById(R.id.tv_addgoods);
        record.setVisibility(View.VISIBLE);
        record.setText("收银记录");
        // The checkout tab starts selected, matching the FRAGMENT_ONE that onCreate shows.
        salingGoods.setSelected(true);
        recommendGoods.setSelected(false);
    }

    private void setListener() {
        record.setOnClickListener(this);
        salingGoods.setOnClickListener(this);
        recommendGoods.setOnClickListener(this);
        line_backe_image.setOnClickListener(this);
    }

    /**
     * 增加Fragment
     *
     * @param fragment Fragment对象
     * @param tag      该Fragment的标志，用于查找
     */
    private void addFragment(Fragment fragment, String tag) {
        //获得FragmentManager管理器
        FragmentManager fm = getSupportFragmentManager();
        //开启碎片事务
        FragmentTransaction transaction = fm.beginTransaction();
        //添加碎片
        transaction.add(R.id.fly_cashierchange, fragment, tag);
        transaction.commit();
    }

    /**
     * 替换Fragment
     *
     * @param fragment Fragment对象
     * @param tag      该Fragment的标志，用于查找
     */
    private void replaceFragment(Fragment fragment, String tag) {
        //获得FragmentManager管理器
        FragmentManager fm = getSupportFragmentManager();
        //开启碎片事务
        FragmentTransaction transaction = fm.beginTransaction();
        //替换当前显示的碎片
        transaction.replace(R.id.fly_cashierchange, fragment, tag);
        // replace removes the fragments already in the container before adding this one, unlike
        // the hide and show used by showFragment.
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.line_backe_image) {
            finish();
        } else if (id == R.id.salingGoods) {
            // Checkout tab: brown title bar and selector background, selected state moved to it,
            // then the goods fragment is shown.
            layoutTitle.setBackgroundResource(R.color.hintbrown);
            salingGoods.setBackgroundResource(R.drawable
                    .auto_bg_navi_parking_index_selector_day);
            salingGoods.setTextColor(getResources().getColor
                    (R.color.tv_color_yellow_shallow));
            recommendGoods.setTextColor(getResources().getColor
                    (R.color.auto_color_000000));
            salingGoods.setSelected(true);
            recommendGoods.setSelected(false);
            showFragment(FRAGMENT_ONE);

        } else if (id == R.id.recommendGoods) {
            // Collection tab: the title bar and the checkout tab take the red title colour, the
            // text colours swap, and the collection fragment is shown.
            layoutTitle.setBackgroundResource(R.color.tv_color__title_red);
            salingGoods.setBackgroundResource(R.color.tv_color__title_red);
            salingGoods.setTextColor(getResources().getColor
                    (R.color.auto_color_ffffff));
            recommendGoods.setTextColor(getResources().getColor(R.color.tv_color_red));
            recommendGoods.setSelected(true);
            salingGoods.setSelected(false);
            showFragment(FRAGMENT_TWO);
        } else if (id == R.id.tv_addgoods) {
            // The record button opens the cashier record list over this screen.
            startActivity(new Intent(CashierStandActivity.this, CashierRecordActivity.class));
        }
    }
}
