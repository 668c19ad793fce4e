/*
 * Edits a delivery address and returns it to the calling screen. initData copies name, phone,
 * region and detail address from the Intent into fields, and initView pre-fills the views with
 * them. Tapping the region row opens ChooseAddressPopupWindow, whose callback updates the
 * province, city and area labels along with the stored region and post code. Submitting runs
 * isValid, which re-reads name, phone and detail address from the inputs. The values are then
 * packed into a StockupOrderInfo serialized to JSON, and the screen finishes with
 * CHOOSE_ADDRESS_RESULT plus the "address" and "postCode" extras.
 */
package com.selrilix.shops.activity.store.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.StockupOrderInfo;
import com.selrilix.shops.popupwindow.ChooseAddressPopupWindow;

/**
 * Describe: 备货：收货地址
 */

public class StockUpAddressAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 结果码
     */
    public static final int CHOOSE_ADDRESS_RESULT = 1;

    /**
     * These "" defaults are replaced in initData by getStringExtra, which returns null for an
     * absent key. So these fields can be null until the popup or isValid assigns them.
     */
    private String mName = "";
    private String mPhone = "";
    private String mProvince = "";
    private String mCity = "";
    private String mArea = "";

    private TextView headtitle, tv_province, tv_city, tv_area;
    /**
     * 一次收货地址确认按钮
     */
    private Button submit_stockup_address_btn;
    private EditText receiver_name_edit, receiver_phone_edit, edit_detail_address;
    /**
     * initData never reads a post code, so this default changes only through the popup callback.
     */
    private String mPostCode = "100000";
    private String mDetailAddress = "";
    /**
     * 返回键
     */
    private LinearLayout line_backe_image;
    /**
     * 选择收货地址
     */
    private LinearLayout line_receiver_address;

    //--------------------------------------------------------onCreate()-------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stockup_address_add);
        initData();
        initView();
    }

    /**
     * 获取传递过来的数据
     */
    private void initData() {
        Intent intent = getIntent();
        // The extra keys "Name", "Phone", "Province", "City", "Area" and "Address" must match what
        // the caller puts in the Intent.
        mName = intent.getStringExtra("Name");
        mPhone = intent.getStringExtra("Phone");
        mProvince = intent.getStringExtra("Province");
        mCity = intent.getStringExtra("City");
        mArea = intent.getStringExtra("Area");
        mDetailAddress = intent.getStringExtra("Address");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("地址添加");
        //收货人
        receiver_name_edit = (EditText) findViewById(R.id.receiver_name_edit);
        // TextUtils.isEmpty treats null as empty, so a missing extra shows as an empty field.
        receiver_name_edit.setText(!TextUtils.isEmpty(mName) ? mName : "");
        //手机号码
        receiver_phone_edit = (EditText) findViewById(R.id.receiver_phone_edit);
        receiver_phone_edit.setText(!TextUtils.isEmpty(mPhone) ? mPhone : "");
        submit_stockup_address_btn = (Button) findViewById(R.id.submit_stockup_address_btn);
        submit_stockup_address_btn.setOnClickListener(this);
        //选择收货地址
        line_receiver_address = (LinearLayout) findViewById(R.id.line_receiver_address);
        line_receiver_address.setOnClickListener(this);
        //省
        tv_province = (TextView) findViewById(R.id.tv_province);
        tv_province.setText(!TextUtils.isEmpty(mProvince) ? mProvince : "");
        //市
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_city.setText(!TextUtils.isEmpty(mCity) ? mCity : "");
        //区
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_area.setText(!TextUtils.isEmpty(mArea) ? mArea : "");
        //具体地址
        edit_detail_address = (EditText) findViewById(R.id.edit_detail_address);
        edit_detail_address.setText(!TextUtils.isEmpty(mDetailAddress) ? mDetailAddress : "");

        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image://返回
                finish();
                break;
            case R.id.line_receiver_address://弹出选择地址弹框
                new ChooseAddressPopupWindow(this, v).setOnResultListener(new ChooseAddressPopupWindow.ResultListener() {
                    @Override
                    public void OnResult(String province, String city, String area, String postcode) {
                        tv_province.setText(province);
                        tv_city.setText(city);
                        tv_area.setText(area);
                        // The fields are stored as well as shown because isValid and the result
                        // read the fields, not the labels.
                        mProvince = province;
                        mArea = area;
                        mCity = city;
                        mPostCode = postcode;
                    }
                });
                break;
            case R.id.submit_stockup_address_btn://提交
                // On failure isValid has already shown its toast, and returning keeps the screen
                // open for correction.
                if (!isValid()) {
                    return;
                }
                //添加数据
                Intent intent = new Intent();
                // The argument order is detail address, area, city, name, phone, province; it must
                // match the StockupOrderInfo constructor.
                StockupOrderInfo orderInfo = new StockupOrderInfo(mDetailAddress, mArea, mCity, mName, mPhone, mProvince);
                //转Json
                Gson gson = new GsonBuilder().serializeNulls().create();
                String orderInfoJson = gson.toJson(orderInfo);
                intent.putExtra("address", orderInfoJson);
                intent.putExtra("postCode", mPostCode);
                // The result code is 1, which is not RESULT_OK, so the caller must compare against
                // CHOOSE_ADDRESS_RESULT.
                setResult(CHOOSE_ADDRESS_RESULT, intent);
                finish();
                break;
        }
    }

    /**
     * 校验
     */
    private boolean isValid() {
        // isValid stores each trimmed input into its field as it goes. A failure partway still
        // leaves the fields checked before it updated.
        mName = receiver_name_edit.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            Toast.makeText(StockUpAddressAddActivity.this, "收货人不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        mPhone = receiver_phone_edit.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            Toast.makeText(StockUpAddressAddActivity.this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // mPostCode starts as "100000", so this check fails only if the popup delivered an empty
        // post code.
        if (TextUtils.isEmpty(mPostCode)) {
            Toast.makeText(StockUpAddressAddActivity.this, "邮编不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        mDetailAddress = edit_detail_address.getText().toString().trim();
        // Province, city and area come only from the Intent or the popup. With no extras and no
        // popup choice, this toast appears even when the detail address is filled in.
        if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mArea) || TextUtils.isEmpty(mDetailAddress)) {
            Toast.makeText(StockUpAddressAddActivity.this, "收货地址不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
