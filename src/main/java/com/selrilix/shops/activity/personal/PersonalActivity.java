/*
 * Shows a personal centre: a header with the logged-in merchant's logo and name, and a list of
 * menu rows that each open another screen. initData builds the row models from mTexts and an icon
 * array. It must run before initView because the adapter is given mlist. Row taps are dispatched
 * by the row's label text, and the back button closes the activity.
 */
package com.selrilix.shops.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.TaskVisitorOrderActivity;
import com.selrilix.shops.activity.myshopingmall.shopmanager.IdentityMsgActivity;
import com.selrilix.shops.activity.personal.setting.SettingActivity;
import com.selrilix.shops.activity.store.recommend.RecommendBusinessActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.OrderTypeInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.AtyContainer;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.views.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonalActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout line_backe_image;
    private TextView headtitle;

    private RoundedImageView image_logo;
    private TextView tv_shop_name;
    private ListView listview_personal;

    /**
     * These labels are both the shown text and the keys matched in onItemClick, so a label changed
     * here must change there too or its row stops responding.
     */
    private String[] mTexts = new String[]{"我的任务", "邀请好友",  "账号信息" ,"设置"};
    private List<OrderTypeInfo> mlist;
    /**
     * Sent as the "choice" extra when the task screen is opened, so that screen receives choice=1.
     */
    private final int TODAY_TASK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Registers this activity with the shared AtyContainer instance.
        AtyContainer.getInstance().addActivity(this);
        initData();
        initView();
    }

    private void initData() {
        int[] mImages = new int[]{R.mipmap.wdrw, R.mipmap.yqhy, R.mipmap.identifyinfo, R.mipmap.ima_setting, R.mipmap.set};
        mlist = new ArrayList<>();
        // The loop is bounded by mTexts.length, so each label gets the icon at the same index and
        // mlist holds exactly four rows; mImages must have at least as many entries as mTexts.
        for (int i = 0; i < mTexts.length; i++) {
            OrderTypeInfo orderTypeInfo = new OrderTypeInfo();
            orderTypeInfo.setOrderTypeName(mTexts[i]);
            orderTypeInfo.setOrderTypeImage(mImages[i]);
            mlist.add(orderTypeInfo);
        }
    }

    private void initView() {
        line_backe_image = findViewById(R.id.line_backe_image);
        headtitle = findViewById(R.id.headtitle);
        headtitle.setText("个人中心");

        image_logo = findViewById(R.id.image_logo);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        UserInfo mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        // With no stored login user, the logo and name keep their layout defaults.
        if (mUserInfo != null) {
            ImageUtil.setImageCircle(image_logo, mUserInfo.getMerchantLogo());
            tv_shop_name.setText(mUserInfo.getMerchantName());
        }

        listview_personal = findViewById(R.id.listview_personal);
        PowerfulAdapter<OrderTypeInfo> orderAdapter = new PowerfulAdapter<OrderTypeInfo>(this, mlist, R.layout.order_listview_item) {
            @Override
            public void convert(ViewHolder helper, OrderTypeInfo item) {
                helper.setTextToTextView(R.id.order_text, item.getOrderTypeName());
                helper.setResourceToImageView(R.id.order_image, item.getOrderTypeImage());
            }

            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {

            }
        };

        listview_personal.setAdapter(orderAdapter);
        listview_personal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping the third row (position 2) reads "账号信息" from mlist and
                // opens IdentityMsgActivity; a label with no matching case does nothing.
                switch (mlist.get(position).getOrderTypeName()) {
                    case "我的任务":
                        Intent intent1 = new Intent(PersonalActivity.this, TaskVisitorOrderActivity.class);
                        intent1.putExtra("choice", TODAY_TASK);
                        startActivity(intent1);
                        break;
                    case "邀请好友":
                        Intent intent2 = new Intent(PersonalActivity.this, RecommendBusinessActivity.class);
                        startActivity(intent2);
                        break;
                    case "账号信息":
                        Intent intent3 = new Intent(PersonalActivity.this, IdentityMsgActivity.class);
                        startActivity(intent3);
                        break;
                    case "设置":
                        Intent intent = new Intent(PersonalActivity.this, SettingActivity.class);
                        startActivity(intent);
                        break;


                }
            }
        });
        // The back button is the only view routed to this activity's onClick; list rows use their
        // own item listener.
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
        }
    }


}
