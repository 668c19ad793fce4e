/*
 * Shows the merchant's group-buy products in a pull-to-refresh list loaded page by page from the
 * server. The list can be sorted by listing time, group price or sales, filtered by a product-name
 * keyword, and split on the client into listed or recommended items. Every sort, search or tab
 * change clears mDataList, resets pageIndex to 1 and calls loadData, which appends the matching
 * items of the returned page and notifies the adapter. Row share icons open a share sheet whose
 * completion is reported back through shareSuccessCheck, and tapping a row opens its detail page.
 */
package com.selrilix.shops.activity.ContentMarketing;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.PutawyaGroupDetailActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.adapter.PutawayGroupAdapter;
import com.selrilix.shops.entity.PutawayGroupBean;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.fragments.BaseActivity;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//拼团的listview
public class GrouponActivity extends BaseActivity {

    @BindView(R.id.iv_putaway_time_sort)
    ImageView mIvPutawayTimeSort;
    @BindView(R.id.ll_putaway_time)
    LinearLayout mLlPutawayTime;
    @BindView(R.id.iv_price_sort)
    ImageView mIvPriceSort;
    @BindView(R.id.ll_grouponprice)
    LinearLayout mLlGrouponprice;
    @BindView(R.id.iv_sales_sort)
    ImageView mIvSalesSort;
    @BindView(R.id.ll_sales_groupon)
    LinearLayout mLlSalesGroupon;
    @BindView(R.id.plv_putaway_group)
    PullToRefreshListView mPlvPutawayGroup;
    @BindView(R.id.tv_putaway_time_sort)
    TextView mTvPutawayTimeSort;
    @BindView(R.id.tv_group_price_sort)
    TextView mTvGroupPriceSort;
    @BindView(R.id.tv_group_sales_sort)
    TextView mTvGroupSalesSort;
    @BindView(R.id.et_search_keyword)
    EditText mEtSearchKeyword;
    @BindView(R.id.iv_search_btn)
    ImageView mIvSearchBtn;
    @BindView(R.id.ll_backe_image)
    LinearLayout mLlBackeImage;
    @BindView(R.id.tv_putaway_groupon)
    TextView mTvPutawayGroupon;
    @BindView(R.id.tv_recommend_groupon)
    TextView mTvRecommendGroupon;
    /**
     * Built over mDataList in setListview, so changes to that list appear only after
     * notifyDataSetChanged.
     */
    private PowerfulAdapter<PutawayGroupBean.PutawayGroupInfo> adapter;
    private PowerfulAdapter.PowerfulListener mPowerfulListener;
    /**
     * Points at this activity and serves as the Context for requests, toasts and intents,
     * including inside anonymous callbacks.
     */
    private GrouponActivity mContext;
    /**
     * Logged-in user from the session. When it is null, loadData sends no request and the list
     * stays empty.
     */
    private UserInfo mUserInfo;
    /**
     * Page number, starting at 1. It is advanced before a pull-up request and stepped back when
     * that request fails or returns no rows, so the next pull asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int sortName = 0;//排序方式 默认时间排序,0.上架时间,1.拼团价,2.销量
    /**
     * Shared by all three sort headers, so tapping any header flips it. With time sorted in
     * direction 1, tapping price gives price in direction 0.
     */
    private int sortType =0;//排序方向,0或1
    /**
     * Empty means no name filter is sent. The last searched keyword persists, so later sort, tab
     * and paging requests stay filtered by it.
     */
    private String mNameSearch ="";//查询商品名字
    /**
     * Rows shown by the adapter. loadData appends to it, and the sort, search, tab and pull-down
     * handlers clear it.
     */
    private List<PutawayGroupBean.PutawayGroupInfo> mDataList = new ArrayList<>();
    /**
     * Client-side filter: only items whose isRecommend equals this value are kept from each page,
     * so a page may add fewer than pageSize rows.
     */
    private int mIsRecommend =0; //0.上架拼团 1.推荐拼团

    @Override
    protected void initData() {
        mContext = this;
        // The user must be read before loadData, which sends nothing without it.
        mUserInfo = SessionUtils.getInstance(mContext.getApplicationContext()).getLoginUserInfo();
        // Starts on the listed tab, which matches mIsRecommend's initial value of 0.
        mTvPutawayGroupon.setSelected(true);
        mTvRecommendGroupon.setSelected(false);
        // The response callback in loadData uses adapter, which setListview creates right after
        // this call.
        loadData();
        setListview();
    }

