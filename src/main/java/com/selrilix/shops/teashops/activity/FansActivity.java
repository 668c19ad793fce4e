/*
 * Shows a merchant's customer list in a paged, pull-to-refresh EasyRecyclerView, with two tabs:
 * new customers and all customers. The all-customers tab also shows three sortable columns. Tab
 * clicks, sort-column clicks, pull-to-refresh and load-more all end in loadData. loadData builds a
 * POST from the logged-in UserInfo and the fields pageIndex, pageSize, mNew, sortName and
 * sortType. Its callback fills the adapter and the two count labels, and steps pageIndex back when
 * a page fails or comes back empty. preInitData must create the adapter before the first loadData,
 * because the callback writes into it.
 */
package com.selrilix.shops.teashops.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.entity.VipInfo;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.Constants;
import com.selrilix.shops.teashops.adapter.FansListAdapter;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FansActivity extends BaseBusActivity {

    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    private FansActivity mActivity;//上下文
    /**
     * Page number, sent as startIndex. It starts at 1, onRefreshList resets it to 1, each
     * load-more raises it by one, and the callbacks lower it again when that page fails or is
     * empty.
     */
    private int pageIndex = 1;//页码
    private int pageSize = 20;//每页长度
    private FansListAdapter adapter;
    private UserInfo mUserInfo;
    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sort_one)
    TextView mTvSortOne;
    @BindView(R.id.iv_sort_one)
    ImageView mIvSortOne;
    @BindView(R.id.ll_sort_one)
    LinearLayout mLlSortOne;
    @BindView(R.id.tv_sort_two)
    TextView mTvSortTwo;
    @BindView(R.id.iv_sort_two)
    ImageView mIvSortTwo;
    @BindView(R.id.ll_sort_two)
    LinearLayout mLlSortTwo;
    @BindView(R.id.tv_sort_three)
    TextView mTvSortThree;
    @BindView(R.id.iv_sort_three)
    ImageView mIvSortThree;
    @BindView(R.id.ll_sort_three)
    LinearLayout mLlSortThree;
    @BindView(R.id.tv_new_fans_num)
    TextView mTvNewFansNum;
    @BindView(R.id.tv_new_fans_lab)
    TextView mTvNewFansLab;
    @BindView(R.id.ll_new_fans)
    LinearLayout mLlNewFans;
    @BindView(R.id.tv_fans_all_num)
    TextView mTvFansAllNum;
    @BindView(R.id.tv_fans_all_lab)
    TextView mTvFansAllLab;
    @BindView(R.id.ll_fans_allnum)
    LinearLayout mLlFansAllnum;
    @BindView(R.id.ll_sort_full)
    LinearLayout mLlSortFull;
    private int sortName;//排序栏目 0、1、2
    private int sortType;//排序 0-降序，1-升序
    /**
     * 1 while the new-customers tab is active and 0 on the all-customers tab. It is sent as the
     * "new" parameter, and sortName is sent as well only when it is 0.
     */
    private int mNew = 1;

    @OnClick(R.id.iv_toback)
    public void onViewClicked() {
        finish();
    }

    /**
     * Switches tabs. It resets all four counter labels to the normal color before highlighting the
     * chosen pair, shows the sort bar only on the all-customers tab, and reloads from page 1 with
     * the matching mNew.
     */
    @OnClick({R.id.ll_new_fans, R.id.ll_fans_allnum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_new_fans:
                setNewAllNomal();
                mTvNewFansNum.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTvNewFansLab.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mLlSortFull.setVisibility(View.GONE);
                // Constants.fanViewtype is a static field, so this value outlives the activity and
                // can be read outside it.
                Constants.fanViewtype = 0;
                mNew = 1;
                onRefreshList();
                break;
            case R.id.ll_fans_allnum:
                setNewAllNomal();
                mTvFansAllNum.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTvFansAllLab.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mLlSortFull.setVisibility(View.VISIBLE);
                Constants.fanViewtype = 3;
                mNew = 0;
                onRefreshList();
                break;
        }
    }

    private void setNewAllNomal() {
        mTvNewFansNum.setTextColor(getResources().getColor(R.color.text_color_fans_nomal));
        mTvNewFansLab.setTextColor(getResources().getColor(R.color.text_color_fans_nomal));
        mTvFansAllNum.setTextColor(getResources().getColor(R.color.text_color_fans_nomal));
        mTvFansAllLab.setTextColor(getResources().getColor(R.color.text_color_fans_nomal));
    }

    /**
     * Highlights the active column (sortName 0 to 2) in the accent color, with a down arrow when
     * sortType is 0 and an up arrow when it is 1. The other two columns get the neutral color and
     * icon. A sortName outside 0 to 2 leaves every view unchanged.
     */
    private void setSortImage() {
        switch (sortName) {
            case 0:
                mTvSortOne.setTextColor(Color.parseColor("#893E20"));
                mTvSortTwo.setTextColor(Color.parseColor("#333333"));
                mTvSortThree.setTextColor(Color.parseColor("#333333"));
                if (sortType == 0) {
                    mIvSortOne.setImageResource(R.mipmap.ic_fan_down);
                    mIvSortTwo.setImageResource(R.mipmap.ic_group_nom);
                    mIvSortThree.setImageResource(R.mipmap.ic_group_nom);
                } else {
                    mIvSortOne.setImageResource(R.mipmap.ic_fan_up);
                    mIvSortTwo.setImageResource(R.mipmap.ic_group_nom);
                    mIvSortThree.setImageResource(R.mipmap.ic_group_nom);
                }
                break;
            case 1:
                mTvSortOne.setTextColor(Color.parseColor("#333333"));
                mTvSortTwo.setTextColor(Color.parseColor("#893E20"));
                mTvSortThree.setTextColor(Color.parseColor("#333333"));
                if (sortType == 0) {
                    mIvSortOne.setImageResource(R.mipmap.ic_group_nom);
                    mIvSortTwo.setImageResource(R.mipmap.ic_fan_down);
                    mIvSortThree.setImageResource(R.mipmap.ic_group_nom);
                } else {
                    mIvSortOne.setImageResource(R.mipmap.ic_group_nom);
                    mIvSortTwo.setImageResource(R.mipmap.ic_fan_up);
                    mIvSortThree.setImageResource(R.mipmap.ic_group_nom);
                }
                break;
            case 2:
                mTvSortOne.setTextColor(Color.parseColor("#333333"));
                mTvSortTwo.setTextColor(Color.parseColor("#333333"));
                mTvSortThree.setTextColor(Color.parseColor("#893E20"));
                if (sortType == 0) {
                    mIvSortOne.setImageResource(R.mipmap.ic_group_nom);
                    mIvSortTwo.setImageResource(R.mipmap.ic_group_nom);
                    mIvSortThree.setImageResource(R.mipmap.ic_fan_down);
                } else {
                    mIvSortOne.setImageResource(R.mipmap.ic_group_nom);
                    mIvSortTwo.setImageResource(R.mipmap.ic_group_nom);
                    mIvSortThree.setImageResource(R.mipmap.ic_fan_up);
                }
                break;
        }
    }

    @OnClick({R.id.ll_sort_one, R.id.ll_sort_two, R.id.ll_sort_three})
    public void onSortViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sort_one:
                sortName = 0;
                Constants.fanViewtype = 1;
                switch (sortType) {
                    case 0://降序转升序
                        sortType = 1;
                        onRefreshList();
                        break;
                    case 1://升序转降序
                        sortType = 0;
                        onRefreshList();
                        break;
                }
                break;
            case R.id.ll_sort_two:
                sortName = 1;
                Constants.fanViewtype = 2;
                switch (sortType) {
                    case 0://降序转升序
                        sortType = 1;
                        onRefreshList();
                        break;
                    case 1://升序转降序
                        sortType = 0;
                        onRefreshList();
                        break;
                }
                break;
            case R.id.ll_sort_three:
                sortName = 2;
                Constants.fanViewtype = 3;
                switch (sortType) {
                    case 0://降序转升序
                        sortType = 1;
                        onRefreshList();
                        break;
                    case 1://升序转降序
                        sortType = 0;
                        onRefreshList();
                        break;
                }
                break;
        }
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        mActivity = FansActivity.this;
        mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        setRecycleview();
        initView();
        loadData();
    }

    private void initView() {
        mTvTitle.setText("客户");
        // The new-customers pair starts highlighted and the sort bar hidden, matching the initial
        // mNew of 1.
        mTvNewFansNum.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
        mTvNewFansLab.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
        mLlSortFull.setVisibility(View.GONE);
    }

    /**
     * 获取客户列表
     */
    public void loadData() {
        // Updating the arrows here means every reload, whatever triggered it, shows the current
        // sortName and sortType.
        setSortImage();
        Map<String, String> params = new HashMap<>();
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        params.put("startIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("new", mNew + "");
        // The sort column is sent only for the all-customers tab; sortType is sent for both tabs.
        if (mNew == 0) {
            params.put("sortName", sortName + "");
        }
        params.put("sortType", sortType + "");
        VolleyRequest.RequestPost(this, "https://www.shop-api.example/api/user/list-user", "userlist", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                // On page 1 the list is cleared as soon as any response arrives, before success is
                // checked. A refresh whose response reports failure therefore leaves the list
                // empty.
                if (pageIndex == 1) {
                    adapter.clear();
                }
                CommonUtils.printErrLog("userlist::" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        String obj = jsonObject.optString("data");
                        JSONObject jsonObject1 = new JSONObject(obj);
                        // Both counters are read from the same data object as the list, so they
                        // are updated on every page, not only the first.
                        int toDayNewUserCount = jsonObject1.optInt("toDayNewUserCount");
                        mTvNewFansNum.setText(toDayNewUserCount + "");
                        int total = jsonObject1.optInt("total");
                        mTvFansAllNum.setText(total + "");
                        Gson gson = new Gson();
                        List list = null;
                        // Gson parsing with List.class yields generic map elements. Each element
                        // is therefore written back to JSON and parsed again as VipInfo before it
                        // is added.
                        String s = jsonObject.optJSONObject("data").optJSONArray("list").toString();
                        list = gson.fromJson(s, List.class);
                        if (!list.isEmpty()) {
                            for (Object object : list) {
                                VipInfo info = null;
                                String s1 = gson.toJson(object);
                                info = gson.fromJson(s1, VipInfo.class);
                                adapter.add(info);
                            }
                        } else {
                            // An empty page ends load-more and steps pageIndex back. For example,
                            // a request for page 3 that returns no rows leaves pageIndex at 2.
                            adapter.stopMore();
                            pageIndex--;
                        }
                    } else {
                        // A response without success shows the server's info text and undoes the
                        // page step; a JSON parse error below does the same.
                        Toast.makeText(mActivity, jsonObject.optString("info"), Toast.LENGTH_SHORT).show();
                        pageIndex--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pageIndex--;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onMyError(VolleyError error) {
                // The network error pauses loading more and undoes the page increment so the
                // same page is requested again.
                adapter.pauseMore();
                pageIndex--;
            }
        });
    }


    private void setRecycleview() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setRefreshingColorResources(R.color.text_color_primary_893E20);
        // The adapter is assigned inside the call, so the field and the view share one instance;
        // loadData relies on that field.
        mRecyclerView.setAdapterWithProgress(adapter = new FansListAdapter(mActivity));
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before loading, and loadData's callbacks step it back if
                // the page fails or is empty.
                pageIndex += 1;
                loadData();
            }
        });
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshList();
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        // Showing or clicking the error footer resumes load-more. That lets the failed page be
        // requested again after onMyError paused it.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
    }

    /**
     * 下拉刷新
     */
    public void onRefreshList() {
        // Setting the page back to 1 makes the callback clear the adapter before adding the new
        // rows.
        pageIndex = 1;
        loadData();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_fans_teashop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here fills the @BindView fields and wires the click handlers declared above.
        ButterKnife.bind(this);
    }
}
