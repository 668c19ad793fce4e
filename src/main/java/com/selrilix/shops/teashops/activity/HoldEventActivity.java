/*
 * Shows a screen whose title is set on start and which fetches, for the logged-in session user, a
 * type listing from the server, then fills a looping banner and a tabbed pager from it.
 * preInitData sets the title and calls initView, which reads the session user and calls loadType.
 * Only a successful response reaches fillData, so the banner and tabs stay empty until then. The
 * private mActivity and mUserInfo fields hide any inherited fields of those names, so this class
 * reads only the values it assigns itself.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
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

public class HoldEventActivity extends BaseBusActivity {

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

    private HoldEventActivity mActivity;
    private UserInfo mUserInfo;
    /**
     * Parsed response body, null until a successful loadType response; fillData reads it, so
     * fillData must only run after it is set.
     */
    private TypeInfo bean;

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        mActivity = this;
        mTvTitle.setText("百家艺廊");
        initView();
    }

    private void initView() {
        mActivity = this;
        // Every request parameter in loadType is read from this user, so the session must hold a
        // logged-in user before this screen starts.
        mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        loadType();
    }

    private void loadType() {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        params.put("superType", "2");
        VolleyRequest.RequestPost(this, "https://www.merchant-api.example/api/ctt/typies", "getTypies", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                CommonUtils.printErrLog("getTypies...:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A body whose success flag is false or missing shows the server's info text;
                    // a body that is not JSON, or that fails without an info field, falls into the
                    // JSONException branch and shows the generic toast.
                    if (jsonObject.optBoolean("success")) {
                        String data = jsonObject.optString("data");
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // The data field is taken as a string and parsed a second time, this time
                        // into TypeInfo.
                        bean = gson.fromJson(data, TypeInfo.class);
                        fillData();
                    } else {
                        Toast.makeText(mActivity, jsonObject.getString("info"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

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
        LoopImageUtil.initLoopImage(mActivity, mRpvViewpager, bean.getBanners());
        HeadLineAdapter adapter = new HeadLineAdapter(getSupportFragmentManager(), bean.getList(),false);
        mViewpager.setAdapter(adapter);
        // The tab layout is attached only after the adapter is set, since it builds its tabs from
        // the pager's adapter.
        mSlidingTablayout.setViewPager(mViewpager);
    }
}
