/*
 * Shows either an existing coupon read-only or an empty form for a new one, depending on the
 * "title" extra ("edit" or "add"). initData reads the extras, and initView switches modes on that
 * title. setData fills the form from the coupon and asks for the shop's info to show its logo. The
 * flags set in initView decide what the two bottom buttons do: in view mode they open usage
 * details or cancel the coupon through a POST, and otherwise they check the form and POST a new
 * coupon, or simply close. Both requests send the logged-in user's id, token and type, and close
 * the screen when the reply's "success" is true.
 */
package com.selrilix.shops.activity.fans.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.entity.CouponInfo;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.entity.ShopInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.DateUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.RoundedImageView;

import java.text.NumberFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponDetailAndAddActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout line_backe_image;
    private ImageView add_action;
    private TextView headtitle;
    private RoundedImageView iv_logo;
    private EditText edit_coupon_title;
    private TextView tv_valid_time_start;
    private TextView tv_valid_time_end;
    private EditText edit_coupon_account;
    private EditText edit_coupon_total;
    private EditText edit_coupon_number;
    private EditText edit_coupon_start_number;
    private EditText edit_coupon_end_number;
    private EditText edit_coupon_limit;
    private Button btn_check_detail,btn_cancel;
    /**
     * These are the state codes compared with CouponInfo.getState() in setData. Coupons in state 2
     * or 3 lose the cancel button.
     */
    public final int COUPON_ONGOING=1;
    public final int COUPON_FINISH=2;
    public final int COUPON_IN_VALID=3;
    /**
     * This is the coupon passed under the "coupon" extra. It stays null when there are no extras
     * or no coupon. setData and cancelCoupon check it for null, and onClick forwards it to
     * CouponUseDetailActivity.
     */
    private CouponInfo mCouponInfo;

    /**
     * The tv_star_ views mark the required fields and are hidden in edit mode.
     */
    private TextView tv_star_title,tv_star_valid_time,tv_star_account,tv_star_total,tv_star_number,tv_star_start_number,tv_star_end_number,tv_star_limit,tv_coupon_used;
    /**
     * This row shows the used count and is hidden in add mode.
     */
    private LinearLayout line_used_coupons;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail_and_add);
        // initData must come before initView, because initView branches on the title it reads.
        // setData comes after initView because it writes into the views found there.
        initData();
        initView();
        setData();
        setListener();
    }

    /**
     * When true, btn_check_detail opens the usage-detail screen. When false, it validates the form
     * and submits a new coupon.
     */
    private boolean checkDetail=false;
    /**
     * When true, btn_cancel cancels the coupon on the server. When false, it only closes the
     * screen.
     */
    private boolean InValid=false;
    /**
     * This starts empty, so with no extras neither branch in initView runs. Both flags then stay
     * false and the buttons act as in add mode.
     */
    private String title="";
    private void initData() {
        if (getIntent()!=null){
            if (getIntent().getExtras()!=null){
                mCouponInfo=(CouponInfo)getIntent().getExtras().getSerializable("coupon");
                Log.e("",""+mCouponInfo);
                title=getIntent().getExtras().getString("title");
            }
        }
    }

    private void initView(){
        line_backe_image=(LinearLayout)findViewById(R.id.line_backe_image);
        add_action=(ImageView)findViewById(R.id.add_action);
        // The action icon is hidden by default. Add mode later removes it from the layout with
        // GONE.
        add_action.setVisibility(View.INVISIBLE);
        iv_logo=(RoundedImageView)findViewById(R.id.iv_logo);
        edit_coupon_title=(EditText)findViewById(R.id.edit_coupon_title);
        tv_valid_time_start=(TextView) findViewById(R.id.tv_valid_time_start);
        tv_valid_time_end=(TextView)findViewById(R.id.tv_valid_time_end);
        edit_coupon_account=(EditText)findViewById(R.id.edit_coupon_account);
        edit_coupon_total=(EditText)findViewById(R.id.edit_coupon_total);
        edit_coupon_number=(EditText)findViewById(R.id.edit_coupon_number);
        edit_coupon_start_number=(EditText)findViewById(R.id.edit_coupon_start_number);
        edit_coupon_end_number=(EditText)findViewById(R.id.edit_coupon_end_number);
        edit_coupon_limit=(EditText)findViewById(R.id.edit_coupon_limit);
        btn_check_detail=(Button)findViewById(R.id.btn_check_detail);
        btn_cancel=(Button)findViewById(R.id.btn_cancel);
        headtitle=(TextView)findViewById(R.id.headtitle);
        headtitle.setText("店铺优惠券");

        tv_star_title=(TextView)findViewById(R.id.tv_star_title);
        tv_star_valid_time=(TextView) findViewById(R.id.tv_star_valid_time);
        tv_star_account=(TextView)findViewById(R.id.tv_star_account);
        tv_star_total=(TextView)findViewById(R.id.tv_star_total);
        tv_star_number=(TextView)findViewById(R.id.tv_star_number);
        tv_star_start_number=(TextView)findViewById(R.id.tv_star_start_number);
        tv_star_end_number=(TextView)findViewById(R.id.tv_star_end_number);
        tv_star_limit=(TextView)findViewById(R.id.tv_star_limit);


        tv_coupon_used=(TextView)findViewById(R.id.tv_coupon_used);
        line_used_coupons=(LinearLayout)findViewById(R.id.line_used_coupons);
        // Edit mode is view-only: the required markers are hidden, the buttons are relabelled, and
        // both flags are set.
        if (title.equals("edit")){
            tv_star_title.setVisibility(View.INVISIBLE);
            tv_star_valid_time.setVisibility(View.INVISIBLE);
            tv_star_account.setVisibility(View.INVISIBLE);
            tv_star_total.setVisibility(View.INVISIBLE);
            tv_star_number.setVisibility(View.INVISIBLE);
            tv_star_start_number.setVisibility(View.INVISIBLE);
            tv_star_end_number.setVisibility(View.INVISIBLE);
            tv_star_limit.setVisibility(View.INVISIBLE);

            InValid=true;
            checkDetail = true;
            btn_check_detail.setText("使用详情");
            btn_cancel.setText("作废");
            // The text fields are disabled. The two valid-time TextViews get no date picker in
            // this branch, so they cannot be changed either.
            edit_coupon_title.setEnabled(false);
            edit_coupon_account.setEnabled(false);
            edit_coupon_total.setEnabled(false);
            edit_coupon_number.setEnabled(false);
            edit_coupon_start_number.setEnabled(false);
            edit_coupon_end_number.setEnabled(false);
            edit_coupon_limit.setEnabled(false);
        }else if (title.equals("add")){
            add_action.setVisibility(View.GONE);
            // The date pickers are attached to the start and end time fields only in add mode.
            DateUtils.tvDatePick(this, tv_valid_time_start, false);
            DateUtils.tvDatePick(this,tv_valid_time_end,false);
            line_used_coupons.setVisibility(View.GONE);
        }
    }

    private void setListener(){
        line_backe_image.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_check_detail.setOnClickListener(this);
        add_action.setOnClickListener(this);

        // The end number is derived from the start number and the total, which is why this watcher
        // sits on the start field.
        edit_coupon_start_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The end number is recomputed only when the start number changes, not when the
                // total changes. For example, start 100 with total 50 gives 150. A value that is
                // not a number in the int range clears the end number.
                if (!TextUtils.isEmpty(edit_coupon_total.getText()) && !TextUtils.isEmpty(edit_coupon_start_number.getText())){
                    try {
                        int startNum=Integer.parseInt(edit_coupon_start_number.getText().toString());
                        int total=Integer.parseInt(edit_coupon_total.getText().toString());
                        int endNum=startNum+total;
                        // Writing the end field does not fire this watcher again, because the
                        // watcher listens only on the start field.
                        edit_coupon_end_number.setText(String.valueOf(endNum));
                    } catch (NumberFormatException e) {
                        edit_coupon_end_number.setText("");
                    }
                }
            }
        });
    }

    /**
     * The coupon fields are filled only when a coupon was passed. The shop-info request runs in
     * both modes.
     */
    private void setData(){
        if (mCouponInfo!=null){
            edit_coupon_title.setText(mCouponInfo.getName());
            tv_valid_time_start.setText(mCouponInfo.getBeginValid());
            tv_valid_time_end.setText(mCouponInfo.getEndValid());
            edit_coupon_account.setText(mCouponInfo.getAmount()+"");
            edit_coupon_total.setText(String.valueOf(mCouponInfo.getTotalCirculation()));
            edit_coupon_number.setText(mCouponInfo.getFrontString());
            edit_coupon_start_number.setText(mCouponInfo.getBeginNum() + "");
            edit_coupon_end_number.setText(mCouponInfo.getEndNum() + "");
            tv_coupon_used.setText(mCouponInfo.getUsedNum()+"");
            // Finished (2) and voided (3) coupons cannot be cancelled, so the cancel button is
            // removed from the layout.
            if (mCouponInfo.getState()==COUPON_IN_VALID||mCouponInfo.getState()==COUPON_FINISH){
                btn_cancel.setVisibility(View.GONE);
            }
            // This uses the default locale with at most two fraction digits, so 10.5 shows as
            // "10.5" and 99.999 rounds to "100". Grouping separators may also appear, such as
            // "1,234" in an English locale.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(2);
            edit_coupon_limit.setText(String.valueOf(nf.format(mCouponInfo.getUseCondition())));
        }

        //获取店铺信息
        HttpAgent.getShopInfo(this, new HttpAgent.OnHttpAgentCallback<ResponseBean<ShopInfo>>() {

            @Override
            public void onSuccess(ResponseBean<ShopInfo> respBean) {
                if (respBean.isSuccess()){

                    //加载图片
                    String shopLogo = (respBean.getData() != null && !TextUtils.isEmpty(respBean.getData().getLogo())) ? respBean.getData().getLogo() : "";
                    ImageUtil.ShowCircleAvatar(iv_logo,shopLogo);

                }else{
                    // A failed reply shows the server's own info text.
                    showToast(respBean.getInfo());
                }
            }

            @Override
            public void onError(String errorMessage) {
                showToast(errorMessage);
            }
        });

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.btn_cancel:
                // In view mode this cancels the coupon on the server. Otherwise the button only
                // closes the screen.
                if (InValid){
                    cancelCoupon();
                }else{
                    finish();
                }
                break;
            case R.id.btn_check_detail:
                // In view mode this opens the usage-detail screen with the same coupon. Otherwise
                // it validates the form, and the return leaves the form as it is when a field is
                // empty.
                if (checkDetail){
                    Intent intent=new Intent();
                    intent.setClass(CouponDetailAndAddActivity.this,CouponUseDetailActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("coupon",mCouponInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    if (!isValid()) {
                        return;
                    }
                    addCoupon();
                }
                break;
        }
    }

    /**
     * The fields are checked in form order, and only the first blank one gets a toast. Each field
     * only has to be non-blank after trimming; no number or date is parsed here.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty((edit_coupon_title.getText().toString().trim()))){
            Toast.makeText(CouponDetailAndAddActivity.this,"优惠券标题不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty((tv_valid_time_start.getText().toString().trim()))){
            Toast.makeText(CouponDetailAndAddActivity.this,"起始时间不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty((tv_valid_time_end.getText().toString().trim()))){
            Toast.makeText(CouponDetailAndAddActivity.this,"结束时间不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty((edit_coupon_account.getText().toString().trim()))){
            Toast.makeText(CouponDetailAndAddActivity.this,"优惠金额不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty((edit_coupon_total.getText().toString().trim()))){
            Toast.makeText(CouponDetailAndAddActivity.this,"发行数量不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty((edit_coupon_number.getText().toString().trim()))){
            Toast.makeText(CouponDetailAndAddActivity.this,"优惠券编码不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty((edit_coupon_start_number.getText().toString().trim()))){
            Toast.makeText(CouponDetailAndAddActivity.this,"开始号码不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty((edit_coupon_end_number.getText().toString().trim()))){
            Toast.makeText(CouponDetailAndAddActivity.this,"结束号码不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty((edit_coupon_limit.getText().toString().trim()))){
            Toast.makeText(CouponDetailAndAddActivity.this,"满额限制不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Nothing is sent when no coupon was passed. The request carries the user's id, token and type
     * plus the coupon id, and the server's info text is shown whatever the outcome.
     */
    private void cancelCoupon() {
        if (mCouponInfo!=null){
            UserInfo mUserInfo= SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
            HashMap<String,String> params=new HashMap<>();
            params.put("merchantUserId",String.valueOf(mUserInfo.getId()));
            params.put("sysToken",mUserInfo.getSysToken());
            params.put("userType",String.valueOf(mUserInfo.getIsService()));
            params.put("id",String.valueOf(mCouponInfo.getId()));
            VolleyRequest.RequestPost(this, "https://www.shop-api.example/api/coupon/cancel-coupon","coupon_cancel",params
                    ,new VolleyInterface(){

                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject jsonObject=new JSONObject(result);
                                // optBoolean gives false when "success" is missing, so the screen
                                // stays open. optString gives "" when "info" is missing.
                                boolean success=jsonObject.optBoolean("success");
                                String info=jsonObject.optString("info");
                                Toast.makeText(CouponDetailAndAddActivity.this,info,Toast.LENGTH_SHORT).show();
                                if (success){
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that is not JSON shows a network-problem toast instead
                                // of the server's message.
                                Toast.makeText(CouponDetailAndAddActivity.this,"网络问题",Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onMyError(VolleyError error) {

                        }

                    });
        }
    }

    /**
     * Each field's trimmed text is sent as typed. Unlike cancelCoupon, this request also sends the
     * merchant id.
     */
    private void addCoupon() {
        UserInfo mUserInfo= SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        HashMap<String,String> params=new HashMap<>();
        params.put("merchantUserId",String.valueOf(mUserInfo.getId()));
        params.put("sysToken",mUserInfo.getSysToken());
        params.put("merchantId",String.valueOf(mUserInfo.getMerchantId()));
        params.put("userType",String.valueOf(mUserInfo.getIsService()));
        params.put("name",edit_coupon_title.getText().toString().trim());
        params.put("beginValid",tv_valid_time_start.getText().toString().trim());
        params.put("endValid",tv_valid_time_end.getText().toString().trim());
        params.put("amount",edit_coupon_account.getText().toString().trim());
        params.put("totalCirculation",edit_coupon_total.getText().toString().trim());
        params.put("frontString",edit_coupon_number.getText().toString().trim());
        params.put("beginNum",edit_coupon_start_number.getText().toString().trim());
        params.put("endNum",edit_coupon_end_number.getText().toString().trim());
        params.put("useCondition",edit_coupon_limit.getText().toString().trim());

        VolleyRequest.RequestPost(this, "https://www.shop-api.example/api/coupon/new-coupon", "addCoupon", params
                , new VolleyInterface() {

                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject=new JSONObject(result);
                            // getString throws when "info" is missing, so the catch runs and no
                            // toast is shown and nothing closes.
                            String info=jsonObject.getString("info");
                            Toast.makeText(CouponDetailAndAddActivity.this,info,Toast.LENGTH_SHORT).show();
                            // The screen closes only when "success" is present and true.
                            boolean success=jsonObject.optBoolean("success");
                            if (success){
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

    /**
     * Returns the form to an empty, editable state: the required markers are shown, the buttons
     * are relabelled, and the date pickers are attached again.
     */
    private void setAdd_action() {
        add_action.setVisibility(View.GONE);
        checkDetail = false;
        InValid=false;
        tv_star_title.setVisibility(View.VISIBLE);
        tv_star_valid_time.setVisibility(View.VISIBLE);
        tv_star_account.setVisibility(View.VISIBLE);
        tv_star_total.setVisibility(View.VISIBLE);
        tv_star_number.setVisibility(View.VISIBLE);
        tv_star_start_number.setVisibility(View.VISIBLE);
        tv_star_end_number.setVisibility(View.VISIBLE);
        tv_star_limit.setVisibility(View.VISIBLE);

        InValid = true;
        checkDetail = true;
        btn_check_detail.setText("确定");
        btn_cancel.setText("取消");
        edit_coupon_title.setEnabled(true);
        edit_coupon_title.setText("");
        edit_coupon_account.setEnabled(true);
        edit_coupon_account.setText("");
        edit_coupon_total.setEnabled(true);
        // The total is cleared before the start number. When the watcher fires on the cleared
        // start field, it finds that field empty and leaves the end field alone.
        edit_coupon_total.setText("");
        edit_coupon_number.setEnabled(true);
        edit_coupon_number.setText("");
        edit_coupon_start_number.setEnabled(true);
        edit_coupon_start_number.setText("");
        edit_coupon_end_number.setEnabled(true);
        edit_coupon_end_number.setText("");
        edit_coupon_limit.setEnabled(true);
        edit_coupon_limit.setText("");
        tv_valid_time_start.setText("");
        tv_valid_time_end.setText("");
        DateUtils.tvDatePick(this, tv_valid_time_start, false);
        DateUtils.tvDatePick(this, tv_valid_time_end, false);

    }
}