    //获取网络数据
    private void loadData() {
        if (mUserInfo != null) {
            // Header colors and arrows are refreshed from sortName and sortType before each
            // request, so they show the new order while it loads.
            setSortImage();
            HashMap<String, String> map = new HashMap<>();
            map.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            map.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            map.put("sysToken", mUserInfo.getSysToken());
            map.put("userType", String.valueOf(mUserInfo.getIsService()));
            // startIndex receives pageIndex itself: page 3 sends "3" together with pageSize "20".
            map.put("startIndex", String.valueOf(pageIndex));
            map.put("pageSize", String.valueOf(pageSize));
            map.put("sortName", String.valueOf(sortName));
            map.put("sortType", String.valueOf(sortType));
            // The name key is omitted entirely when no keyword is set.
            if (!TextUtils.isEmpty(mNameSearch)) {
                map.put("name", mNameSearch);
            }
            CommonUtils.printErrLog("sortName==" + sortName + "sortType==" + sortType);
            VolleyRequest.RequestPost(mContext, "https://www.groupon-shop.example/api/groupbuy/list", "putawaygrouplist", map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // When success is false, pageIndex steps back and the server's info text
                        // is shown.
                        if (object.optBoolean("success")) {
                            String data = object.optString("data");
                            // The data member is read as text and parsed by Gson into
                            // PutawayGroupBean.
                            PutawayGroupBean putawayGroupBean = new GsonBuilder().serializeNulls().create().fromJson(data, PutawayGroupBean.class);
                            if (putawayGroupBean.getList() != null && putawayGroupBean.getList().size() > 0) {
                                for (PutawayGroupBean.PutawayGroupInfo info:putawayGroupBean.getList()) {
                                    // With mIsRecommend 1, only items whose getIsRecommend() is 1
                                    // are appended. The adapter is notified even if none matched.
                                    if (info.getIsRecommend()== mIsRecommend) {
                                        mDataList.add(info);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty or missing list triggers this toast and steps the page
                                // back. On the first page it drops to 0, so the next pull-up asks
                                // for page 1 again.
                                Toast.makeText(mContext, "没有拼团信息", Toast.LENGTH_SHORT).show();
                                pageIndex--;
                            }
                        } else {
                            pageIndex--;
                            String info = object.optString("info");
                            Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A malformed body is handled like a failed page.
                        pageIndex--;
                        e.printStackTrace();
                    }
                    // Stops the pull-to-refresh indicator after each handled outcome.
                    mPlvPutawayGroup.onRefreshComplete();
                }

                @Override
                public void onMyError(VolleyError error) {
                    // A network failure also undoes the page advance.
                    pageIndex--;
                    Toast.makeText(mContext, "networkError", Toast.LENGTH_SHORT).show();
                    mPlvPutawayGroup.onRefreshComplete();
                }
            });
        }
    }

