/*
 * Collects the first page of a create-team form (company name, store name, region and street
 * address) into one shared CreateTeamForm and hands it to TeamCreate2Activity as JSON. Taps on the
 * back arrow, the region row and the next button all go through onViewClicked. The region popup
 * writes province, city and district into the form. The next button runs isAvail, which copies the
 * text fields into the form and checks each one. The screen closes itself when a bus event tagged
 * createSuccess arrives.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.popupwindow.ChooseAddressPopupWindow;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.entity.CreateTeamForm;
import com.selrilix.shops.util.CommonUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class TeamCreate1Activity extends BaseBusActivity {


    /**
     * Shared by the region callback and isAvail, and lives as long as the activity, so values from
     * earlier attempts stay until they are overwritten.
     */
    private CreateTeamForm mForm = new CreateTeamForm();
    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_company)
    EditText mEtCompany;
    @BindView(R.id.et_store_name)
    EditText mEtStoreName;
    @BindView(R.id.ll_area)
    LinearLayout mLlArea;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.tv_next_btn)
    TextView mTvNextBtn;
    @BindView(R.id.tv_area)
    TextView mTvArea;

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText("创建团队");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_team_create_1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler. Views are null before this
        // call.
        ButterKnife.bind(this);
    }

    /**
     * One handler for three view ids, chosen by the id of the view that was clicked.
     */
    @OnClick({R.id.iv_toback, R.id.ll_area, R.id.tv_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toback:
                finish();
                break;
            case R.id.ll_area:
                // The popup is anchored to the tapped row. Its callback only updates the form and
                // the label; the longLat argument is not stored.
                ChooseAddressPopupWindow popupWindow = new ChooseAddressPopupWindow(mActivity, view);
                popupWindow.setOnResultListener(new ChooseAddressPopupWindow.ResultListener() {
                    @Override
                    public void OnResult(String proviceStr, String cityStr, String districtStr, String longLat) {
                        mForm.setProvince(proviceStr);
                        mForm.setCity(cityStr);
                        mForm.setArea(districtStr);
                        mTvArea.setText(mForm.getAreaStr());
                    }
                });
                break;
            case R.id.tv_next_btn:
                if (isAvail()) {
                    // serializeNulls keeps unset properties as explicit JSON nulls instead of
                    // dropping them. The intent starts only after every check in isAvail passes.
                    String jsonStr = new GsonBuilder().serializeNulls().create().toJson(mForm, CreateTeamForm.class);
                    Intent intent = new Intent(mActivity, TeamCreate2Activity.class);
                    intent.putExtra("jsonStr", jsonStr);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Fields are checked in screen order: company, store, region, address. It stops at the first
     * empty one and shows a toast for it. Each text field is trimmed and stored before it is
     * checked, so input of only spaces counts as empty. Fields checked before a failure stay
     * updated in the form.
     */
    private boolean isAvail() {
        mForm.setName(mEtCompany.getText().toString().trim());
        if (TextUtils.isEmpty(mForm.getName())) {
            CommonUtils.showToast("公司名称不能为空");
            return false;
        }
        mForm.setStoreName(mEtStoreName.getText().toString().trim());
        if (TextUtils.isEmpty(mForm.getStoreName())) {
            CommonUtils.showToast("店铺名称不能为空");
            return false;
        }
        // The region is not read from a view. It depends only on what the popup callback stored,
        // so it stays empty until a region has been picked.
        if (TextUtils.isEmpty(mForm.getAreaStr())) {
            CommonUtils.showToast("地区不能为空");
            return false;
        }

        mForm.setAddress(mEtAddressDetail.getText().toString().trim());
        if (TextUtils.isEmpty(mForm.getAddress())) {
            CommonUtils.showToast("详细地址不能为空");
            return false;
        }
        return true;
    }

    /**
     * Runs when a String event tagged createSuccess is posted, so a later step can close this
     * page. The payload is ignored.
     */
    @Subscribe(tags = {
            @Tag("createSuccess")
    })
    public void onFileter(String result) {
        finish();
    }

}
