/*
 * Shows group-buy products as a paged, sortable, searchable pull-to-refresh list with a share
 * button on each row. initData reads the session user and calls loadData, which posts the sort,
 * page and keyword fields and appends matching reply rows to mDataList, the list behind the
 * adapter. Sort headers, the search button and pull gestures change the shared pageIndex,
 * sortName, sortType and mNameSearch fields, then reload. A completed share is reported to the
 * server by shareSuccessCheck.
 */
package com.selrilix.shops.fragments;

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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.PutawyaGroupDetailActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.adapter.PutawayGroupAdapter;
import com.selrilix.shops.entity.PutawayGroupBean;
import com.selrilix.shops.entity.UserInfo;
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

public class PutawayGroupFragment extends BaseFragment {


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
    /**
     * Page number sent as startIndex; it starts at 1, is reset to 1 by every fresh load, and is
     * stepped back by one when a load fails or returns no rows.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per request, sent as pageSize.
     */
    private int pageSize = 20;
    private UserInfo userInfo;
    private PowerfulAdapter<PutawayGroupBean.PutawayGroupInfo> adapter;
    /**
     * Sort column, 0, 1 or 2, set by the three header buttons in onViewClicked; setSortImage
     * highlights the chosen one.
     */
    private int sortName = 0;
    /**
     * Sort direction flag that only ever holds 0 or 1; each header tap flips it, and setSortImage
     * shows the down arrow for 0 and the up arrow for 1.
     */
    private int sortType = 0;
    /**
     * Search keyword; loadData sends it as the name field only when it is not empty.
     */
    private String mNameSearch = "";
    /**
     * List shared with the adapter: loads append to it, fresh loads clear it first, and each
     * change is followed by adapter.notifyDataSetChanged().
     */
    private List<PutawayGroupBean.PutawayGroupInfo> mDataList = new ArrayList<>();
    /**
     * Only reply rows whose getIsRecommend() equals this value are added to mDataList.
     */
    private int mIsRecommend = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_putaway_group;
    }

    @Override
    protected void initData() {
        // userInfo may be null; loadData then sends nothing.
        userInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
        // loadData runs before setListview, so the adapter that its reply callback uses must exist
        // by the time that reply is handled.
        loadData();
        setListview();
    }

    //监听器
    private PowerfulAdapter.PowerfulListener mPowerfulListener;

    private void setListview() {
        // The adapter subclass passes only each row's share icon to the click listener, so
        // mPowerfulListener gets clicks from that icon and the row position.
        adapter = new PutawayGroupAdapter(getActivity(), mDataList, R.layout.item_putaway_groupon) {
            @Override
            public void setListener(ViewHolder holder, int position,
                                    View.OnClickListener listener) {
                holder.setListenerToView(R.id.iv_group_goods_shared, listener);
            }
        };
        mPowerfulListener = new PowerfulAdapter.PowerfulListener() {
            @Override
            public void onClick(View v, int position) {
                int id = v.getId();
                // Only the share icon id is handled; any other view id is ignored.
                if (id == R.id.iv_group_goods_shared) {
                    PutawayGroupBean.PutawayGroupInfo putawayGroupInfo = mDataList.get(position);
                    String url = putawayGroupInfo.getUrl();
                    showShare(url, putawayGroupInfo.getProdName(), putawayGroupInfo.getProdImg(), putawayGroupInfo.getId());
                }
            }
        };

        adapter.setPowerfulListener(mPowerfulListener);
        mPlvPutawayGroup.setAdapter(adapter);
        mPlvPutawayGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PutawyaGroupDetailActivity.class);
                // The pull-to-refresh list's header row takes position 0, so data rows start at 1.
                intent.putExtra("detailurl", mDataList.get(position - 1).getDetail());
                startActivity(intent);
            }
        });
        mPlvPutawayGroup.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over: page 1, an empty list shown at once, then a fresh request
                // with the current sort and keyword.
                pageIndex = 1;
                mDataList.clear();
                adapter.notifyDataSetChanged();
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page; loadData appends its rows, or steps pageIndex
                // back if the page is empty or fails, so the same page is asked for again next
                // time.
                pageIndex += 1;
                loadData();
            }
        });
    }

    /**
     * Opens the share sheet for one product: title, image and links come from the row, the text
     * field is the merchant name from the session, the comment field is set to the image URL, and
     * id is captured for the completion report.
     */
    private void showShare(String url, String prodName, String prodImg, final int id) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(prodName);
        // titleUrl标题链接
        oks.setTitleUrl(url);
        // imageUrl是图片的网络路径
        oks.setImageUrl(prodImg);
        // text是分享文本
        oks.setText(userInfo.getMerchantName());
        // url是分享链接
        oks.setUrl(url);
        // comment是对这条分享的评论
        oks.setComment(prodImg);
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
        // Only onComplete contacts the server; error and cancel just show a toast.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                // id is the product id captured from the tapped row in showShare.
                shareSuccessCheck(id);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        oks.show(getActivity());
    }

    /**
     * 分享成功后上报服务器
     */
    private void shareSuccessCheck(int id) {
        // The same four session fields that loadData sends identify the merchant user; the product
        // id is added below.
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(userInfo.getId()));
        map.put("sysToken", userInfo.getSysToken());
        map.put("userType", String.valueOf(userInfo.getIsService()));
        // 拼团商品id
        map.put("id", String.valueOf(id));
        // A success toast shows only when the reply has success true; a false flag, an unparsable
        // reply or a network error shows nothing.
        VolleyRequest.RequestPost(getActivity(), "https://www.shop-api.example/api/groupbuy/share", "shareCheck", map,
                new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess) {
                                Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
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

    private void loadData() {
        // With no session user, no request is sent and onRefreshComplete is not called either.
        if (userInfo == null) {
            return;
        }
        // Headers are restyled before the request, so they match the new sort while the reply is
        // still pending.
        setSortImage();
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(userInfo.getId()));
        map.put("sysToken", userInfo.getSysToken());
        map.put("userType", String.valueOf(userInfo.getIsService()));
        // Example: after the first load and two pull-ups on the price column, this sends
        // startIndex=3, pageSize=20, sortName=1 and the current sortType.
        map.put("startIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("sortName", String.valueOf(sortName));
        map.put("sortType", String.valueOf(sortType));
        if (!TextUtils.isEmpty(mNameSearch)) {
            map.put("name", mNameSearch);
        }
        CommonUtils.printErrLog("sortName==" + sortName + "sortType==" + sortType);
        VolleyRequest.RequestPost(getActivity(), "https://www.shop-api.example/api/groupbuy/list", "putawaygrouplist", map,
                new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                String data = jsonObject.optString("data");
                                // The data field holds the page object, read as a string and
                                // decoded into PutawayGroupBean.
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                CommonUtils.printErrLog("result==" + result);
                                PutawayGroupBean putawayGroupBean = gson.fromJson(data,
                                        PutawayGroupBean.class);
                                // A null or empty list counts as no more rows.
                                if (putawayGroupBean.getList() != null
                                        && putawayGroupBean.getList().size() > 0) {
                                    for (PutawayGroupBean.PutawayGroupInfo putawayGroupInfo : putawayGroupBean.getList()) {
                                        // Rows are filtered here on the client, so a page can add
                                        // fewer than pageSize rows, or none, and still count as a
                                        // loaded page.
                                        if (putawayGroupInfo.getIsRecommend() == mIsRecommend) {
                                            mDataList.add(putawayGroupInfo);
                                        }
                                    }
                                    // The logged size is the server's row count before the
                                    // isRecommend filter.
                                    CommonUtils.printErrLog("pageIndex==" + pageIndex + "===" + putawayGroupBean.getList().size());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(getActivity(), "没有拼团信息", Toast.LENGTH_SHORT).show();
                                    // Example: a pull-up moves pageIndex from 3 to 4; an empty
                                    // page sets it back to 3, so the next pull-up asks for page 4
                                    // again.
                                    pageIndex--;
                                }
                            } else {
                                // The server reported failure: undo the page step and show its
                                // info message.
                                pageIndex--;
                                String info = jsonObject.optString("info");
                                Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // An unparsable reply also undoes the page step, with no toast.
                            pageIndex--;
                            e.printStackTrace();
                        }
                        // Reached on every onMySuccess path (rows, no rows, server failure, parse
                        // error), ending the pull animation.
                        mPlvPutawayGroup.onRefreshComplete();
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Steps pageIndex back and ends the pull animation, as the other failure paths do.
                        pageIndex--;
                        Toast.makeText(getActivity(), "networkError", Toast.LENGTH_SHORT).show();
                        mPlvPutawayGroup.onRefreshComplete();
                    }
                });


    }

    private void setSortImage() {
        // The active label gets #FF5050 and the other two #333333; the active arrow is
        // ic_group_down for sortType 0 and ic_group_up otherwise, while the other two arrows show
        // ic_group_nom.
        switch (sortName) {
            case 0:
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
            // Any other sortName leaves the headers as they are.
            default:
                break;
        }
    }

    @OnClick({R.id.ll_putaway_time, R.id.ll_grouponprice, R.id.ll_sales_groupon, R.id.iv_search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each header tap selects its column and flips sortType, which is shared by all three
            // columns: with the time column at sortType 1, tapping price gives sortName 1 and
            // sortType 0.
            case R.id.ll_putaway_time://上架时间
                sortName = 0;
                switch (sortType) {
                    case 0:
                        sortType = 1;
                        // The list is cleared and the adapter notified at once; the reply
                        // refills it.
                        mDataList.clear();
                        adapter.notifyDataSetChanged();
                        pageIndex = 1;
                        loadData();
                        break;
                    case 1:
                        sortType = 0;
                        mDataList.clear();
                        adapter.notifyDataSetChanged();
                        pageIndex = 1;
                        loadData();
                        break;
                    default:
                        break;
                }
                break;
            // Same clear, reset to page 1 and reload as the time header, for column 1.
            case R.id.ll_grouponprice://拼团价格
                sortName = 1;
                switch (sortType) {
                    case 0:
                        sortType = 1;
                        mDataList.clear();
                        adapter.notifyDataSetChanged();
                        pageIndex = 1;
                        loadData();
                        break;
                    case 1:
                        sortType = 0;
                        mDataList.clear();
                        adapter.notifyDataSetChanged();
                        pageIndex = 1;
                        loadData();
                        break;
                    default:
                        break;
                }
                break;
            // Same flow again, for column 2.
            case R.id.ll_sales_groupon://销量
                sortName = 2;
                switch (sortType) {
                    case 0:
                        sortType = 1;
                        mDataList.clear();
                        adapter.notifyDataSetChanged();
                        pageIndex = 1;
                        loadData();
                        break;
                    case 1:
                        sortType = 0;
                        mDataList.clear();
                        adapter.notifyDataSetChanged();
                        pageIndex = 1;
                        loadData();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.iv_search_btn://搜索数据
                // The trimmed text replaces mNameSearch even when empty, so an empty search only
                // shows a prompt, but later sort and refresh loads stop sending the name field.
                mNameSearch = mEtSearchKeyword.getText().toString().trim();
                if (TextUtils.isEmpty(mNameSearch)) {
                    Toast.makeText(getActivity(), "请输入商品名称", Toast.LENGTH_SHORT).show();
                } else {
                    // A non-empty keyword restarts from page 1 with the current sort.
                    mDataList.clear();
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;
                    loadData();
                }
                break;
            default:
                break;
        }
    }
}
