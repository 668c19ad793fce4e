/*
 * One screen both creates a coupon and shows an existing one, chosen by the "title" extra. With
 * "add", the fields are editable, the time views open date pickers, and the left button checks the
 * nine inputs and posts them as a new coupon. With "edit", the fields show the passed "coupon"
 * read-only, and the buttons open its usage detail or void it on the server. onCreate reads the
 * extras before initView, which needs title, and initView sets the mode flags that onClick reads
 * later. Both network calls close the screen only when the server's JSON reports success as true.
 */
package com.selrilix.shops.activity.salemanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.CouponInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.DateUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.text.NumberFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponDetailAndAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The time fields are TextViews rather than EditTexts; in add mode they get their values
     * through the date pickers attached in initView.
     */
    private TextView edit_valid_time_start,edit_valid_time_end;
    private EditText  edit_coupon_title, edit_coupon_account, edit_coupon_total, edit_coupon_number, edit_coupon_start_number, edit_coupon_end_number, edit_coupon_limit;
    private Button btn_check_detail, btn_cancel;
    private boolean checkDetail = false;  //checkDetail 标志： true -- 使用详情 ； false -- 发放优惠券
    private boolean InValid = false;  //InValid 标志： true -- 可作废 ； false -- 不可作废

    private LinearLayout line_backe_image;
    private TextView headtitle;
    /**
     * Marks shown next to the inputs; edit mode hides them all because nothing can be typed there.
     */
    private TextView tv_star_title,tv_star_valid_time,tv_star_account,tv_star_total,tv_star_number,
            tv_star_start_number,tv_star_end_number,tv_star_limit;
    /**
     * Stays null when no "coupon" extra is passed; setData and cancelCoupon both skip their work
     * in that case.
     */
    private CouponInfo mCouponInfo;
    private ImageView add_action;
    /**
     * Replaced in initData by the "title" extra, which is expected to be present. A value other
     * than "add" or "edit" runs neither mode branch and leaves both flags false, so the left
     * button submits and the right one just closes.
     */
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail_and_add);
        initData();
        initView();
        setData();
        setListener();
    }

    private void initData() {
        // The "coupon" extra is optional; without it mCouponInfo stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mCouponInfo = (CouponInfo) getIntent().getExtras().getSerializable("coupon");
        }
        if (getIntent() != null ) {
            // Read whenever an intent exists, independent of the coupon check above;
            // CouponActivity supplies "add".
            title = getIntent().getExtras().getString("title");
        }
    }


    private void initView() {
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        add_action = (ImageView) findViewById(R.id.add_action);
        // The header action is hidden in add mode and shown in every other mode.
        add_action.setVisibility(title.equals("add")? View.INVISIBLE:View.VISIBLE);
        edit_coupon_title = (EditText) findViewById(R.id.edit_coupon_title);
        edit_valid_time_start = (TextView) findViewById(R.id.tv_valid_time_start);
        edit_valid_time_end = (TextView) findViewById(R.id.tv_valid_time);
        edit_coupon_account = (EditText) findViewById(R.id.edit_coupon_account);
        edit_coupon_total = (EditText) findViewById(R.id.edit_coupon_total);
        edit_coupon_number = (EditText) findViewById(R.id.edit_coupon_number);
        edit_coupon_start_number = (EditText) findViewById(R.id.edit_coupon_start_number);
        edit_coupon_end_number = (EditText) findViewById(R.id.edit_coupon_end_number);
        edit_coupon_limit = (EditText) findViewById(R.id.edit_coupon_limit);

        btn_check_detail = (Button) findViewById(R.id.btn_check_detail);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("店铺优惠券");

        tv_star_title = (TextView) findViewById(R.id.tv_star_title);
        tv_star_valid_time = (TextView) findViewById(R.id.tv_star_valid_time);
        tv_star_account = (TextView) findViewById(R.id.tv_star_account);
        tv_star_total = (TextView) findViewById(R.id.tv_star_total);
        tv_star_number = (TextView) findViewById(R.id.tv_star_number);
        tv_star_start_number = (TextView) findViewById(R.id.tv_star_start_number);
        tv_star_end_number = (TextView) findViewById(R.id.tv_star_end_number);
        tv_star_limit = (TextView) findViewById(R.id.tv_star_limit);

        // Edit mode sets both flags to true so that the two buttons act on the existing coupon,
        // relabels them to match, and disables every input so that the values setData writes
        // cannot be changed.
        if (title.equals("edit")) {
            tv_star_title.setVisibility(View.INVISIBLE);
            tv_star_valid_time.setVisibility(View.INVISIBLE);
            tv_star_account.setVisibility(View.INVISIBLE);
            tv_star_total.setVisibility(View.INVISIBLE);
            tv_star_number.setVisibility(View.INVISIBLE);
            tv_star_start_number.setVisibility(View.INVISIBLE);
            tv_star_end_number.setVisibility(View.INVISIBLE);
            tv_star_limit.setVisibility(View.INVISIBLE);
            InValid = true;
            checkDetail = true;
            btn_check_detail.setText("使用详情");
            btn_cancel.setText("作废");
            edit_coupon_title.setEnabled(false);
            edit_valid_time_start.setEnabled(false);
            edit_valid_time_end.setEnabled(false);
            edit_coupon_account.setEnabled(false);
            edit_coupon_total.setEnabled(false);
            edit_coupon_number.setEnabled(false);
            edit_coupon_start_number.setEnabled(false);
            edit_coupon_end_number.setEnabled(false);
            edit_coupon_limit.setEnabled(false);
        } else if (title.equals("add")) {
            //添加时间
            DateUtils.tvDatePick(this, edit_valid_time_start, false);
            // Only add mode attaches pickers; in any other mode the two time views only show what
            // setData wrote.
            DateUtils.tvDatePick(this, edit_valid_time_end, false);
        }
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_check_detail.setOnClickListener(this);
        add_action.setOnClickListener(this);
    }

    /**
     * Runs after initView and fills the fields only when a coupon was passed. Numbers become text
     * through string concatenation or String.valueOf.
     */
    private void setData() {
        if (mCouponInfo != null) {
            edit_coupon_title.setText(mCouponInfo.getName());
            edit_valid_time_start.setText(mCouponInfo.getBeginValid());
            edit_valid_time_end.setText(mCouponInfo.getEndValid());
            edit_coupon_account.setText(mCouponInfo.getAmount() + "");
            edit_coupon_total.setText(String.valueOf(mCouponInfo.getTotalCirculation()));
            edit_coupon_number.setText(mCouponInfo.getFrontString());
            edit_coupon_start_number.setText(mCouponInfo.getBeginNum() + "");
            edit_coupon_end_number.setText(mCouponInfo.getEndNum() + "");
            // The spending limit shows at most two fraction digits: 100.0 shows as "100" and
            // 99.456 as "99.46". The default instance also applies the locale's grouping, so
            // 1234.5 may show as "1,234.5".
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(2);
            edit_coupon_limit.setText(String.valueOf(numberFormat.format(mCouponInfo.getUseCondition())));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.line_backe_image:
                finish();
                break;
            // 改了是使用详情 没改是创建优惠券
            case R.id.btn_check_detail:
                //使用详情
                if (checkDetail) {
                    Intent intent = new Intent();
                    intent.setClass(CouponDetailAndAddActivity.this, CouponUseDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("coupon", mCouponInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else { // 此处非编辑状态，发放优惠券
                    //发放优惠券
                    if (!isValid()) {
                        return;
                    }
                    // Reached only after every field passed isValid; the values go out as typed,
                    // and the screen stays open unless the server reports success.
                    addCoupon();
                }
                break;
            //可作废 -- 作废优惠券; 不可作废 -- 返回优惠劵列表
            case R.id.btn_cancel:
                if (InValid) {
                    // 作废优惠券
                    cancelCoupon();
                } else {
                    // 返回优惠券列表
                    finish();
                }
                break;
        }
    }

    /**
     * Checks the fields in form order and stops at the first one that is blank after trimming,
     * showing its message. Only presence is checked: a non-numeric amount, or a start number
     * larger than the end number, still reaches the server.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(edit_coupon_title.getText().toString().trim())) {
            Toast.makeText(CouponDetailAndAddActivity.this, "优惠券标题不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_valid_time_start.getText().toString().trim())) {
            Toast.makeText(CouponDetailAndAddActivity.this, "起始时间不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_valid_time_end.getText().toString().trim())) {
            Toast.makeText(CouponDetailAndAddActivity.this, "结束时间不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_coupon_account.getText().toString().trim())) {
            Toast.makeText(CouponDetailAndAddActivity.this, "优惠金额不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_coupon_total.getText().toString().trim())) {
            Toast.makeText(CouponDetailAndAddActivity.this, "发行数量不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_coupon_number.getText().toString().trim())) {
            Toast.makeText(CouponDetailAndAddActivity.this, "优惠券编码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_coupon_start_number.getText().toString().trim())) {
            Toast.makeText(CouponDetailAndAddActivity.this, "开始号码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_coupon_end_number.getText().toString().trim())) {
            Toast.makeText(CouponDetailAndAddActivity.this, "结束号码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_coupon_limit.getText().toString().trim())) {
            Toast.makeText(CouponDetailAndAddActivity.this, "满额限制不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void cancelCoupon() {
        // Without a coupon, a tap on the void button does nothing.
        if (mCouponInfo != null) {
            UserInfo loginInfo = SessionUtils.getInstance(CouponDetailAndAddActivity.this).getLoginUserInfo();
            HashMap<String, String> params = new HashMap<String, String>();
            // The merchant user id, session token, user type and coupon id are all sent as
            // strings.
            params.put("merchantUserId", String.valueOf(loginInfo.getId()));// 商户id
            params.put("sysToken", loginInfo.getSysToken());
            params.put("userType", String.valueOf(loginInfo.getIsService()));
            params.put("id", String.valueOf(mCouponInfo.getId()));
            VolleyRequest.RequestPost(CouponDetailAndAddActivity.this, "https://www.shop-backend.example/api/coupon/cancel-coupon", "coupon_cancel", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject res = new JSONObject(result);
                        // optBoolean gives false when "success" is missing, so the server's info
                        // is still shown and the screen stays open. Only malformed JSON produces
                        // the fixed network message.
                        boolean suc = res.optBoolean("success");
                        String  info = res.optString("info");
                        Toast.makeText(CouponDetailAndAddActivity.this, info, Toast.LENGTH_SHORT).show();
                        if (suc) {
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(CouponDetailAndAddActivity.this, "网络问题", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {

                }
            });
        }
    }

    /**
     * Builds the request from the login session and the trimmed text of each field; numeric inputs
     * are sent as the strings the user typed, with no conversion.
     */
    private void addCoupon() {
        UserInfo loginInfo = SessionUtils.getInstance(CouponDetailAndAddActivity.this).getLoginUserInfo();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merchantUserId", String.valueOf(loginInfo.getId()));// 商户id
        params.put("sysToken", loginInfo.getSysToken());
        params.put("merchantId", String.valueOf(loginInfo.getMerchantId()));// 商户id
        //优惠券信息的参数
        params.put("userType", String.valueOf(loginInfo.getIsService()));
        params.put("name", edit_coupon_title.getText().toString().trim());
        params.put("beginValid", edit_valid_time_start.getText().toString().trim());
        params.put("endValid", edit_valid_time_end.getText().toString().trim());
        params.put("amount", edit_coupon_account.getText().toString().trim());
        params.put("totalCirculation", edit_coupon_total.getText().toString().trim());
        params.put("frontString", edit_coupon_number.getText().toString().trim());
        params.put("beginNum", edit_coupon_start_number.getText().toString().trim());
        params.put("endNum", edit_coupon_end_number.getText().toString().trim());
        params.put("useCondition", edit_coupon_limit.getText().toString().trim());
        VolleyRequest.RequestPost(CouponDetailAndAddActivity.this, "https://www.shop-backend.example/api/coupon/new-coupon", "addCoupon", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // getString throws when "info" is missing, which jumps to the catch before
                    // success is read, so no toast appears and the screen stays open. When "info"
                    // is present, the toast shows first and finish follows only if success is
                    // true.
                    String info = jsonObject.getString("info");
                    Toast.makeText(CouponDetailAndAddActivity.this, info, Toast.LENGTH_SHORT).show();
                    //添加成功
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        finish();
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


}
