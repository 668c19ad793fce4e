/*
 * Shows a merchant's after-sale orders in one of three tabs (afterType 2, 1 or 3). Each tab loads
 * pages from a list service into a pull-to-refresh list, and the tab headers show per-type counts
 * from a count service. The query parameters live in the shared map mMAP, which is built once from
 * the logged-in user; tab clicks rewrite its afterType and every page request writes startIndex
 * into it. Row buttons either open a detail screen with the order serialized to JSON, or post a
 * refund agreement or shipping details and then reload the counts. The pageIndex counter goes up
 * before a request and back down when the page is empty or the request fails.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.AfterOrderListAdapter;
import com.selrilix.shops.entity.AfterOrderCont;
import com.selrilix.shops.entity.AfterOrderInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.LogisticsPopupWindow;
import com.selrilix.shops.popupwindow.PutupGoodsWindow;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.CusLoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is shared by all callbacks: pageIndex, mMAP and mDataList are read and changed by
 * the tab clicks, the pull handlers and the network callbacks.
 */
public class AfterOrderActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout line_refunds;
    private TextView tv_refunds_num;
    private TextView tv_refunds_title;
    private LinearLayout line_return_money;
    private TextView tv_return_money_num;
    private TextView tv_return_money_title;
    private LinearLayout line_return_goods;
    private TextView tv_return_goods_num;
    private TextView tv_return_goods_title;
    private PullToRefreshListView send_receive_listView;
    private TextView headtitle;
    private LinearLayout line_backe_image;
    private AfterOrderActivity mContext;
    /**
     * Page number sent to the server as startIndex. It starts at 1 and is reset to 1 whenever the
     * list is cleared.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Request parameters for the list query. These are the session fields, pageSize and afterType,
     * plus startIndex, which loadData writes before each request.
     */
    private HashMap<String, String> mMAP = new HashMap<>();
    /**
     * Starts at 2 so that the first load matches the tab that is highlighted first, line_refunds,
     * which also sends afterType 2.
     */
    private int mAfterType = 2;
    private UserInfo mUserInfo;
    private CusLoadingDialog mLoading;

    private AfterOrderListAdapter mAdapter;
    /**
     * Backing list for mAdapter. It is cleared in place, never replaced, so the adapter keeps
     * seeing the same list object.
     */
    private List<AfterOrderInfo> mDataList = new ArrayList<>();
    /**
     * Prompt text and two button labels handed to PutupGoodsWindow when a receipt must be
     * confirmed.
     */
    private String[] mArgs = {"是否确认收货", "确定", "取消"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_order);
        // Can be null when no user is logged in. In that case initMap leaves mMAP empty and
        // loadData sends nothing.
        mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        mContext = this;
        mLoading = new CusLoadingDialog(mContext);
        // Must run before loadData, because loadData returns without a request while mMAP is
        // empty.
        initMap();
        loadData(pageIndex, mMAP);
        // The list request is asynchronous, so its callback normally runs after the views bound
        // here exist. setdata below needs headtitle and the list view from this step.
        initView();
        setdata();
        setListener();
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        tv_refunds_num = (TextView) findViewById(R.id.tv_refunds_num);
        tv_refunds_title = (TextView) findViewById(R.id.tv_refunds_title);
        line_refunds = (LinearLayout) findViewById(R.id.line_refunds);
        tv_return_money_num = (TextView) findViewById(R.id.tv_return_money_num);
        tv_return_money_title = (TextView) findViewById(R.id.tv_return_money_title);
        line_return_money = (LinearLayout) findViewById(R.id.line_return_money);
        tv_return_goods_num = (TextView) findViewById(R.id.tv_return_goods_num);
        tv_return_goods_title = (TextView) findViewById(R.id.tv_return_goods_title);
        line_return_goods = (LinearLayout) findViewById(R.id.line_return_goods);
        send_receive_listView = (PullToRefreshListView) findViewById(R.id.send_receive_listView);
        // The proxy flags select only the bottom (pull-up) loading layout, so these labels apply
        // to loading the next page.
        send_receive_listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        send_receive_listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        send_receive_listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
    }


    /**
     * Copies the session fields into the shared query map once. afterType is later overwritten by
     * tab clicks, and startIndex is added by loadData.
     */
    private void initMap() {
        if (mUserInfo != null) {
            mMAP.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            mMAP.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            mMAP.put("sysToken", mUserInfo.getSysToken());
            mMAP.put("userType", String.valueOf(mUserInfo.getIsService()));
            mMAP.put("pageSize", String.valueOf(pageSize));
            mMAP.put("afterType", String.valueOf(mAfterType));
        }
    }

    /**
     * Sets up the adapter, its two row-button listeners and the pull handlers, then requests the
     * tab counts once.
     */
    private void setdata() {
        headtitle.setText("售后管理");
        mAdapter = new AfterOrderListAdapter(mDataList, AfterOrderActivity.this, R.layout.after_sale_order_goodslist_item);
        mAdapter.setmOnServiceListener(new AfterOrderListAdapter.OnServiceListener() {
            @Override
            public void onlistener(final AfterOrderInfo orderInfo) {
                // serializeNulls keeps null fields as explicit JSON nulls in the dataJson extra
                // handed to the next screen.
                Gson gson = new GsonBuilder().serializeNulls().create();
                String dataJson = gson.toJson(orderInfo);
                // afterType picks the action. Type 1 always opens RefundsActivity. Types 2 and 3
                // ask for confirmation when state is 4. Type 3 asks for shipping details when
                // state is 6. Any other combination of types 1 to 3 opens RefundsActivity with a
                // type-specific title, and other afterType values do nothing.
                switch (orderInfo.getAfterType()) {
                    case 1:
                        //退钱
                        Intent intentMoney = new Intent(AfterOrderActivity.this, RefundsActivity.class);
                        intentMoney.putExtra("dataJson", dataJson);
                        intentMoney.putExtra("title", "returnMoney");
                        startActivity(intentMoney);
                        break;
                    // For afterType 2 with state 4, the confirmation window's callback posts
                    // refundAgree. Any other state opens RefundsActivity with title refunds.
                    case 2:
                        //退款
                        if (orderInfo.getState() == 4) {
                            //待确认收货发货
                            PutupGoodsWindow putupGoodsWindow = new PutupGoodsWindow(AfterOrderActivity.this, mArgs, new PutupGoodsWindow.ResultListener() {
                                @Override
                                public void onchecked(int position, View view) {
                                    // position and view are not read, so whenever the window calls
                                    // onchecked the agreement is posted for this order's id.
                                    refundAgree(orderInfo.getId());
                                }
                            });
                        } else {
                            Intent intentMoney2 = new Intent(AfterOrderActivity.this, RefundsActivity.class);
                            intentMoney2.putExtra("dataJson", dataJson);
                            intentMoney2.putExtra("title", "refunds");
                            startActivity(intentMoney2);
                        }
                        break;
                    // For afterType 3, state 4 asks for confirmation as in case 2, state 6 asks
                    // for shipping details, and other states open RefundsActivity with title
                    // changeGoods.
                    case 3:
                        //退货
                        if (orderInfo.getState() == 4) {
                            //待确认收货发货
                            PutupGoodsWindow putupGoodsWindow = new PutupGoodsWindow(AfterOrderActivity.this, mArgs, new PutupGoodsWindow.ResultListener() {

                                @Override
                                public void onchecked(int position, View view) {
                                    refundAgree(orderInfo.getId());
                                }
                            });
                        } else if (orderInfo.getState() == 6) {
                            //发货
                            LogisticsPopupWindow logisticsPopupWindow = new LogisticsPopupWindow(AfterOrderActivity.this);
                            // The listener passes the carrier name, tracking number and carrier
                            // code chosen in the window to checkReceiveAndSend, together with this
                            // order's id, state and type.
                            logisticsPopupWindow.setmOnLogisticsListener(new LogisticsPopupWindow.OnLogisticsListener() {
                                @Override
                                public void Onlistener(String logisticsName, String logisticsNo, String logisticsCode) {
                                    checkReceiveAndSend(orderInfo.getId(), orderInfo.getState(), orderInfo.getAfterType(), logisticsName, logisticsNo, logisticsCode);
                                }
                            });
                        } else {
                            Intent intentMoney3 = new Intent(AfterOrderActivity.this, RefundsActivity.class);
                            intentMoney3.putExtra("dataJson", dataJson);
                            intentMoney3.putExtra("title", "changeGoods");
                            startActivity(intentMoney3);
                        }
                        break;
                }
            }

            @Override
            public void onDealListener(AfterOrderInfo info) {
                //查看 商家处理情况
                Gson gson = new GsonBuilder().serializeNulls().create();
                String dataJson = gson.toJson(info);
                // The same title mapping as the service button (1 returnMoney, 2 refunds, 3
                // changeGoods), but it always opens the solution detail screen whatever the state.
                switch (info.getAfterType()) {
                    case 1:
                        //退钱
                        Intent intentMoney = new Intent(AfterOrderActivity.this, After_sale_order_solution_detailActivity.class);
                        intentMoney.putExtra("title", "returnMoney");
                        intentMoney.putExtra("dataJson", dataJson);
                        startActivity(intentMoney);
                        break;
                    case 2:
                        //退款
                        Intent intentMoney2 = new Intent(AfterOrderActivity.this, After_sale_order_solution_detailActivity.class);
                        intentMoney2.putExtra("title", "refunds");
                        intentMoney2.putExtra("dataJson", dataJson);
                        startActivity(intentMoney2);
                        break;
                    case 3:
                        //退货
                        Intent intentMoney3 = new Intent(AfterOrderActivity.this, After_sale_order_solution_detailActivity.class);
                        intentMoney3.putExtra("title", "changeGoods");
                        intentMoney3.putExtra("dataJson", dataJson);
                        startActivity(intentMoney3);
                        break;
                }
            }
        });
        send_receive_listView.setAdapter(mAdapter);
        send_receive_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and empties the list first, so the reloaded rows
                // are not mixed with the old pages.
                pageIndex = 1;
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                loadData(pageIndex, mMAP);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before the request. loadData rolls it back if the page comes back empty
                // or fails, so the next pull-up asks for the same page again.
                pageIndex++;
                loadData(pageIndex, mMAP);
            }
        });
        // Counts are fetched here after initView has bound the number views, and again after each
        // successful refund or shipping action.
        getAfterOrderCount();
    }

    private void setListener() {
        line_refunds.setOnClickListener(this);
        line_return_money.setOnClickListener(this);
        line_return_goods.setOnClickListener(this);
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab turns its own number and title orange and the other two black, then reloads
        // from page 1 with its afterType: line_refunds sends 2, line_return_money sends 1,
        // line_return_goods sends 3.
        switch (v.getId()) {
            case R.id.line_refunds:
                // The dialog is dismissed in both the success and error callbacks of loadData.
                mLoading.show();
                tv_refunds_num.setTextColor(getResources().getColor(R.color.colorOrange));
                tv_refunds_title.setTextColor(getResources().getColor(R.color.colorOrange));
                tv_return_money_num.setTextColor(getResources().getColor(R.color.auto_color_000000));
                tv_return_money_title.setTextColor(getResources().getColor(R.color.auto_color_000000));
                tv_return_goods_num.setTextColor(getResources().getColor(R.color.auto_color_000000));
                tv_return_goods_title.setTextColor(getResources().getColor(R.color.auto_color_000000));
                if (mMAP.containsKey("afterType")) {
                    mMAP.remove("afterType");
                }
                // Writing into the shared map means later pull-up and pull-down requests keep
                // using this tab's type.
                mMAP.put("afterType", String.valueOf(2));
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                // Reset together with clearing the list, so the new type's first page is not
                // appended after the old type's rows.
                pageIndex = 1;
                loadData(pageIndex, mMAP);
                break;
            case R.id.line_return_money:
                mLoading.show();
                tv_refunds_num.setTextColor(getResources().getColor(R.color.auto_color_000000));
                tv_refunds_title.setTextColor(getResources().getColor(R.color.auto_color_000000));
                tv_return_money_num.setTextColor(getResources().getColor(R.color.colorOrange));
                tv_return_money_title.setTextColor(getResources().getColor(R.color.colorOrange));
                tv_return_goods_num.setTextColor(getResources().getColor(R.color.auto_color_000000));
                tv_return_goods_title.setTextColor(getResources().getColor(R.color.auto_color_000000));
                if (mMAP.containsKey("afterType")) {
                    mMAP.remove("afterType");
                }
                mMAP.put("afterType", String.valueOf(1));
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                pageIndex = 1;
                loadData(pageIndex, mMAP);
                break;
            case R.id.line_return_goods:
                mLoading.show();
                tv_refunds_num.setTextColor(getResources().getColor(R.color.auto_color_000000));
                tv_refunds_title.setTextColor(getResources().getColor(R.color.auto_color_000000));
                tv_return_money_num.setTextColor(getResources().getColor(R.color.auto_color_000000));
                tv_return_money_title.setTextColor(getResources().getColor(R.color.auto_color_000000));
                tv_return_goods_num.setTextColor(getResources().getColor(R.color.colorOrange));
                tv_return_goods_title.setTextColor(getResources().getColor(R.color.colorOrange));
                if (mMAP.containsKey("afterType")) {
                    mMAP.remove("afterType");
                }
                mMAP.put("afterType", String.valueOf(3));
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                pageIndex = 1;
                loadData(pageIndex, mMAP);

                break;
            case R.id.line_backe_image:
                finish();
                break;
        }
    }

    /****
     * 数据加载
     *
     * @param index
     * @param params
     */
    private void loadData(int index, HashMap<String, String> params) {
        // params is always mMAP at the call sites, so this check is what stops a request when no
        // session fields were set.
        if (mMAP != null && !mMAP.isEmpty()) {
            // Writes into the shared map, so the latest page number stays in mMAP for the next
            // call.
            params.put("startIndex", String.valueOf(index));
            String url = "http://www.mallservice.example/api/orderAfter/list-orderAfter";
            // Success path: parse the page, append new rows, then always end the refresh animation
            // and dismiss the loading dialog. Error path: undo the page increment and end the
            // animation.
            VolleyRequest.RequestPost(mContext, url, "afterOrderList", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject mJSONObject = new JSONObject(result);
                        boolean success = mJSONObject.optBoolean("success");
                        if (success) {
                            Gson mGson = new GsonBuilder().serializeNulls().create();
                            JSONObject mdata = mJSONObject.getJSONObject("data");
                            String com = mdata.getJSONArray("list").toString();
                            // Parsed as a raw List of Maps first. Each element is then
                            // re-serialized and parsed again into AfterOrderInfo below.
                            List<Map> mListMap = mGson.fromJson(com, List.class);
                            if (!mListMap.isEmpty()) {
                                for (Map m : mListMap) {
                                    String com2 = mGson.toJson(m);
                                    AfterOrderInfo mSaleOrderInfo = mGson.fromJson(com2, AfterOrderInfo.class);
                                    // contains uses AfterOrderInfo.equals, so a row equal to one
                                    // already shown is not appended twice when pages overlap.
                                    if (!mDataList.contains(mSaleOrderInfo)) {
                                        mDataList.add(mSaleOrderInfo);
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                showToast("全部加载完毕");
                                // An empty page means there is nothing more to load. Stepping back
                                // keeps pageIndex on the last page that had rows, so with 3 full
                                // pages an empty page 4 leaves pageIndex at 3.
                                pageIndex--;
                            }
                        } else {
                            String info = mJSONObject.optString("info");
                            Toast.makeText(AfterOrderActivity.this, info, Toast.LENGTH_SHORT).show();
                            // A server-side failure also undoes the increment, and the server's
                            // info message is shown.
                            pageIndex--;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed response is treated like a failed page, so the page number
                        // is rolled back.
                        pageIndex--;
                    }
                    // Runs on every success-callback path, including the empty-page and JSON-error
                    // cases, so the pull indicator and loading dialog never stay up.
                    send_receive_listView.onRefreshComplete();
                    mAdapter.notifyDataSetChanged();
                    mLoading.dismiss();
                }

                @Override
                public void onMyError(VolleyError error) {
                    // Network failure rolls back the increment made before the request, in the
                    // same way as an empty page.
                    pageIndex--;
                    send_receive_listView.onRefreshComplete();
                    mLoading.dismiss();
                }
            });
        }
    }

    /****
     * 发货
     *
     * @param orderAfterId
     * @param state
     * @param afterType
     * @param logisticsName
     * @param logisticsNo
     * @param logisticsCode
     */
    private void checkReceiveAndSend(int orderAfterId, int state, int afterType, String logisticsName, String logisticsNo, String logisticsCode) {
        // Posts the seller's shipping details for one after-sale order. Without a logged-in user
        // nothing is sent.
        if (mUserInfo != null) {
            String url = "http://www.mallservice.example/api/orderAfter/onfirmReceipt";
            // This local map hides the field of the same name, so the shared list-query map is not
            // changed by this request.
            HashMap<String, String> mMAP = new HashMap<>();
            mMAP.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            mMAP.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            mMAP.put("sysToken", mUserInfo.getSysToken());
            mMAP.put("userType", String.valueOf(mUserInfo.getIsService()));
            mMAP.put("sellLogisticsName", logisticsName);
            mMAP.put("sellLogisticsNo", logisticsNo);
            mMAP.put("sellLogisticsCode", logisticsCode);
            mMAP.put("state", String.valueOf(state));
            mMAP.put("afterType", String.valueOf(afterType));
            mMAP.put("orderAfterId", String.valueOf(orderAfterId));
            VolleyRequest.RequestPost(mContext, url, "comfirmReceive", mMAP, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject mJSONObject = new JSONObject(result);
                        boolean success = mJSONObject.optBoolean("success");
                        if (success) {
                            Toast.makeText(mContext, "发货成功", Toast.LENGTH_SHORT).show();
                            // Only the tab counts are refreshed. The list rows are not reloaded
                            // here.
                            getAfterOrderCount();
                        } else {
                            String info = mJSONObject.optString("info");
                            Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(mContext, "interNetError", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Posts only the after-sale id, with no session fields, to submit the refund, then reloads the
     * counts on success.
     */
    private void refundAgree(int id) {
        String url2 = "http://www.mallservice.example/pay/wxpay/refund-submit";
        /****
         * 同意退款退货
         */
        HashMap<String, String> mMAPTYTH = new HashMap<>();
        mMAPTYTH.put("id", String.valueOf(id));
        VolleyRequest.RequestPost(mContext, url2, "refundAgree", mMAPTYTH, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject mJSONObject = new JSONObject(result);
                    boolean success = mJSONObject.optBoolean("success");
                    if (success) {
                        Toast.makeText(AfterOrderActivity.this, "退款已提交", Toast.LENGTH_SHORT).show();
                        // As with shipping, only the counts are refreshed. The list keeps its
                        // current rows until the next pull or tab change.
                        getAfterOrderCount();
                    } else {
                        String info = mJSONObject.optString("info");
                        Toast.makeText(AfterOrderActivity.this, info, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(AfterOrderActivity.this, "interNetError", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the three per-type counts shown in the tab headers, using the same session fields as
     * the list query.
     */
    private void getAfterOrderCount() {
        if (mUserInfo != null) {
            String url = "http://www.mallservice.example/api/orderAfter/get-orderAfterCount";
            HashMap<String, String> mHashMap = new HashMap<>();
            mHashMap.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            mHashMap.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            mHashMap.put("sysToken", mUserInfo.getSysToken());
            mHashMap.put("userType", String.valueOf(mUserInfo.getIsService()));

            Log.d("+++", "getSaleOrderCount: " + url);
            VolleyRequest.RequestPost(mContext, url, "getSaleOrderCount", mHashMap, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    Log.d("+++", "onMySuccess: " + result);
                    try {
                        JSONObject mJSONObject = new JSONObject(result);
                        boolean success = mJSONObject.optBoolean("success");
                        if (success) {
                            // optString returns the data value as text, which Gson then parses
                            // into AfterOrderCont.
                            String data = mJSONObject.optString("data");
                            Gson mGson = new GsonBuilder().serializeNulls().create();
                            AfterOrderCont mAfterOrderCont = mGson.fromJson(data, AfterOrderCont.class);
                            if (mAfterOrderCont != null) {
                                CommonUtils.printErrLog("String.valueOf.." + String.valueOf(mAfterOrderCont.getExchangeGoodsCount()));
                            }
                            // The views are checked because this can run from several callbacks.
                            // The counts are written only when both the parsed object and all
                            // three number views exist.
                            if (mAfterOrderCont != null && tv_refunds_num != null && tv_return_money_num != null && tv_return_goods_num != null) {
                                // GoodsMoneyCount goes to the refunds tab (afterType 2),
                                // MoneyCount to the return-money tab (1) and ExchangeGoodsCount to
                                // the return-goods tab (3).
                                tv_refunds_num.setText(String.valueOf(mAfterOrderCont.getGoodsMoneyCount()));
                                tv_return_money_num.setText(String.valueOf(mAfterOrderCont.getMoneyCount()));
                                tv_return_goods_num.setText(String.valueOf(mAfterOrderCont.getExchangeGoodsCount()));
                            }
                        } else {
                            String info = mJSONObject.optString("info");
                            Toast.makeText(AfterOrderActivity.this, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(AfterOrderActivity.this, "interNetError!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
