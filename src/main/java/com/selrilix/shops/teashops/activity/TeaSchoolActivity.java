/*
 * Shows a banner carousel above a tabbed pager of content categories, both filled from one server
 * request made when the screen starts. preInitData reads the todayTask flag from the launching
 * intent and the logged-in user, then calls loadType. A successful response is parsed into bean,
 * and fillData builds the banners, pager and tabs from it. Pages inside the pager start activities
 * through a callback so their results arrive here; a share result is recorded and, for a
 * today-task launch, handed back to the caller when the user leaves by either back route.
 */
package com.selrilix.shops.teashops.activity;

import android.app.Activity;
import android.content.Intent;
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

public class TeaSchoolActivity extends BaseBusActivity {
    private TeaSchoolActivity mActivity;
    /**
     * Comes from the launching intent's todayTask extra, false when absent. It decides whether
     * sendResult sets a result and is also passed to the pager adapter.
     */
    private boolean isTodayTask;

    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private TypeInfo bean;
    private UserInfo mUserInfo;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_headline;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        mActivity = this;
        mTvTitle.setText("精品汇");
        initData();
        initView();
    }

    private void initData() {
        isTodayTask = getIntent().getBooleanExtra("todayTask", false);
    }

    private void initView() {
        mActivity = this;
        mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        // mUserInfo must be set before this call because loadType reads its ids and token for the
        // request.
        loadType();
    }

    /**
     * 加载类型列表
     */
    private void loadType() {
        String url = "https://shop-api.example/api/ctt/typies";
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        map.put("sysToken", mUserInfo.getSysToken());
        map.put("userType", String.valueOf(mUserInfo.getIsService()));
        map.put("superType", "1");
        VolleyRequest.RequestPost(mActivity, url, "getTypies", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                CommonUtils.printErrLog("getTypies...:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        String typies = jsonObject.optString("data");
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // The data field is read as a string and parsed whole into TypeInfo;
                        // fillData runs only after that succeeds, since it reads bean.
                        bean = gson.fromJson(typies, TypeInfo.class);
                        fillData();
                    } else {
                        // A rejected request shows the server's info text and leaves the banners
                        // and pager empty.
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


    @OnClick(R.id.iv_toback)
    public void onViewClicked() {
        // The result has to be set before finish, because a result set after finishing does not
        // reach the caller.
        sendResult();
        finish();
    }


    private void fillData() {
        LoopImageUtil.initLoopImage(mActivity, mRpvViewpager, bean.getBanners());
        HeadLineAdapter adapter = new HeadLineAdapter(getSupportFragmentManager(),bean.getList(), isTodayTask);
        adapter.setCallback(new HeadLineAdapter.Callback() {
            @Override
            public void onStartActivityForResult(Intent intent, int requstCode) {
                // Launching through this activity routes the result to onActivityResult here.
                startActivityForResult(intent,requstCode);
            }
        });
        mViewpager.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
        mSlidingTablayout.setViewPager(mViewpager);
    }


    @BindView(R.id.rpv_viewpager)
    RollPagerView mRpvViewpager;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.sliding_tablayout)
    SlidingTabLayout mSlidingTablayout;

    /**
     * Stays false until a result for request code 10 reports a successful share; sendResult passes
     * its current value back.
     */
    private boolean mIsShareSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the share flag keeps its earlier value.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10:
                mIsShareSuccess = data.getBooleanExtra("shareSuccess",false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        sendResult();
        super.onBackPressed();
    }

    private void sendResult(){
        if (isTodayTask) {
            Intent intent = new Intent();
            intent.putExtra("shareSuccess",mIsShareSuccess);
            // Result code 2 with the shareSuccess extra is sent only for a today-task launch;
            // otherwise no result is set.
            setResult(2,intent);
        }
    }
}
