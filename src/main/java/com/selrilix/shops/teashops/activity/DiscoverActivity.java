/*
 * Shows a screen of banner images above a set of tabbed pages, both built from a category list
 * fetched from the server. preInitData reads the starting tab and title from the launching intent,
 * then initView takes the logged-in user from the session and loadType posts a request with that
 * user's identifiers. A successful reply is parsed into a TypeInfo, and fillData feeds its banners
 * to the carousel and its list to a pager adapter linked to the sliding tab strip. The back button
 * only finishes the activity.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.adapter.HeadLineAdapter;
import com.selrilix.shops.teashops.entity.TypeInfo;
import com.selrilix.shops.teashops.util.LoopImageUtil;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.jude.rollviewpager.RollPagerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverActivity extends BaseBusActivity {


    @BindView(R.id.rpv_viewpager)
    RollPagerView mRpvViewpager;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sliding_tablayout)
    SlidingTabLayout mSlidingTablayout;
    /**
     * Read from the session before loadType runs; its merchant id, user id, token and service flag
     * become request parameters, so a logged-in user is required.
     */
    private UserInfo mUserInfo;
    /**
     * Set only by a successful reply and read by fillData, which runs right after it is assigned.
     */
    private TypeInfo bean;
    private DiscoverActivity mActivity;
    /**
     * Starting tab, taken from the intent's TabIndex extra or 0 when it is absent, and applied
     * only once the pager has its adapter.
     */
    private int mTabIndex = 0;

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        mTabIndex = intent.getIntExtra("TabIndex", 0);
        mActivity = this;
        String title = intent.getStringExtra("Title");
        // A missing or empty Title extra shows as blank text.
        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        initView();
    }

    private void initView() {
        mActivity = this;
        mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        loadType();
    }


    private void loadType() {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        params.put("superType", "3");
        VolleyRequest.RequestPost(DiscoverActivity.this, "https://www.teashop.example/api/ctt/typies",
                "getTypies", params, new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        CommonUtils.printErrLog("getTypies...:" + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            // optBoolean yields false for a missing or non-boolean key, so such
                            // replies take the error branch, where getString throws if info is
                            // absent and the catch shows the network-error toast.
                            boolean success = object.optBoolean("success");
                            if (success) {
                                String data = object.optString("data");
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                bean = gson.fromJson(data, TypeInfo.class);
                                fillData();
                            } else {
                                String info = object.getString("info");
                                Toast.makeText(mActivity, info, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mActivity, "网络错误", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Request failures are ignored here, so the banners and tabs stay empty.
                    @Override
                    public void onMyError(VolleyError error) {
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_headline;
    }

    @OnClick(R.id.iv_toback)
    public void onViewClicked() {
        finish();
    }

    private void fillData() {
        // 轮播图片
        LoopImageUtil.initLoopImage(mActivity, mRpvViewpager, bean.getBanners());
        //Fragment
        HeadLineAdapter adapter = new HeadLineAdapter(getSupportFragmentManager(), bean.getList(), false);
        // The tab strip reads its pages from the pager's adapter, so the adapter is set before
        // setViewPager, and setCurrentItem comes last so the saved tab index has pages to select.
        mViewpager.setAdapter(adapter);
        mSlidingTablayout.setViewPager(mViewpager);
        mViewpager.setCurrentItem(mTabIndex);
    }
}
