/*
 * Shows a titled screen of content categories for the logged-in merchant user, with a banner
 * carousel on top and one pager tab per category below. On start it reads the title from the
 * launching intent, posts the user's session fields to the type-listing endpoint, parses the
 * response's data field into TypeInfo and then fills the carousel, pager and tab strip from it.
 * fillData runs only when the server reports success, so the views are populated only after that
 * response arrives.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.jude.rollviewpager.RollPagerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HeadLineActivity extends BaseBusActivity {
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
     * Holds the parsed response; fillData reads it.
     */
    private TypeInfo bean;
    private HeadLineActivity mActivity;
    private UserInfo mUserInfo;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_headline;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        mActivity = this;
        String title = getIntent().getStringExtra("Title");
        // A missing or empty Title extra leaves the title blank.
        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        initView();
    }

    private void initView() {
        mActivity = this;
        // The session's logged-in user supplies every field of the request that loadType sends
        // next.
        mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        loadType();
    }

    private void loadType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        map.put("sysToken", mUserInfo.getSysToken());
        map.put("userType", String.valueOf(mUserInfo.getIsService()));
        map.put("superType", "0");
        String url = "https://www.shop-api.example/api/ctt/typies";
        VolleyRequest.RequestPost(this, url, "getTypies", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    boolean success = object.optBoolean("success");
                    if (success) {
                        String data = object.optString("data");
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // The data field is parsed into TypeInfo with Gson before fillData uses
                        // it.
                        bean = gson.fromJson(data, TypeInfo.class);
                        fillData();

                    } else {
                        // getString throws when info is absent, which lands in the catch below and
                        // shows a generic network-error toast instead.
                        showToast(object.getString("info"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("网络错误");
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });

    }

    @OnClick({R.id.iv_toback})
    public void onViewClicked() {
        finish();
    }

    private void fillData() {
        // Banners feed the carousel, and the category list feeds the pager adapter.
        LoopImageUtil.initLoopImage(mActivity, mRpvViewpager, bean.getBanners());
        HeadLineAdapter adapter = new HeadLineAdapter(getSupportFragmentManager(), bean.getList(), false);
        mViewpager.setAdapter(adapter);
        // The tab strip is attached after the adapter is set so it can build its tabs from the
        // adapter's pages.
        mSlidingTablayout.setViewPager(mViewpager);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the back-icon handler to this activity after the
        // base onCreate.
        ButterKnife.bind(this);
    }
}
