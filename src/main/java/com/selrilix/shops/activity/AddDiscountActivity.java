/*
 * Builds a new discount code from the form and posts it to the server. initData wires two radio
 * groups: one shows the product row for a dedicated code, the other enables the spending-threshold
 * field. The view click handler opens the product picker or a date dialog. The no-argument
 * onViewClicked validates the form, builds the request and returns RESULT_OK on success. mProduct
 * is the state shared between the picker result and the save step.
 */
package com.selrilix.shops.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.ContentMarketing.article.GoodShareActivity;
import com.selrilix.shops.constant.UrlConstant;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增优惠码：填好金额、名称、范围（通用/专用某件商品）、数量、门槛、限领、有效期后提交；
 * 成功时以 RESULT_OK 返回，优惠码列表据此刷新。
 */
public class AddDiscountActivity extends com.selrilix.shops.fragments.BaseActivity {
    /** GoodShareActivity 以 type 10003 选一件商品，选好后以结果码 10001 带回 "proInfo" */
    private static final int REQUEST_GOODS = 1;
    private static final int TYPE_PICK_GOODS = 10003;
    private static final int RESULT_GOODS = 10001;

    ImageButton mBackImage;
    LinearLayout mLineBackeImage;
    TextView mHeadtitle;
    ImageView mAddAction;
    TextView mTvAddRecommend;
    RelativeLayout mHeadline;
    TextView mTvMoneyIcon;
    EditText mEtPriceValueMoney;
    EditText mEtNameDiscount;
    RadioButton mRbCommon;
    RadioButton mRbDedicated;
    RadioGroup mRgCommonDedicated;
    EditText mEtStockDiscount;
    TextView mTvTypeGoods;
    LinearLayout mLlTypeGoods;
    LinearLayout mLlTypeGoodsGone;
    RadioButton mRbUnlimited;
    RadioButton mRbLimitNum;
    RadioGroup mRgLimitMoney;
    EditText mEtLimitMoneyNum;
    EditText mEtEveryoneTake;
    EditText mEtStartTime;
    EditText mEtEndTime;
    CheckBox mEtLimitOriginalPrice;
    EditText mEtDescription;
    LinearLayout mActivityAddNewGoods;

    /**
     * Product chosen in the picker; null until onActivityResult accepts a result. It is kept if
     * the user switches back to the common scope, where save ignores it.
     */
    private ProductsInfo mProduct;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_add_discount;
    }

    @Override
    protected void initData() {
        mHeadtitle.setText("新增优惠码");
        mTvAddRecommend.setText("保存");
        mTvAddRecommend.setVisibility(View.VISIBLE);
        mRgCommonDedicated.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the dedicated button reveals the product row; any other checked id hides
                // it.
                mLlTypeGoodsGone.setVisibility(checkedId == R.id.rb_dedicated ? View.VISIBLE : View.GONE);
            }
        });
        mRgLimitMoney.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The threshold amount is editable only while "limit" is checked, and save reads
                // it only in that case.
                mEtLimitMoneyNum.setEnabled(checkedId == R.id.rb_limit_num);
            }
        });
    }

    /**
     * Shared click handler for the back area, the product row and both date fields; other ids are
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.ll_type_goods:
                Intent intent = new Intent(this, GoodShareActivity.class);
                intent.putExtra("type", TYPE_PICK_GOODS);
                startActivityForResult(intent, REQUEST_GOODS);
                break;
            case R.id.et_start_time:
            case R.id.et_end_time:
                // Both date fields use the same picker, which writes into whichever field was
                // tapped.
                pickDate((EditText) view);
                break;
        }
    }

    /** 保存 */
    public void onViewClicked() {
        String money = mEtPriceValueMoney.getText().toString().trim();
        String name = mEtNameDiscount.getText().toString().trim();
        String stock = mEtStockDiscount.getText().toString().trim();
        String start = mEtStartTime.getText().toString();
        String end = mEtEndTime.getText().toString();
        boolean dedicated = mRbDedicated.isChecked();
        boolean limit = mRbLimitNum.isChecked();
        // Money, name and stock are trimmed before the emptiness test, so whitespace-only input
        // counts as empty. The threshold field is required only when "limit" is checked, and it is
        // tested by raw length, so only a completely blank field fails.
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(name) || TextUtils.isEmpty(stock)
                || (limit && mEtLimitMoneyNum.length() == 0)) {
            showToast("请填写完整");
            return;
        }
        if (dedicated && mProduct == null) {
            showToast("请选择商品");
            return;
        }
        // Both dates are zero-padded year-month-day strings from pickDate, so string order matches
        // calendar order. For example, "-09-30" sorts before "-10-01" because the month's first
        // digit is '0' against '1'. Equal start and end dates are accepted.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || start.compareTo(end) > 0) {
            showToast("请选择正确的有效期");
            return;
        }
        // Without a logged-in user the save is dropped with no message.
        if (mUserInfo == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        params.put("name", name);
        params.put("money", money);
        // Scope code is "1" for a dedicated code, which carries the picked product's id, and "0"
        // for a common code, which sends an empty id list.
        params.put("type", dedicated ? "1" : "0");
        params.put("rangProductIds", dedicated ? String.valueOf(mProduct.getId()) : "");
        params.put("storeCount", stock);
        // When unlimited, the threshold is sent as "0" whatever the disabled field still holds.
        params.put("consumMoney", limit ? mEtLimitMoneyNum.getText().toString().trim() : "0");
        String take = mEtEveryoneTake.getText().toString().trim();
        // A blank per-person limit is sent as "0".
        params.put("getLimit", TextUtils.isEmpty(take) ? "0" : take);
        params.put("startdate", start);
        params.put("enddate", end);
        params.put("buyOriginalPrice", mEtLimitOriginalPrice.isChecked() ? "1" : "0");
        params.put("desctiption", mEtDescription.getText().toString().trim());
        VolleyRequest.RequestPost(this, UrlConstant.URL_ADD_NEW_DISCOUNT, "addDiscount", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Only a true "success" field counts. Otherwise the server's "info" text is
                    // shown and the screen stays open. A body that is not JSON is only logged,
                    // with no message to the user.
                    if (json.optBoolean("success")) {
                        showToast("添加成功");
                        // RESULT_OK is the code DiscountCodeActivity checks for this request
                        // before reloading its list.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(json.optString("info"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                showToast("网络错误");
            }
        });
    }

    /**
     * Opens a date dialog preset to today, not to the field's current text, and writes the chosen
     * date into target.
     */
    private void pickDate(final EditText target) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months run 0 to 11, hence month + 1. For example, day 5 of the first
                // month becomes "-01-05".
                target.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own result code with data is accepted, so a cancel leaves any earlier
        // product in place.
        if (requestCode == REQUEST_GOODS && resultCode == RESULT_GOODS && data != null) {
            mProduct = (ProductsInfo) data.getSerializableExtra("proInfo");
            if (mProduct != null) {
                mTvTypeGoods.setText(mProduct.getName());
            }
        }
    }
}
