/*
 * Lets the user approve or reject a distributor passed in through the intent. preInitData first
 * runs initData, which finishes the activity when the SameBean extra is missing and otherwise
 * fills a spinner with agree and reject labels. Only with a bean present do initView show the
 * distributor's name, phone and avatar and initListener track the spinner choice. Pressing save
 * posts the chosen status for that distributor, and a successful reply shows a toast and closes
 * the screen.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.entity.TeamDistributorBean;
import com.selrilix.shops.util.network.ImageUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 审核经销商
 */
public class DistributorCheckActivity extends BaseBusActivity {

    @BindView(R.id.iv_toback)
    ImageView ivToback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.spinner_check)
    Spinner spinnerCheck;
    @BindView(R.id.btn_save)
    Button btnSave;

    private TeamDistributorBean.DistributorBean mCheckBean;
    /**
     * Parallel to mStatusList: spinner position i shows mCheckList[i] and sends mStatusList[i], so
     * position 0 maps to 1 and position 1 to 2; both lists must be extended together.
     */
    private List<String> mCheckList = new LinkedList<>();
    private ArrayAdapter<String> mAdapterCheck;
    private List<Integer> mStatusList = new LinkedList<>();
    private String mUserType;
    /**
     * Stays -1 until the spinner reports a selection.
     */
    private int mCheckStatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_distributor_check;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        initData();
        if (mCheckBean == null) {
            return;
        }
        initView();
        initListener();
    }

    private void initData() {
        Intent intent = getIntent();
        mCheckBean = (TeamDistributorBean.DistributorBean) intent.getSerializableExtra("SameBean");
        if (mCheckBean == null) {
            finish();
            // Returning stops initData only; preInitData checks the bean and skips the view setup.
            return;
        }
        // mUserInfo is not declared here and comes from the base class.
        mUserType = mUserInfo.getLoginUserType();
        mCheckList.add("同意");
        mCheckList.add("拒绝");
        mStatusList.add(1);
        mStatusList.add(2);
        mAdapterCheck = new ArrayAdapter<>(this, R.layout.team_simple_spinner_item, mCheckList);
        mAdapterCheck.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCheck.setAdapter(mAdapterCheck);
    }

    private void initView() {
        tvTitle.setText("审核");
        // String.valueOf turns a null name or phone into the text null rather than throwing.
        tvName.setText(String.valueOf(mCheckBean.getName()));
        tvPhone.setText(String.valueOf(mCheckBean.getPhone()));
        tvRemark.setText("邀请你成为同行");
        ImageUtil.ShowCircleAvatar(ivAvatar, mCheckBean.getManagerPic());
    }

    private void initListener() {
        spinnerCheck.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mStatusList, so selecting the second entry sets status 2.
                mCheckStatus = mStatusList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.iv_toback, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toback://返回
                finish();
                break;
            case R.id.btn_save:// 保存
                // The remark text is derived from the status: 1 sends the agree label, and any
                // other value, including the initial -1, sends the reject label.
                HttpAgent.postCheckShareMerchant(this, mCheckBean.getId(), mCheckStatus, 0,
                        (mCheckStatus == 1 ? "同意" : "拒绝"), new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(ResponseBean<String> bean) {
                        // Only a successful reply closes the screen; a failed reply or a transport
                        // error leaves it open and shows a toast.
                        if (bean.isSuccess()) {
                            showToast(mCheckStatus == 1 ? "审核通过！" : "已拒绝！");
                            finish();
                        } else {
                            showToast(bean.getInfo());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
                break;
        }
    }
}
