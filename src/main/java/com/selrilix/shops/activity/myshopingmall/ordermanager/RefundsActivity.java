/*
 * Lets a merchant answer one after-sales request: refund only, return and refund, or exchange,
 * picked by the "title" extra. onCreate reads the request JSON and the logged-in user, binds the
 * views, fills in the text and the image grid, and then registers the click handlers. Checking a
 * radio button stores a two-character choice and shows or hides the receiver-address and
 * refusal-reason blocks. Submit switches on mode and choice, validates the needed inputs into
 * fields, and posts to one of two endpoints. Server replies only show a toast, and the screen
 * stays open.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.ImageAdapter;
import com.selrilix.shops.entity.AfterOrderGoodsInfo;
import com.selrilix.shops.entity.AfterOrderInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.ChooseAddressPopupWindow;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so every view registered in setListener goes through the single
 * onClick, which switches on the view id.
 */
public class RefundsActivity extends BaseActivity implements View.OnClickListener {

    private TextView headtitle,
            order_state_text,//售后单编号
            refund_request_time_text,//退款申请时间
            refund_order_state_text,//申请状态
            return_money_text,//退款金额
            refund_reson_text;//退款说明

    private LinearLayout refused_reason_line,//拒绝理由块
            receiver_msg_line,//收货人信息块
            line_backe_image;
    private EditText refused_reason_edit,
            receiver_name_edit,//收货人
            receiver_address_edit,//详细地址
            receiver_msg_edit,//收货备注
            receiver_phoneNum_text;//电话号码

    private RadioGroup radioGroup;//选择框
    private RadioButton agreement, disagree;
    private GridView gridview_order_goods_image;//退货凭证图片
    private Button check_refunds_submit_btn, check_refunds_cancel_btn;
    private TextView tv_province, tv_city, tv_area;

    /**
     * Parsed from the intent in initdata; setdata skips all filling when it is null.
     */
    private AfterOrderInfo mOrderInfo;
    private UserInfo mUserInfo;
    /**
     * mtitle is the mode ("refunds", "returnMoney" or "changeGoods"). mstrChoice starts empty, and
     * the inner switches in onClick have no case for "", so submit sends nothing until a radio
     * button has been checked.
     */
    private String mtitle = "", mstrChoice = "";//被选中的选项
    /**
     * Written by the address popup and the two validators and read by dealWithRefunds, so a
     * validator must run before each request to refresh them.
     */
    private String mRefuseReason = "", mReceiveName = "", mProvince = "", mCity = "", mArea = "";
    private String mAddress = "";//详细地址
    private String mPhone = "";
    private String mAddressRemark = "";//收货备注

