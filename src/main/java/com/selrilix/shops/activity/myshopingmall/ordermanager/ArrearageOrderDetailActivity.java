/*
 * Shows one credit order, passed in as JSON under the "beanStr" extra. Its fields fill the text
 * views and its goods fill a list, and the order can be marked paid after a confirmation dialog.
 * initData decodes the bean and then fills the views, so it relies on ButterKnife.bind having run
 * in onCreate. Confirming posts the order's single id to the same credit-state endpoint the list
 * screen uses, and success closes this screen.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.ArrearageGoodsAdapter;
import com.selrilix.shops.entity.ArrearageInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.fragments.BaseActivity;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欠款订单详情
 */

public class ArrearageOrderDetailActivity extends BaseActivity {


    @BindView(R.id.ll_backe)
    LinearLayout mLlBacke;
    @BindView(R.id.tv_total_title)
    TextView mTvTotalTitle;
    @BindView(R.id.tv_takebackTime)
    TextView mTvTakebackTime;
    @BindView(R.id.tv_clientName)
    TextView mTvClientName;
    @BindView(R.id.tv_operator)
    TextView mTvOperator;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_reality_price)
    TextView mTvRealityPrice;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_discount_ticket)
    TextView mTvDiscountTicket;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_creat_order_time)
    TextView mTvCreatOrderTime;
    @BindView(R.id.tv_paytype)
    TextView mTvPaytype;
    @BindView(R.id.tv_order_vip_user)
    TextView mTvOrderVipUser;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.lv_unit_goods)
    ListView mLvUnitGoods;
    @BindView(R.id.tv_goto_pay_btn)
    TextView mTvGotoPayBtn;
    private ArrearageOrderDetailActivity mActivity;
    /**
     * Decoded once in initData and read by initView, fillListview and the pay confirmation.
     */
    private ArrearageInfo.ArrearageBean bean;
    private UserInfo mUserInfo;


    @Override
    protected void initData() {
        mActivity = this;
        mUserInfo = SessionUtils.getInstance(mActivity.getApplicationContext()).getLoginUserInfo();
        Intent it = getIntent();
        String beanStr = it.getStringExtra("beanStr");
        Gson mGson = new GsonBuilder().serializeNulls().create();
        // Gson returns null for a null string, and initView dereferences bean without a check, so
        // the launcher must always supply "beanStr".
        bean = mGson.fromJson(beanStr, ArrearageInfo.ArrearageBean.class);
        initView();
    }

    private void initView() {
        mTvTotalTitle.setText("欠款订单详情");
        fillListview();
        mTvOperator.setText(bean.getOperator());
        mTvClientName.setText(bean.getClientName());
        mTvTakebackTime.setText(bean.getTakebackTime());
        // Concatenating with "" turns the numeric values into text. For example, a score of 0 is
        // shown as "0".
        mTvIntegral.setText("" + bean.getScore());
        mTvTotalPrice.setText("" + bean.getTotalPrice());
        mTvRealityPrice.setText("" + bean.getPayPrice());
        mTvOrderNum.setText(bean.getOrderNumber());
        mTvCreatOrderTime.setText(bean.getCreatetime());
        mTvOrderVipUser.setText(bean.getUserNickName());
        mTvRemarks.setText(bean.getRemark());
    }

    private void fillListview() {
        // When the order has no goods, no adapter is set and the goods list shows nothing.
        if (bean.getOiList() != null && bean.getOiList().size() != 0) {
            ArrearageGoodsAdapter adapter = new ArrearageGoodsAdapter(bean.getOiList(), mActivity);
            mLvUnitGoods.setAdapter(adapter);
            CommonUtils.setListViewHeightBasedOnChildren(mLvUnitGoods);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_arrearage_detail;
    }


    @OnClick(R.id.ll_backe)
    public void onViewClicked() {
        finish();
    }

    /**
     * Here orderIds carries just one id, without the comma-joining the list screen does.
     */
    private void payOperation(String orderIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        params.put("orderIds", orderIds);
        VolleyRequest.RequestPost(mActivity, "https://shop-api.example/api/orderInfo/updCreditState", "updCreditState", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    boolean success = json.optBoolean("success");
                    if (success) {
                        Toast.makeText(mActivity, "付款成功", Toast.LENGTH_SHORT).show();
                        // Success closes the screen without changing the decoded bean.
                        finish();
                    } else {
                        Toast.makeText(mActivity, json.optString("info"), Toast.LENGTH_SHORT).show();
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

    @OnClick(R.id.tv_goto_pay_btn)
    public void onPayClicked() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setTitle("确认付款");
        dialog.setMessage("您确定付款");
        // Back presses and outside touches don't close the dialog, so the user must choose confirm
        // or cancel.
        dialog.setCancelable(false);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The id is turned into text by concatenation. For example, id 42 is sent as "42".
                payOperation(bean.getId() + "");
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.create().show();


    }


}
