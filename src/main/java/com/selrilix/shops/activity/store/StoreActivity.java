/*
 * Runs the store hub screen. onCreate inflates the layout, and initView makes this activity the
 * click listener for the header and menu rows. Its single onClick switches on the clicked view's
 * id to either finish the screen or start another activity. showPOP builds a guide popup and dims
 * the window behind it to alpha 0.4. Tapping the guide image dismisses the popup, and both that
 * path and the popup's dismiss listener call okBackColor to restore alpha 1.0. mPopWindow is
 * shared between showPOP and onClick, so the guide-image case needs showPOP to have run first.
 */
package com.selrilix.shops.activity.store;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.cashier.MyWalletActivity;
import com.selrilix.shops.activity.statistic.StatisticsHomeActivity;
import com.selrilix.shops.activity.store.Recruitment.RecruitmentActivity;
import com.selrilix.shops.activity.store.StoreStudy.StoreStudyListActivity;
import com.selrilix.shops.activity.store.localinventory.LocalInventoryActivity;
import com.selrilix.shops.activity.store.purchase.StockUpActivity;
import com.selrilix.shops.activity.store.salemanager.MySalesListActivity;
import com.selrilix.shops.entity.OrderTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class StoreActivity  extends AppCompatActivity implements View.OnClickListener {
    private TextView headtitle;
    private LinearLayout line_backe_image;
    private ListView listview_store;
    private String [] mTexts=new String[]{"店铺笔记","商户引荐","货源","我的茶艺师","招聘"};
    private List<OrderTypeInfo> mlist;
    private LinearLayout line_add_contact,line_vip_manager,line_coupons,line_invited,line_lottery_draw,
            line_bargain,line_wins,line_wait,mPantent;
    private Intent intent;
    /**
     * Assigned in showPOP and dismissed in onClick; the guide image that triggers that case is
     * inflated by showPOP, so the field is set by the time the case runs.
     */
    private PopupWindow mPopWindow;
    private ImageView imgGuide;
    /**
     * Guide images; showPOP puts only index 0 into the guide ImageView.
     */
    private int[] img = {R.mipmap.page3};
    /**
     * Counts taps on the guide image; each tap also closes the popup.
     */
    private int clickCount=0;
    private SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        // Must follow setContentView, because findViewById searches the layout set there; before
        // it the lookups return null and registering listeners would throw.
        initView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SharedPreferences sharedPreferences2 = getSharedPreferences("is", MODE_PRIVATE);
        editor = sharedPreferences2.edit();
    }
    public void showPOP() {
        View view = getLayoutInflater().inflate(R.layout.layout_guide, null);
        // Width fills the parent and height wraps the guide layout; the false focus flag is
        // overridden by setFocusable(true) below.
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        imgGuide = (ImageView) view.findViewById(R.id.img_main);
        imgGuide.setImageResource(img[0]);
        imgGuide.setOnClickListener(this);
        view.findViewById(R.id.rll_guide_start).setOnClickListener(this);

        // Lowering alpha to 0.4 fades the whole activity window behind the guide; setAttributes
        // pushes the changed params back so the window redraws with them.
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it, which fires the dismiss listener below.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setAnimationStyle(R.style.MyPopAnimation);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        // Restores opacity however the popup closes, whether by an outside touch, the back key or
        // an explicit dismiss().
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                okBackColor();
            }
        });
    }

    /**
     * Sets window alpha back to 1.0; a guide-image tap reaches it twice, once from onClick and
     * once from the dismiss listener, and repeating it leaves the same result.
     */
    public void okBackColor() {
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Finds the header and menu rows in the content view and registers this activity on each, so
     * every tap is routed through onClick by view id.
     */
    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("门店");
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
        findViewById(R.id.line_add_contact).setOnClickListener(this);
        line_vip_manager = (LinearLayout) findViewById(R.id.line_vip_manager);
        line_vip_manager.setOnClickListener(this);
        line_coupons = (LinearLayout) findViewById(R.id.line_coupons);
        line_coupons.setOnClickListener(this);
        line_invited = (LinearLayout) findViewById(R.id.line_invited);
        line_invited.setOnClickListener(this);
        line_lottery_draw = (LinearLayout) findViewById(R.id.line_lottery_draw);
        line_lottery_draw.setOnClickListener(this);
        line_bargain = (LinearLayout) findViewById(R.id.line_bargain);
        line_bargain.setOnClickListener(this);
        line_wins = (LinearLayout) findViewById(R.id.line_wins);
        line_wins.setOnClickListener(this);
        line_wait = (LinearLayout) findViewById(R.id.line_wait);
        line_wait.setOnClickListener(this);
        mPantent = (LinearLayout) findViewById(R.id.activity_store);

    }

    private void initdata() {
        int[] img2=new int[]{
                R.mipmap.storenote,R.mipmap.storerecommend,R.mipmap.supplyofgoods,R.mipmap.mysale,R.mipmap.recruit,R.mipmap.onlinestudy };
        mlist=new ArrayList<OrderTypeInfo>();
        OrderTypeInfo o=null;
        for(int i=0;i<mTexts.length;i++){
            o=new OrderTypeInfo();
            o.setOrderTypeName(mTexts[i]);
            o.setOrderTypeImage(img2[i]);
            mlist.add(o);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The guide image only exists inside the popup layout, so this case can only fire
            // after showPOP has created mPopWindow.
            case R.id.img_main:
                clickCount++;
                mPopWindow.dismiss();
                okBackColor();
                break;
            case R.id.line_backe_image:
                // Closes this screen and returns to whatever activity is below it on the back
                // stack.
                finish();
                break;
            case R.id.line_add_contact: //我的业绩
                // Each row case starts its target screen on top of this one without finishing it,
                // so back returns here.
                startActivity(new Intent(StoreActivity.this,MySalesListActivity.class));
                break;
            case R.id.line_vip_manager:
                startActivity(new Intent(StoreActivity.this,RecruitmentActivity.class));
                break;
            case R.id.line_coupons:
                intent=new Intent(StoreActivity.this,StoreStudyListActivity.class);
                startActivity(intent);
                break;
            case R.id.line_invited:
                startActivity(new Intent(StoreActivity.this,StockUpActivity.class));
                break;
            case R.id.line_lottery_draw: //库存查询
                intent=new Intent(StoreActivity.this, LocalInventoryActivity.class);
                startActivity(intent);
                break;
            case R.id.line_bargain:  //我的钱包
                startActivity(new Intent(StoreActivity.this,MyWalletActivity.class));
                break;
            case R.id.line_wins://销售统计
                startActivity(new Intent(StoreActivity.this,StatisticsHomeActivity.class));
                break;
        }
    }
}
