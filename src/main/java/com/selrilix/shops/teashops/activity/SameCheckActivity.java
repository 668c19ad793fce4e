/*
 * Shows one invitation passed in through the intent and lets the user approve or refuse it.
 * preInitData reads the invitation first, and builds the view and the spinner listener only when
 * it is present. The spinner listener keeps mCheckStatus in step with the chosen option, and the
 * save button posts that status together with the invitation id. After a successful post the
 * screen closes, and an approval first opens RepertoryMyShareActivity; a failed post leaves the
 * screen open with a toast.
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
import com.selrilix.shops.teashops.entity.TeamSameBean;
import com.selrilix.shops.util.network.ImageUtil;

import java.util.LinkedList;
import java.util.List;

public class SameCheckActivity extends BaseBusActivity {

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

    /**
     * Parallel to mStatusList: the label at index i is sent with the status at the same index, so
     * both lists must be filled together and in the same order.
     */
    private List<String> mCheckList = new LinkedList<>();
    private List<Integer> mStatusList = new LinkedList<>();
    private ArrayAdapter<String> mAdapterCheck;
    /**
     * Status code from mStatusList for the current spinner choice; it stays -1 until the spinner
     * reports a selection.
     */
    private int mCheckStatus = -1;
    /**
     * Invitation read from the "SameBean" extra; when it is null, initData has already called
     * finish().
     */
    private TeamSameBean.SameBean mCheckBean;
    private String mUserType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        initData();
        // finish() only schedules the close and does not stop this method, so without this check
        // initView would dereference a null bean.
        if (mCheckBean == null) {
            return;
        }
        initView();
        initListener();
    }

    /**
     * Reads the bean and fills the spinner; it returns early when the extra is missing, so the
     * spinner then gets no adapter.
     */
    private void initData() {
        mCheckBean = (TeamSameBean.SameBean) getIntent().getSerializableExtra("SameBean");
        if (mCheckBean == null) {
            finish();
            return;
        }
        mUserType = mUserInfo.getLoginUserType();

        // Labels and codes are added in pairs: position 0 maps to status 1, and position 1 maps to
        // status 2.
        mCheckList.add("同意");
        mCheckList.add("拒绝");
        mStatusList.add(1);
        mStatusList.add(2);

        // The closed spinner uses the app's item layout, while the open list uses the platform
        // dropdown row.
        mAdapterCheck = new ArrayAdapter<String>(this, R.layout.team_simple_spinner_item, mCheckList);
        mAdapterCheck.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCheck.setAdapter(mAdapterCheck);
    }


    private void initView() {
        tvTitle.setText("审核");
        tvName.setText(String.valueOf(mCheckBean.getName()));
        tvPhone.setText(String.valueOf(mCheckBean.getPhone()));
        tvRemark.setText("邀请你成为同行");
        // ImageUtil draws the bean's picture into the avatar view as a circle.
        ImageUtil.ShowCircleAvatar(ivAvatar, mCheckBean.getManagerPic());
    }

    private void initListener() {
        spinnerCheck.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Turns the spinner position into a status code; for example, choosing the second
                // row (position 1) sets mCheckStatus to 2.
                mCheckStatus = mStatusList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Both bound views go through this one handler, which branches on the view id.
     */
    @OnClick({R.id.iv_toback, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toback:
                finish();
                break;
            case R.id.btn_save:
                // Sends the invitation id and the current status. The text argument follows the
                // status: 1 gives the first label and any other value gives the second.
                HttpAgent.postCheckShareMerchant(this, mCheckBean.getId(), mCheckStatus, 0, mCheckStatus == 1 ? "同意" : "拒绝", new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(ResponseBean<String> responseBean) {
                        // On success an approval moves the user to the share repertory screen
                        // for the inviter's merchant; either way this screen closes so Back does
                        // not return to it.
                        if (responseBean.isSuccess()) {
                            showToast(mCheckStatus == 1 ? "审核通过！" : "已拒绝！");

                            if (mCheckStatus == 1) {
                                Intent intent = new Intent();
                                intent.setClass(SameCheckActivity.this, RepertoryMyShareActivity.class);
                                intent.putExtra("MerchantId", mCheckBean.getMerchantId());
                                startActivity(intent);
                            }

                            finish();
                        } else {
                            // The server reported a failure: the screen stays open and shows the
                            // response's message, so the user can save again.
                            showToast(responseBean.getInfo());
                        }
                    }

                    @Override
                    public void onError(String throwable) {
                        // HttpAgent reports errors as a plain string, which is shown as given; the
                        // screen stays open.
                        showToast(throwable);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Layout that the base class uses as this screen's content.
     */
    @Override
    protected int getContentViewResId() {

        return R.layout.activity_same_check;
    }


}