    //退货状态
    private static final int STATE_AGREE = 2;//2 同意
    /**
     * Sent as the "state" parameter, and also used as case labels in dealWithRefunds to choose
     * which extra parameters go with the request.
     */
    private static final int STATE_REFUSE = 3;//3 拒绝


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initdata sets mtitle before initView uses it for labels, initView binds
        // the views before setdata writes into them, and listeners are attached last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refunds);
        initdata();
        initView();
        setdata();
        setListener();
    }

    private void initdata() {
        final Intent intent = getIntent();
        mtitle = intent.getStringExtra("title");
        String dataJson = intent.getStringExtra("dataJson");
        Log.d("+++", "initdata: "+dataJson);
        // serializeNulls only affects writing JSON, so parsing is plain Gson; a missing extra
        // yields a null string, which Gson turns into a null mOrderInfo.
        mOrderInfo = new GsonBuilder().serializeNulls().create().fromJson(dataJson, AfterOrderInfo.class);
        // Supplies the merchant id, user id, token and user type that dealWithRefunds sends.
        mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
    }

    private void initView() {
        headtitle = findViewById(R.id.headtitle);
        order_state_text = findViewById(R.id.order_state_text);
        refund_request_time_text = findViewById(R.id.refund_request_time_text);
        refund_order_state_text = findViewById(R.id.refund_order_state_text);
        return_money_text = findViewById(R.id.return_money_text);
        refund_reson_text = findViewById(R.id.refund_reson_text);
        refused_reason_line = findViewById(R.id.refused_reason_line);
        refused_reason_edit = findViewById(R.id.refused_reason_edit);
        receiver_msg_line = findViewById(R.id.receiver_msg_line);
        receiver_name_edit = findViewById(R.id.receiver_name_edit);
        tv_province = (TextView) findViewById(R.id.tv_province);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_area = (TextView) findViewById(R.id.tv_area);
        receiver_address_edit = findViewById(R.id.receiver_address_edit);
        receiver_phoneNum_text = findViewById(R.id.receiver_phoneNum_text);
        receiver_msg_edit = findViewById(R.id.receiver_msg_edit);

        radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked button by id instead of using the checkedId argument, and
                // keeps the first two characters of its label in mstrChoice, which the submit
                // handler switches on.
                RadioButton mRadioButton = (RadioButton) RefundsActivity.this.findViewById(radioGroup.getCheckedRadioButtonId());
                mstrChoice = mRadioButton.getText().toString().substring(0, 2);
                mRadioButton.setTextColor(getResources().getColor(R.color.colorOrange));
                // Only the first two characters are kept, so a label changed in initView to
                // "同意退货", "同意退款" or "同意换货" still matches "同意".
                switch (mstrChoice) {
                    case "同意"://同意
                        // Returns and exchanges need an address for the goods that come back, so
                        // agreeing shows the receiver block; agreeing to a refund only needs no
                        // input, so both blocks stay hidden.
                        if (!mtitle.equals("returnMoney")) {
                            receiver_msg_line.setVisibility(View.VISIBLE);
                            refused_reason_line.setVisibility(View.INVISIBLE);
                        } else {
                            receiver_msg_line.setVisibility(View.INVISIBLE);
                            refused_reason_line.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case "拒绝"://拒绝
                        receiver_msg_line.setVisibility(View.INVISIBLE);
                        refused_reason_line.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        agreement = findViewById(R.id.agreement);
        disagree = findViewById(R.id.disagree);
        check_refunds_submit_btn = findViewById(R.id.check_refunds_submit_btn);
        check_refunds_cancel_btn = findViewById(R.id.check_refunds_cancel_btn);
        gridview_order_goods_image = findViewById(R.id.gridview_order_goods_image);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        // In refund-only mode both blocks start hidden; in the other modes they keep their layout
        // visibility until a choice is made.
        if (TextUtils.equals("returnMoney", mtitle)) {//退款
            receiver_msg_line.setVisibility(View.INVISIBLE);
            refused_reason_line.setVisibility(View.INVISIBLE);
        }
        // Each label starts with "同意", so the two-character cut in the radio listener still yields
        // the value the submit switch expects.
        if (TextUtils.equals("refunds", mtitle)) {//退货退款
            agreement.setText("同意退货");
        } else if (TextUtils.equals("returnMoney", mtitle)) {//退款
            agreement.setText("同意退款");

        } else if (TextUtils.equals("changeGoods", mtitle)) {//换货
            agreement.setText("同意换货");
        }
    }

    private void setdata() {
        if (mOrderInfo != null) {
            refund_request_time_text.setText("申请时间：" + mOrderInfo.getCreatetime());
            // The amount is shown in every mode but hidden again below for exchanges, which move
            // no money.
            return_money_text.setText("退款金额：￥" + mOrderInfo.getReturnMoney());
            refund_order_state_text.setText("申请状态：" + mOrderInfo.getStateStr());
            if (!TextUtils.isEmpty(mtitle)) {

                switch (mtitle) {
                    case "refunds":
                        headtitle.setText("退货退款处理");
                        order_state_text.setText("售后编号：" + mOrderInfo.getAfterNumber());
                        refund_reson_text.setText("退货退款说明：" + mOrderInfo.getReason());
                        break;
                    case "returnMoney":
                        headtitle.setText("退款处理");
                        order_state_text.setText("售后编号：" + mOrderInfo.getAfterNumber());
                        refund_reson_text.setText("退款说明：" + mOrderInfo.getReason());
                        break;
                    case "changeGoods":
                        headtitle.setText("换货处理");
                        return_money_text.setVisibility(View.GONE);
                        order_state_text.setText("售后编号：" + mOrderInfo.getAfterNumber());
                        refund_reson_text.setText("换货说明：" + mOrderInfo.getReason());
                        break;
                }
            }

            // Collects each item's thumbnail in item order for ImageAdapter; an empty item list
            // gives an empty grid.
            List<String> listimage = new ArrayList<>();
            for (AfterOrderGoodsInfo info : mOrderInfo.getItemList()) {
                listimage.add(info.getProductThumbnail());
            }
            ImageAdapter adapter = new ImageAdapter(listimage, this);
            gridview_order_goods_image.setAdapter(adapter);
        }
    }

    private void setListener() {
        agreement.setOnClickListener(this);
        disagree.setOnClickListener(this);
        check_refunds_submit_btn.setOnClickListener(this);
        check_refunds_cancel_btn.setOnClickListener(this);
        // Only the province view opens the picker; the city and area views are filled from the
        // same popup result.
        tv_province.setOnClickListener(this);
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_province://省
                // The result sets both the labels and mProvince, mCity and mArea, which
                // isValidAddressMsg checks; the street value is not kept. Until a region is
                // picked, agreeing fails with "请选择省市区".
                new ChooseAddressPopupWindow(this, v)
                        .setOnResultListener(new ChooseAddressPopupWindow.ResultListener() {
                            @Override
                            public void OnResult(String province, String city, String area, String street) {
                                tv_province.setText(province);
                                tv_city.setText(city);
                                tv_area.setText(area);
                                mProvince = province;
                                mCity = city;
                                mArea = area;
                            }
                        });
                break;
            case R.id.check_refunds_submit_btn://提交
                // The outer switch picks the mode and the inner one picks the choice; a mode or
                // choice with no case falls through and sends nothing.
                if (!TextUtils.isEmpty(mtitle)) {

                    switch (mtitle) {
                        case "refunds":
                            switch (mstrChoice) {
                                case "同意"://同意
                                    // A failed check returns from onClick without a request; the
                                    // validator has already shown its toast.
                                    if (!isValidAddressMsg())
                                        return;
                                    dealWithRefunds(STATE_AGREE, mOrderInfo.getId());
                                    break;
                                case "拒绝"://拒绝
                                    if (!isValidRefusedReason())
                                        return;
                                    dealWithRefunds(STATE_REFUSE, mOrderInfo.getId());
                                    break;
                            }
                            break;
                        case "returnMoney":
                            switch (mstrChoice) {
                                case "同意"://同意
                                    // Agreeing to a refund only goes to the refund endpoint with
                                    // just the id and no validation; an id of 0 sends nothing and
                                    // shows nothing.
                                    if (mOrderInfo.getId() != 0)
                                        refundAgree(mOrderInfo.getId());
                                    break;
                                case "拒绝"://拒绝
                                    // A refusal works the same in all three modes: it needs a
                                    // reason and posts state 3 to the after-sales endpoint.
                                    if (!isValidRefusedReason())
                                        return;
                                    dealWithRefunds(STATE_REFUSE, mOrderInfo.getId());
                                    break;
                            }
                            break;
                        case "changeGoods":
                            switch (mstrChoice) {
                                case "同意"://同意
                                    if (!isValidAddressMsg())
                                        return;
                                    dealWithRefunds(STATE_AGREE, mOrderInfo.getId());
                                    break;
                                case "拒绝"://拒绝
                                    if (!isValidRefusedReason())
                                        return;
                                    dealWithRefunds(STATE_REFUSE, mOrderInfo.getId());
                                    break;
                            }
                            break;
                    }
                }
                break;
            case R.id.check_refunds_cancel_btn://取消
                // Cancel and the back image both close the screen without sending anything.
                finish();
                break;
            case R.id.line_backe_image:
                finish();
                break;
        }

    }

    private boolean isValidRefusedReason() {
        // Trimmed first, so a reason of only spaces counts as empty; the stored value is what
        // dealWithRefunds sends as "reason".
        mRefuseReason = refused_reason_edit.getText().toString().trim();
        if (TextUtils.isEmpty(mRefuseReason)) {
            Toast.makeText(this, "请填写拒绝理由", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean isValidAddressMsg() {
        // All four fields are read before any check, and the region comes from the popup fields.
        mReceiveName = receiver_name_edit.getText().toString().trim();
        mAddressRemark = receiver_msg_edit.getText().toString().trim();
        mAddress = receiver_address_edit.getText().toString().trim();
        mPhone = receiver_phoneNum_text.getText().toString().trim();
        // Checks run in order: name, region, address, remark, phone. The first gap shows one toast
        // and returns false. For example, with a name but no region picked and an empty phone,
        // only "请选择省市区" appears.
        if (TextUtils.isEmpty(mReceiveName)) {
            Toast.makeText(this, "收货人不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mArea)) {
                Toast.makeText(this, "请选择省市区", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                if (TextUtils.isEmpty(mAddress)) {
                    Toast.makeText(this, "请填写详细地址", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (TextUtils.isEmpty(mAddressRemark)) {
                    Toast.makeText(this, "请填写收货备注", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (TextUtils.isEmpty(mPhone)) {
                    Toast.makeText(this, "请填写联系电话", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 仅退款接口
     */
    private void refundAgree(int id) {
        // Only the after-sales id is posted here, without the merchant fields that dealWithRefunds
        // adds.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        VolleyRequest.RequestPost(this, "https://www.shop.example/pay/wxpay/refund-submit", "refundAgree", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optBoolean gives false when "success" is absent, so such a reply falls to
                    // the else branch and shows "info", or an empty toast when that is missing
                    // too.
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        Toast.makeText(RefundsActivity.this, "退款已提交", Toast.LENGTH_SHORT).show();
                        //不做任何操作
                    } else {
                        String info = jsonObject.optString("info");
                        Toast.makeText(RefundsActivity.this, info, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A body that is not JSON only prints a stack trace, so the user sees no
                    // message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // Any Volley error, such as a timeout or an error status, ends up here with the
                // same fixed text.
                Toast.makeText(RefundsActivity.this, "interNetError", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 退货退款处理
     */
    private void dealWithRefunds(int state, int orderAfterId) {
        HashMap<String, String> map = new HashMap<>();
        // The same identity parameters go with both agree and refuse; userType carries the value
        // of getIsService.
        map.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        map.put("sysToken", mUserInfo.getSysToken());
        map.put("userType", String.valueOf(mUserInfo.getIsService()));
        map.put("state", String.valueOf(state));
        map.put("orderAfterId", String.valueOf(orderAfterId));
        // Agreeing adds the seven receiver fields that isValidAddressMsg just filled. Refusing
        // adds only the reason. Another state would send just the common parameters.
        switch (state) {
            case STATE_AGREE://收货人信息
                map.put("receiveName", mReceiveName);
                map.put("province", mProvince);
                map.put("city", mCity);
                map.put("area", mArea);
                map.put("address", mAddress);
                map.put("phone", mPhone);
                map.put("addressRemark", mAddressRemark);
                break;
            case STATE_REFUSE://拒绝原因
                map.put("reason", mRefuseReason);
                break;
        }
        // The reply is handled the same way for agree and refuse, and the screen stays open
        // whatever the result.
        VolleyRequest.RequestPost(this, "https://www.shop.example/api/orderAfter/deal-orderAfter", "dealWithRefunds", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    // A refusal shows the server's info. A network error shows a short notice.
                    Toast.makeText(RefundsActivity.this, success ? "数据提交成功" : jsonObject.optString("info"), Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    // As in refundAgree, a reply that is not JSON leaves only a stack trace.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // The fixed error text does not depend on which state was submitted.
                Toast.makeText(RefundsActivity.this, "interNetError", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