    //设置listview
    private void setListview() {
        // The anonymous subclass attaches the adapter's listener to each row's share icon only.
        adapter = new PutawayGroupAdapter(mContext, mDataList, R.layout.item_putaway_groupon) {
            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {
                holder.setListenerToView(R.id.iv_group_goods_shared, listener);
            }
        };
        mPowerfulListener = new PowerfulAdapter.PowerfulListener() {
            @Override
            public void onClick(View views, int position) {
                // Here position indexes mDataList directly, unlike the item click below.
                switch (views.getId()) {
                    case R.id.iv_group_goods_shared:
                        //分享
                        PutawayGroupBean.PutawayGroupInfo info = mDataList.get(position);
                        String shareUrl = info.getUrl();
                        // The item id is passed on so that a completed share can be reported for
                        // that group.
                        showShare(shareUrl, info.getProdName(), info.getProdImg(), info.getId());
                        break;
                }
            }
        };
        adapter.setPowerfulListener(mPowerfulListener);
        mPlvPutawayGroup.setAdapter(adapter);
        //点击listView 的Item 跳到拼团的详情
        mPlvPutawayGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PutawyaGroupDetailActivity.class);
                // The click position is one higher than the mDataList index, so the first data row
                // (position 1) reads index 0.
                intent.putExtra("detailurl",mDataList.get(position-1).getDetail());
                startActivity(intent);
            }
        });
        mPlvPutawayGroup.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and empties the list first, so the reloaded page
                // replaces the old rows instead of being appended.
                pageIndex = 1;
                mDataList.clear();
                adapter.notifyDataSetChanged();
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests the next page. loadData steps pageIndex back if that page fails
                // or is empty.
                pageIndex++;
                loadData();
            }
        });
    }

    //分享
    private void showShare(String shareUrl, String shareContent, String picUrl, final int groudId) {
        // groudId is captured by the callback below, so a finished share is reported for this
        // item.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(shareContent);
        //titleUrl跳转链接
        oks.setTitleUrl(shareUrl);
        //imageUrl网络图片URL
        oks.setImageUrl(picUrl);
        // text是分享文本
        oks.setText(mUserInfo.getMerchantName());
        //url链接
        oks.setUrl(shareUrl);
        //comment评论，这里填图片地址
        oks.setComment(picUrl);
        //site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        //siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareUrl);
        //分享
        oks.setCallback(new PlatformActionListener() {
            // Only a completed share triggers the server report. Errors and cancels just show a
            // toast.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //分享成功
                shareSuccessCheck(groudId);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // 启动分享GUI
        oks.show(mContext);
    }

    //分享后通知服务器
    private void shareSuccessCheck(int groudId) {
        // Sends the same identity fields as loadData plus the item id.
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        map.put("sysToken", mUserInfo.getSysToken());
        map.put("userType", String.valueOf(mUserInfo.getIsService()));
        map.put("id", String.valueOf(groudId));
        VolleyRequest.RequestPost(mContext, "https://www.groupon-shop.example/api/groupbuy/share", "shareCheck", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    // Only a success reply shows the confirmation toast.
                    if (success) {
                        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    /**
     * Bound to six views. Each branch changes the query state, and the adapter is notified once
     * after the switch.
     */
    @OnClick({R.id.ll_putaway_time, R.id.ll_grouponprice, R.id.ll_sales_groupon, R.id.iv_search_btn, R.id.tv_putaway_groupon, R.id.tv_recommend_groupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_putaway_time:
                //按上架时间排序，切换排序方向
                sortName = 0;
                // Each sort branch uses the same toggle: flip sortType, clear rows, restart at
                // page 1 and reload. For example, a tap when sortType is 0 reloads with 1.
                switch (sortType) {
                    case 0:
                        sortType = 1;
                        // The list is emptied here. The adapter is notified after the switch, so
                        // the old rows disappear at once.
                        mDataList.clear();
                        pageIndex = 1;
                        loadData();
                        break;
                    case 1:
                        sortType = 0;
                        mDataList.clear();
                        pageIndex = 1;
                        loadData();
                        break;
                }
                break;
            // Price sorting is sortName 1 and uses the same shared direction toggle.
            case R.id.ll_grouponprice:
                //拼团价
                sortName = 1;
                switch (sortType) {
                    case 0:
                        sortType = 1;
                        mDataList.clear();
                        pageIndex = 1;
                        loadData();
                        break;
                    case 1:
                        sortType = 0;
                        mDataList.clear();
                        pageIndex = 1;
                        loadData();
                        break;
                }
                break;
            case R.id.ll_sales_groupon:
                //销量
                sortName = 2;
                switch (sortType) {
                    case 0:
                        sortType = 1;
                        mDataList.clear();
                        pageIndex = 1;
                        loadData();
                        break;
                    case 1:
                        sortType = 0;
                        mDataList.clear();
                        pageIndex = 1;
                        loadData();
                        break;
                }
                break;
            case R.id.iv_search_btn:
                //商品列表搜索
                mNameSearch = mEtSearchKeyword.getText().toString().trim();
                // mNameSearch is overwritten before this check, so an empty box clears the stored
                // filter without reloading.
                if (TextUtils.isEmpty(mNameSearch)) {
                    Toast.makeText(mContext, "请输入商品名称", Toast.LENGTH_SHORT).show();
                } else {
                    // This notifies the adapter at once, so the old
                    // results disappear before the new ones arrive.
                    mDataList.clear();
                    adapter.notifyDataSetChanged();
                    pageIndex =1;
                    loadData();
                }
                break;
            // Switching tabs keeps the current sort and keyword; only the client-side isRecommend
            // filter changes.
            case R.id.tv_putaway_groupon:
                //上架拼团
                mTvPutawayGroupon.setSelected(true);
                mTvRecommendGroupon.setSelected(false);
                mIsRecommend = 0;
                mDataList.clear();
                pageIndex=1;
                loadData();
                break;
            case R.id.tv_recommend_groupon:
                //推荐拼团
                mTvPutawayGroupon.setSelected(false);
                mTvRecommendGroupon.setSelected(true);
                mIsRecommend = 1;
                mDataList.clear();
                pageIndex=1;
                loadData();
                break;
        }
        // Runs after every branch, including the empty-search one where the list did not change.
        adapter.notifyDataSetChanged();
    }

    //根据sortname和sorttype设置控件状态
    private void setSortImage() {
        // Only the active sort header gets text color #FF5050 and a direction icon (down for
        // sortType 0, up for 1). The other two get #333333 and the neutral icon. A sortName
        // outside 0 to 2 changes nothing.
        switch (sortName) {
            case 0:
                //排序根据上架时间
                mTvPutawayTimeSort.setTextColor(Color.parseColor("#FF5050"));
                mTvGroupPriceSort.setTextColor(Color.parseColor("#333333"));
                mTvGroupSalesSort.setTextColor(Color.parseColor("#333333"));
                if (sortType == 0) {
                    mIvPutawayTimeSort.setImageResource(R.mipmap.ic_group_down);
                    mIvPriceSort.setImageResource(R.mipmap.ic_group_nom);
                    mIvSalesSort.setImageResource(R.mipmap.ic_group_nom);
                } else {
                    mIvPutawayTimeSort.setImageResource(R.mipmap.ic_group_up);
                    mIvPriceSort.setImageResource(R.mipmap.ic_group_nom);
                    mIvSalesSort.setImageResource(R.mipmap.ic_group_nom);
                }
                break;
            case 1:
                //排序根据拼团价
                mTvPutawayTimeSort.setTextColor(Color.parseColor("#333333"));
                mTvGroupPriceSort.setTextColor(Color.parseColor("#FF5050"));
                mTvGroupSalesSort.setTextColor(Color.parseColor("#333333"));
                if (sortType == 0) {
                    mIvPutawayTimeSort.setImageResource(R.mipmap.ic_group_nom);
                    mIvPriceSort.setImageResource(R.mipmap.ic_group_down);
                    mIvSalesSort.setImageResource(R.mipmap.ic_group_nom);
                } else {
                    mIvPutawayTimeSort.setImageResource(R.mipmap.ic_group_nom);
                    mIvPriceSort.setImageResource(R.mipmap.ic_group_up);
                    mIvSalesSort.setImageResource(R.mipmap.ic_group_nom);
                }
                break;
            case 2:
                //排序根据销量
                mTvPutawayTimeSort.setTextColor(Color.parseColor("#333333"));
                mTvGroupPriceSort.setTextColor(Color.parseColor("#333333"));
                mTvGroupSalesSort.setTextColor(Color.parseColor("#FF5050"));
                if (sortType == 0) {
                    mIvPutawayTimeSort.setImageResource(R.mipmap.ic_group_nom);
                    mIvPriceSort.setImageResource(R.mipmap.ic_group_nom);
                    mIvSalesSort.setImageResource(R.mipmap.ic_group_down);
                } else {
                    mIvPutawayTimeSort.setImageResource(R.mipmap.ic_group_nom);
                    mIvPriceSort.setImageResource(R.mipmap.ic_group_nom);
                    mIvSalesSort.setImageResource(R.mipmap.ic_group_up);
                }
                break;
        }
    }

    /**
     * Handles only the back area. Its no-argument signature keeps it separate from the six-view
     * handler above.
     */
    @OnClick(R.id.ll_backe_image)
    public void onViewClicked() {
        finish();
    }

    /**
     * Returns this screen's layout resource id.
     */
    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_putaway_group;
    }
}
