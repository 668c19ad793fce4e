/*
 * Lists a merchant's purchase orders in a paged pull-to-refresh list. Four tabs filter the list
 * (all, state 0, 1 and 2), and an optional search text narrows it further. Each row lets the user
 * open the pay screen, cancel, confirm receipt or open details. Every list query goes through
 * loadData, which posts the shared mMAP parameter map (login fields from initdata plus state,
 * searchNumber and startIndex) and appends parsed rows to mDataList, the list behind mAdapter. Tab
 * clicks, search, pull gestures, returns from the detail screen and successful cancel or receipt
 * calls reset or advance pageIndex and edit mMAP before calling loadData, while
 * getPurchaseOrderCount separately fills the per-tab counters.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.PurchaseOrderAdapter;
import com.selrilix.shops.entity.PurchaseOrderCount;
import com.selrilix.shops.entity.PurchaseOrderInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.DelayPopupWindow;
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

public class PurchaseOrderActivity extends BaseActivity implements View.OnClickListener {

    private PurchaseOrderActivity mContext;
    private EditText search_edit;
    private ImageView search_image_btn;
    private TextView tv_all_num;
    private TextView tv_all_title;
    private LinearLayout line_all;
    private TextView tv_pending_pay_num;
    private TextView tv_pending_pay_title1;
    private LinearLayout line_pending_pay;
    private TextView tv_pending_send_num;
    private TextView tv_pending_send_title;
    private LinearLayout line_pending_send;
    private TextView tv_pending_receive_num;
    private TextView tv_pending_receive_title;
    private LinearLayout line_pending_receive;
    private PullToRefreshListView send_receive_listView;

    /**
     * 1-based page number sent as startIndex. Pull-up pre-increments it, and loadData's callback
     * decrements it again when a page comes back empty or fails, so the next pull asks for the
     * same page.
     */
    private int pageIndex=1;
    /**
     * Written into mMAP once by initdata; changing it changes how many rows each list request asks
     * for.
     */
    private int pageSize=10;
    /**
     * Shared request parameters reused by every list query. A filter added for one tab stays in
     * the map until a later handler removes it, so each query path must clear state and
     * searchNumber as needed.
     */
    private HashMap<String,String> mMAP;
    private UserInfo mUserInfo;
    private LinearLayout line_backe_image;
    private PurchaseOrderCount morderCount;

    /**
     * Option labels handed to DelayPopupWindow when an order is cancelled; mtitle is passed along
     * as its heading.
     */
    private String[] mtextlist={"我不想买了","信息填写错误","其他原因"};
    private String mtitle="请选择取消订单的理由";
    /**
     * Set by isValid from the search box and copied into mMAP under searchNumber when the search
     * button is pressed.
     */
    private String mSearchNumber="";
    private PurchaseOrderAdapter mAdapter;
    /**
     * Backs mAdapter. It is cleared on every reset and appended to page by page, so the adapter
     * must be notified after each change.
     */
    private List<PurchaseOrderInfo> mDataList=new ArrayList<>();
    /**
     * True while the all tab is selected; it starts true to match the default highlight applied in
     * initView and initUI.
     */
    private boolean isAll=true;
    private CusLoadingDialog mLoading;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_purchase_order, null);
        setContentView(view);
        mContext = this;
        mLoading=new CusLoadingDialog(mContext);
        // initdata must run before loadData, because loadData sends nothing while mMAP is empty.
        initdata();
        // The request is asynchronous, and its callback uses send_receive_listView and mAdapter,
        // which initView and setData create below. It therefore relies on the response being
        // delivered only after onCreate has finished.
        loadData(pageIndex,mMAP);
        initView();
        initUI();
        setData(view);
        setListener();
    }

    /**
     * Highlights the all tab in orange and greys the other three, the same default that initView
     * already applies.
     */
    private void initUI() {
        tv_all_num.setTextColor(getResources().getColor(R.color.colorOrange));
        tv_all_title.setTextColor(getResources().getColor(R.color.colorOrange));
        tv_pending_pay_num.setTextColor(getResources().getColor(R.color.text_color_333333));
        tv_pending_pay_title1.setTextColor(getResources().getColor(R.color.text_color_333333));
        tv_pending_send_num.setTextColor(getResources().getColor(R.color.text_color_333333));
        tv_pending_send_title.setTextColor(getResources().getColor(R.color.text_color_333333));
        tv_pending_receive_num.setTextColor(getResources().getColor(R.color.text_color_333333));
        tv_pending_receive_title.setTextColor(getResources().getColor(R.color.text_color_333333));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the detail screen returns, the all tab reloads from page 1 without filters,
        // whatever requestCode is. A filtered tab reloads only for the two request codes below;
        // any other code leaves the list as it is. resultCode and data are not read.
        if(isAll){
            mDataList.clear();
            pageIndex=1;
            if(mMAP.containsKey("state"))
            {
                mMAP.remove("state");
            }
            if(mMAP.containsKey("searchNumber"))
            {
                mMAP.remove("searchNumber");
            }
            loadData(pageIndex,mMAP);
        } else {
            switch (requestCode){
                case PENDING_PAY:
                    // State 0 is the query used by the pending payment tab, and state 1 is used by
                    // the pending send tab.
                    pendingRefresh(String.valueOf(0));
                    break;
                case PENDING_SEND:
                    pendingRefresh(String.valueOf(1));
                    break;
            }
        }

    }

    /**
     * Request codes passed to startActivityForResult by the adapter callbacks and matched again in
     * onActivityResult.
     */
    private static final int PENDING_PAY = 111;
    private static final int PENDING_SEND = 222;

    /**
     * Builds the base parameters from the logged-in user. With no session mUserInfo is null, so
     * mMAP stays empty and loadData sends nothing. closeOrder, confirmReceive and
     * getPurchaseOrderCount skip their requests in that case too.
     */
    private void initdata() {
        mMAP = new HashMap<>();
        mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (mUserInfo != null) {
            mMAP.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            mMAP.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            mMAP.put("sysToken", mUserInfo.getSysToken());
            mMAP.put("userType", String.valueOf(mUserInfo.getIsService()));
            mMAP.put("pageSize", String.valueOf(pageSize));
        }
    }

    /**
     * Binds every view used by the click handlers. The false, true arguments to
     * getLoadingLayoutProxy select only the bottom loading layout, so these labels apply to the
     * pull-up footer.
     */
    private void initView(){
        search_edit = (EditText) findViewById(R.id.search_edit);
        search_image_btn = (ImageView) findViewById(R.id.search_image_btn);
        tv_all_num = (TextView) findViewById(R.id.tv_all_num);
        tv_all_title = (TextView) findViewById(R.id.tv_all_title);
        line_all = (LinearLayout) findViewById(R.id.line_all);
        tv_pending_pay_num = (TextView) findViewById(R.id.tv_pending_pay_num);
        tv_pending_pay_title1 = (TextView) findViewById(R.id.tv_pending_pay_title1);
        line_pending_pay = (LinearLayout) findViewById(R.id.line_pending_pay);
        tv_pending_send_num = (TextView) findViewById(R.id.tv_pending_send_num);
        tv_pending_send_title = (TextView) findViewById(R.id.tv_pending_send_title);
        line_pending_send = (LinearLayout) findViewById(R.id.line_pending_send);
        tv_pending_receive_num = (TextView) findViewById(R.id.tv_pending_receive_num);
        tv_pending_receive_title = (TextView) findViewById(R.id.tv_pending_receive_title);
        line_pending_receive = (LinearLayout) findViewById(R.id.line_pending_receive);
        send_receive_listView = (PullToRefreshListView) findViewById(R.id.send_receive_listView);
        send_receive_listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");// 刚下拉时，显示的提示
        send_receive_listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        send_receive_listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");// 下来达到一定距离时，显示的提示
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        tv_all_num.setTextColor(getResources().getColor(R.color.colorOrange));
        tv_all_title.setTextColor(getResources().getColor(R.color.colorOrange));
        tv_pending_pay_num.setTextColor(getResources().getColor(R.color.text_color_333333));
        tv_pending_pay_title1.setTextColor(getResources().getColor(R.color.text_color_333333));
        tv_pending_send_num.setTextColor(getResources().getColor(R.color.text_color_333333));
        tv_pending_send_title.setTextColor(getResources().getColor(R.color.text_color_333333));
        tv_pending_receive_num.setTextColor(getResources().getColor(R.color.text_color_333333));
        tv_pending_receive_title.setTextColor(getResources().getColor(R.color.text_color_333333));
    }
    /**
     * Requests the tab counts, then creates the adapter over the shared mDataList. It also wires
     * the adapter's four order actions and the list's two pull gestures. view is kept for the
     * cancel popup.
     */
    private void setData(View view){
        getPurchaseOrderCount();
        mAdapter=new PurchaseOrderAdapter(PurchaseOrderActivity.this,mDataList);
        mAdapter.setmOnPurchaseOrderListener(new PurchaseOrderAdapter.OnPurchaseOrderListener() {
            @Override
            public void onPayOrder(PurchaseOrderInfo mPurchaseOrderInfo) {
                Intent intent=new Intent(PurchaseOrderActivity.this,OrderDetailStockUpPendingPaySendActivity.class);
                intent.putExtra("orderState","pendingPayment");
                // serializeNulls keeps null fields as explicit nulls in the JSON sent as the
                // orderInfo extra, so the detail screen receives every field name.
                Gson mGson = new GsonBuilder().serializeNulls().create();
                intent.putExtra("orderInfo",mGson.toJson(mPurchaseOrderInfo));
                startActivityForResult(intent,PENDING_PAY);
            }

            @Override
            public void onCancelOrder(PurchaseOrderInfo orderInfo) {
                // Confirming in the popup (flag true) sends the close request and then refreshes
                // the counters. The two requests are issued one after the other without waiting
                // for each other.
                DelayPopupWindow mWindow=new DelayPopupWindow(PurchaseOrderActivity.this, view, mtextlist, new DelayPopupWindow.ResultListener() {
                    @Override
                    public void onBtnSelected(String name, Boolean flag) {
                            //取消订单---确认
                            if(flag){
                                closeOrder(orderInfo.getId());
                                //重新统计各个订单数量
                                getPurchaseOrderCount();
                                return;
                            }
                    }
                }, mtitle);
            }

            @Override
            public void oncheckReceive(final PurchaseOrderInfo orderInfo) {
                // Not cancelable, so the dialog closes only through its two buttons. Confirming
                // sends the receipt request and then refreshes the counters.
                AlertDialog.Builder mbuilder=new AlertDialog.Builder(mContext).setTitle("确认收货").setMessage("您确定收到货了").setCancelable(false).
                        setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //点击确认收货
                                confirmReceive(orderInfo.getId());
                                //重新统计各个订单数量
                                getPurchaseOrderCount();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog mAlertDialog=mbuilder.create();
                mAlertDialog.show();
            }

            @Override
            public void toOrderDetail(PurchaseOrderInfo info) {
                // Only orders in state 1 open the detail screen, with PENDING_SEND as the request
                // code; taps on orders in any other state do nothing.
                if(info.getState()==1){
                    Intent intent=new Intent(mContext, OrderDetailStockUpPendingPaySendActivity.class);
                    intent.putExtra("orderState","pendingSend");
                    Gson mGson = new GsonBuilder().serializeNulls().create();
                    intent.putExtra("orderInfo",mGson.toJson(info));
                    startActivityForResult(intent,PENDING_SEND);
                }
            }
        });
        send_receive_listView.setAdapter(mAdapter);
        send_receive_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over at page 1. The current state and searchNumber filters stay
                // in mMAP, so the same tab and search are reloaded.
                pageIndex=1;
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                loadData(pageIndex,mMAP);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment: with pageIndex 2, page 3 is requested and pageIndex is already 3
                // before the response arrives. An empty or failed response brings it back to 2.
                loadData(++pageIndex,mMAP);
            }
        });
    }
    private void setListener(){
        search_image_btn.setOnClickListener(this);
        line_all.setOnClickListener(this);
        line_pending_pay.setOnClickListener(this);
        line_pending_send.setOnClickListener(this);
        line_pending_receive.setOnClickListener(this);
        line_backe_image.setOnClickListener(this);
    }
    /**
     * Side effect: stores the trimmed search text in mSearchNumber, even when it is empty and the
     * method returns false.
     */
    private boolean isValid(){
        mSearchNumber = search_edit.getText().toString().trim();
        if (TextUtils.isEmpty(mSearchNumber)) {
            Toast.makeText(this, "请输入商品名称或者订单号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Search keeps any state filter already in mMAP, so results stay limited to the
            // selected tab. For example, on the pending send tab mMAP then holds both state 1 and
            // searchNumber.
            case R.id.search_image_btn:
                if(!isValid()){
                    return;
                }
                // The loading dialog is dismissed in loadData's callback, on both success and
                // error.
                mLoading.show();
                mMAP.put("searchNumber",mSearchNumber);
                //清除数据源
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                pageIndex=1;
                loadData(pageIndex,mMAP);
                break;
            case R.id.line_all:
                // All tab drops both state and searchNumber so the query is unfiltered. Unlike
                // search, it does not notify the adapter before the reload.
                isAll=true;
                //所有---刷新列表数据
                mLoading.show();
                tv_all_num.setTextColor(getResources().getColor(R.color.colorOrange));
                tv_all_title.setTextColor(getResources().getColor(R.color.colorOrange));
                tv_pending_pay_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_pay_title1.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_send_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_send_title.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_receive_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_receive_title.setTextColor(getResources().getColor(R.color.text_color_333333));
                //清除数据源
                mDataList.clear();
                pageIndex=1;
                //清除已经查询过的过滤条件
                if(mMAP.containsKey("state"))
                {
                    mMAP.remove("state");
                }
                if(mMAP.containsKey("searchNumber"))
                {
                    mMAP.remove("searchNumber");
                }
                loadData(pageIndex,mMAP);
                break;
            case R.id.line_pending_pay:
                // Pending payment tab: recolors the tabs, then pendingRefresh resets paging and
                // queries state 0.
                isAll=false;
                //待支付---刷新列表数据
                mLoading.show();
                tv_all_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_all_title.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_pay_num.setTextColor(getResources().getColor(R.color.colorOrange));
                tv_pending_pay_title1.setTextColor(getResources().getColor(R.color.colorOrange));
                tv_pending_send_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_send_title.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_receive_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_receive_title.setTextColor(getResources().getColor(R.color.text_color_333333));
                pendingRefresh(String.valueOf(0));
                break;
            case R.id.line_pending_send:
                // Pending send tab: same steps as the pending payment tab, but the query is for
                // state 1.
                isAll=false;
                //待发货---刷新列表数据
                mLoading.show();
                tv_all_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_all_title.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_pay_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_pay_title1.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_send_num.setTextColor(getResources().getColor(R.color.colorOrange));
                tv_pending_send_title.setTextColor(getResources().getColor(R.color.colorOrange));
                tv_pending_receive_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_receive_title.setTextColor(getResources().getColor(R.color.text_color_333333));
                pendingRefresh(String.valueOf(1));
                break;
            case R.id.line_pending_receive:
                // Pending receive tab: the steps below repeat pendingRefresh inline with state 2.
                // onActivityResult has no request code for this tab, so returning from a detail
                // screen does not reload it.
                isAll=false;
                //待收货---刷新列表数据
                mLoading.show();
                tv_all_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_all_title.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_pay_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_pay_title1.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_send_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_send_title.setTextColor(getResources().getColor(R.color.text_color_333333));
                tv_pending_receive_num.setTextColor(getResources().getColor(R.color.colorOrange));
                tv_pending_receive_title.setTextColor(getResources().getColor(R.color.colorOrange));
                //清除数据源
                mDataList.clear();
                pageIndex=1;
                //清除已经查询过的过滤条件
                if(mMAP.containsKey("state"))
                {
                    mMAP.remove("state");
                }
                if(mMAP.containsKey("searchNumber"))
                {
                    mMAP.remove("searchNumber");
                }
                mMAP.put("state",String.valueOf(2));
                loadData(pageIndex,mMAP);
                break;
            case R.id.line_backe_image:
                finish();
                break;
        }
    }
    /**
     * Resets paging and filters, then queries one state: 0 for pending payment, 1 for pending
     * send, 2 for pending receive, as the tab handlers use them. Any search text is dropped, so a
     * tab switch always shows the full state list.
     */
    private void pendingRefresh(String state){
        //清除数据源
        mDataList.clear();
        pageIndex=1;
        //清除已经查询过的过滤条件
        if(mMAP.containsKey("state"))
        {
            mMAP.remove("state");
        }
        if(mMAP.containsKey("searchNumber"))
        {
            mMAP.remove("searchNumber");
        }
        mMAP.put("state",state);
        loadData(pageIndex,mMAP);
    }

    /**
     * 查询订单
     * @param map
     */
    private void loadData(int index, HashMap<String,String> map){
        // Every caller passes mMAP itself, so startIndex written here stays in the shared map and
        // is overwritten on the next query. An empty map means initdata found no user, and no
        // request is made.
        if(null!=mMAP&&!mMAP.isEmpty()){
            map.put("startIndex",String.valueOf(index));
            VolleyRequest.RequestPost(mContext,"https://www.shop-server.example/api/purchase/list-purchaseOrder","purchaseOrderList",map, new
                    VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject object=new JSONObject(result);
                                if(object.optBoolean("success")){
                                    Log.d("+++", "onMySuccess: "+object.optString("data"));
                                    Gson mGson=new GsonBuilder().serializeNulls().create();
                                    // Parses data.list into generic maps first. Each map is then
                                    // serialized back to JSON and parsed as PurchaseOrderInfo
                                    // below. A missing data or list field throws JSONException and
                                    // takes the catch path.
                                    List<Map> mDatas=mGson.fromJson(object.getJSONObject("data").getJSONArray("list").toString(),List.class);
                                    if(!mDatas.isEmpty()){
                                        for (Map map : mDatas) {
                                            PurchaseOrderInfo info=mGson.fromJson(mGson.toJson(map),PurchaseOrderInfo.class);
                                            //确保不重复
                                            if(!mDataList.contains(info)){
                                                mDataList.add(info);
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(PurchaseOrderActivity.this,"全部加载完毕",Toast.LENGTH_SHORT).show();
                                        // Nothing more to load: pageIndex steps back so the next
                                        // pull-up requests the same page again instead of skipping
                                        // ahead.
                                        pageIndex--;
                                    }
                                }else{
                                    String msgInfo=object.optString("info");
                                    Toast.makeText(PurchaseOrderActivity.this,msgInfo,Toast.LENGTH_SHORT).show();
                                    // Server-reported failure: the info text is shown and the page
                                    // counter rolled back the same way as for an empty page.
                                    pageIndex--;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Unparseable response: the page counter is rolled back so the
                                // page can be requested again.
                                pageIndex--;
                            }
                            // Runs after success, server failure and parse failure alike. It ends
                            // the pull animation and closes the loading dialog opened by the click
                            // handlers.
                            send_receive_listView.onRefreshComplete();
                            mAdapter.notifyDataSetChanged();
                            mLoading.dismiss();
                        }

                        @Override
                        public void onMyError(VolleyError error) {
                            // On a network error the dialog is closed and the adapter notified;
                            // pageIndex is left as it is.
                            mLoading.dismiss();
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * 取消订单
     */
    private void closeOrder(int id){
        // Builds its own parameter map, so orderId never enters mMAP and cannot leak into later
        // list queries.
        if(null != mUserInfo){
            HashMap<String,String> mCancelMap=new HashMap<>();
            mCancelMap.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            mCancelMap.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            mCancelMap.put("sysToken",mUserInfo.getSysToken());
            mCancelMap.put("userType",String.valueOf(mUserInfo.getIsService()));
            mCancelMap.put("orderId",String.valueOf(id));
            VolleyRequest.RequestPost(PurchaseOrderActivity.this, "https://www.shop-server.example/api/purchase/close-purchaseOrder","closeOrder",mCancelMap,new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject object=new JSONObject(result);
                        // After a successful cancel, the list reloads the state 0 query from page
                        // 1. Any searchNumber already in mMAP stays, and the tab highlight and
                        // isAll are not changed.
                        if(object.optBoolean("success")){
                            //刷新TAB2-----待支付
                            //清除数据源
                            mDataList.clear();
                            pageIndex=1;
                            //清除已经查询过的过滤条件
                            if(mMAP.containsKey("state"))
                            {
                                mMAP.remove("state");
                            }
                            mMAP.put("state",String.valueOf(0));
                            loadData(pageIndex,mMAP);
                            Toast.makeText(PurchaseOrderActivity.this,"取消成功",Toast.LENGTH_SHORT).show();
                        }else{
                            String msgInfo=object.optString("info");
                            Toast.makeText(PurchaseOrderActivity.this,msgInfo,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(PurchaseOrderActivity.this,"interNetError",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 确认收货
     * @param id
     */
    private void confirmReceive(int id){
        // Same parameters and request tag as closeOrder, posted to the receipt confirmation
        // endpoint instead.
        if(null != mUserInfo) {
            HashMap<String,String> mCancelMap=new HashMap<>();
            mCancelMap.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            mCancelMap.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            mCancelMap.put("sysToken",mUserInfo.getSysToken());
            mCancelMap.put("userType",String.valueOf(mUserInfo.getIsService()));
            mCancelMap.put("orderId",String.valueOf(id));
            VolleyRequest.RequestPost(PurchaseOrderActivity.this, "https://www.shop-server.example/api/purchase/confirm-receipt","closeOrder",mCancelMap,new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject object=new JSONObject(result);
                        // After a successful confirmation, the list reloads the state 2 query from
                        // page 1. As with cancelling, searchNumber is kept and the tab highlight
                        // is not changed.
                        if(object.optBoolean("success")){
                            //刷新TAB3-----待收货
                            //清除数据源
                            mDataList.clear();
                            pageIndex=1;
                            //清除已经查询过的过滤条件
                            if(mMAP.containsKey("state"))
                            {
                                mMAP.remove("state");
                            }
                            mMAP.put("state",String.valueOf(2));
                            loadData(pageIndex,mMAP);
                            Toast.makeText(PurchaseOrderActivity.this,"确认收货成功",Toast.LENGTH_SHORT).show();
                        }else{
                            String msgInfo=object.optString("info");
                            Toast.makeText(PurchaseOrderActivity.this,msgInfo,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(PurchaseOrderActivity.this,"interNetError",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Requests the four tab counters using the login fields only. It is called from setData and
     * after each cancel or receipt confirmation.
     */
    private void getPurchaseOrderCount(){
        if(null != mUserInfo){
            HashMap<String,String> mCancelMap=new HashMap<>();
            mCancelMap.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            mCancelMap.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            mCancelMap.put("sysToken",mUserInfo.getSysToken());
            mCancelMap.put("userType",String.valueOf(mUserInfo.getIsService()));
            VolleyRequest.RequestPost(PurchaseOrderActivity.this, "https://www.shop-server.example/api/purchase/get-orderCount","getPurchaseOrderCount",mCancelMap,new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject object=new JSONObject(result);
                        if(object.optBoolean("success")){
                            // This new object is replaced by the Gson result two lines down.
                            // fromJson can yield null, which the check below guards against
                            // together with the counter views.
                            morderCount=new PurchaseOrderCount();
                            String orderCountData = object.optString("data");
                            Gson mGson=new GsonBuilder().serializeNulls().create();
                            morderCount=mGson.fromJson(orderCountData,PurchaseOrderCount.class);
                            if(null!=morderCount&&null!=tv_all_num&&null!=tv_pending_pay_num&&null!=tv_pending_receive_num&&null!=tv_pending_send_num){
                                // Mapping as coded: the pending receive counter shows
                                // getSendCount, and the pending send counter shows getNoSendCount.
                                tv_all_num.setText(String.valueOf(morderCount.getAllOrderCount()));
                                tv_pending_pay_num.setText(String.valueOf(morderCount.getNoPayCount()));
                                tv_pending_receive_num.setText(String.valueOf(morderCount.getSendCount()));
                                tv_pending_send_num.setText(String.valueOf(morderCount.getNoSendCount()));
                            }
                        }else{
                            String msgInfo=object.optString("info");
                            Toast.makeText(PurchaseOrderActivity.this,msgInfo,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Network errors leave the counters showing their previous values.
                @Override
                public void onMyError(VolleyError error) {
                }
            });
        }
    }
}
