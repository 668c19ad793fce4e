/*
 * Shows one pending team-join request handed over by the list screen and lets the logged-in user
 * approve or refuse it. preInitData reads the request from the intent extra "CheckBean". It then
 * fills the two spinners with labels and matching status codes based on the user type, fills the
 * header views and attaches the spinner listeners. If the extra is missing, the screen closes
 * before any of that. The spinner listeners keep mCheckStatus and mShareStatus current, and the
 * save click sends them to one of three HttpAgent calls, chosen by user type and by the request's
 * join type.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.entity.TeamCheckListBean;
import com.selrilix.shops.util.network.ImageUtil;

import java.util.LinkedList;
import java.util.List;

public class TeamCheckDetailActivity extends BaseBusActivity {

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
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.spinner_share)
    Spinner spinnerShare;

    /**
     * The check labels and mStatusList are parallel: spinner position i maps to
     * mStatusList.get(i), so both must be filled in the same order.
     */
    private ArrayAdapter<String> mAdapterCheck;
    private List<String> mCheckList = new LinkedList<>();
    private List<Integer> mStatusList = new LinkedList<>();
    /**
     * Stays -1 until the check spinner reports a selection; the save click refuses to send
     * anything while it is still -1.
     */
    private int mCheckStatus = -1; //审核状态 未选择为-1

    /**
     * The share labels pair index-for-index with mShareStatusList; both stay empty for every user
     * type except boss and the two distributor levels, which leaves the share spinner without
     * items.
     */
    private ArrayAdapter<String> mAdapterShare;
    private List<String> mShareList = new LinkedList<>();
    private List<Integer> mShareStatusList = new LinkedList<>();
    /**
     * Holds whatever the share spinner last reported, even after that spinner is hidden, and the
     * share-merchant request sends it as it stands.
     */
    private int mShareStatus = 0; //共享状态 默认为0

    /**
     * The request under review, read from the intent; it supplies the id sent to the server, the
     * shown fields and the join type that picks the save request.
     */
    private TeamCheckListBean.ListBean mCheckBean;

    private String mUserType;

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
        return R.layout.activity_team_check_detail;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        // initData finishes the activity when the extra is missing; the null check then stops
        // initView and initListener, which would otherwise dereference mCheckBean.
        initData();
        if (mCheckBean == null) {
            return;
        }
        initView();
        initListener();
    }

    private void initData() {
        mCheckBean = (TeamCheckListBean.ListBean) getIntent().getSerializableExtra("CheckBean");
        if (mCheckBean == null) {
            finish();
            return;
        }

        // The user type decides both the spinner contents here and the request chosen on save, so
        // it is cached in mUserType for onViewClicked.
        mUserType = mUserInfo.getLoginUserType();
        // Boss and both distributor levels get both decisions and both share modes, while a plain
        // user gets only the decisions; any other type leaves every list empty.
        if (UserTypeConstant.isBoss(mUserType) || UserTypeConstant.isDistributorOne(mUserType) ||
                UserTypeConstant.isDistributorTwo(mUserType)) {
            mCheckList.add("同意");
            mCheckList.add("拒绝");
            mStatusList.add(1);
            mStatusList.add(2);

            mShareList.add("共享所有商品");
            mShareList.add("共享指定商品");
            mShareStatusList.add(0);
            mShareStatusList.add(1);
        } else if (UserTypeConstant.isUser(mUserType)) {
            mCheckList.add("同意");
            mCheckList.add("拒绝");
            mStatusList.add(1);
            mStatusList.add(2);
        }

        // The adapters wrap the lists directly, so the lists have to be filled before this point.
        mAdapterCheck = new ArrayAdapter<>(TeamCheckDetailActivity.this,
                R.layout.team_simple_spinner_item, mCheckList);
        mAdapterCheck.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCheck.setAdapter(mAdapterCheck);

        mAdapterShare = new ArrayAdapter<>(TeamCheckDetailActivity.this,
                R.layout.team_simple_spinner_item, mShareList);
        mAdapterShare.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerShare.setAdapter(mAdapterShare);
    }

    private void initView() {
        tvTitle.setText("审核");
        // If a getter returns null, String.valueOf shows the text "null" instead of throwing.
        tvName.setText(String.valueOf(mCheckBean.getRealName()));
        tvPhone.setText(String.valueOf(mCheckBean.getPhone()));
        tvRemark.setText(String.valueOf(mCheckBean.getRemark()));
        ImageUtil.ShowCircleAvatar(ivAvatar, mCheckBean.getPic());
    }

    private void initListener() {
        spinnerCheck.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position to its status code. For example, position 1 gives 2,
                // which hides the share spinner and shows the description field, while position 0
                // gives 1 and does the reverse.
                mCheckStatus = mStatusList.get(position);
                // The share choice is shown only for status 1 (agree).
                spinnerShare.setVisibility(mCheckStatus == 1 ? View.VISIBLE : View.GONE);
                etDesc.setVisibility(mCheckStatus == 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerShare.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 gives share mode 0 and position 1 gives share mode 1; share mode 1
                // also opens the share screen after a successful save.
                mShareStatus = mShareStatusList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.iv_toback, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toback:
                finish();
                break;
            case R.id.btn_save:
                // Guards against saving before the check spinner has recorded any decision.
                if (mCheckStatus == -1) {
                    Toast.makeText(getApplicationContext(), "请先审核后保存！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Read for every role, but only the share-merchant request sends it.
                String desc = etDesc.getText().toString().trim();
                if (UserTypeConstant.isBoss(mUserType) || UserTypeConstant.isDistributorOne(mUserType) ||
                        UserTypeConstant.isDistributorTwo(mUserType)) {
                    // Join type "2" uses the request that also carries the share mode and the
                    // description; other join types send only the request id and the decision.
                    if ("2".equals(mCheckBean.getJoinType())) {
                        HttpAgent.postCheckShareMerchant(TeamCheckDetailActivity.this, mCheckBean.getId()
                                , mCheckStatus, mShareStatus, desc,
                                new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                                    @Override
                                    public void onSuccess(ResponseBean<String> stringResponseBean) {
                                        if (stringResponseBean.isSuccess()) {
                                            showToast("保存成功！");
                                            // With share mode 1, the user moves on to the
                                            // shared-goods screen for this applicant, keyed by the
                                            // applicant's user id rather than by the request id.
                                            if (mShareStatus == 1) {
                                                Intent intent = new Intent();
                                                intent.setClass(TeamCheckDetailActivity.this, RepertoryMyShareActivity.class);
                                                intent.putExtra("MerchantId", mCheckBean.getUserId());
                                                startActivity(intent);
                                            }
                                            // Only a successful result closes the screen here; a
                                            // failed result shows the server message and leaves
                                            // the screen open for another try.
                                            finish();
                                        } else {
                                            showToast(stringResponseBean.getInfo());
                                        }
                                    }

                                    @Override
                                    public void onError(String errorMsg) {
                                        showToast(errorMsg);
                                    }
                                });
                    } else {
                        HttpAgent.postCheckJoinTeam(TeamCheckDetailActivity.this, mCheckBean.getId(),
                                mCheckStatus, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                                    @Override
                                    public void onSuccess(ResponseBean<String> stringResponseBean) {
                                        if (stringResponseBean.isSuccess()) {
                                            showToast("保存成功！");
                                        } else {
                                            showToast(stringResponseBean.getInfo());
                                        }
                                        // Unlike the share-merchant branch, this closes the screen
                                        // whether or not the server reported success.
                                        finish();
                                    }

                                    @Override
                                    public void onError(String errorMsg) {
                                        showToast(errorMsg);
                                    }
                                });
                    }
                } else if (UserTypeConstant.isUser(mUserType)) {
                    // A plain user's decision goes to the invest-join endpoint; any response that
                    // reaches onSuccess is shown as saved and closes the screen, while a network
                    // error keeps it open.
                    HttpAgent.postCheckInvestJoinTeam(TeamCheckDetailActivity.this, mCheckBean.getId(),
                            mCheckStatus, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                                @Override
                                public void onSuccess(ResponseBean<String> stringResponseBean) {
                                    showToast("保存成功！");
                                    finish();
                                }

                                @Override
                                public void onError(String errorMsg) {
                                    showToast(errorMsg);
                                }
                            });
                }
                break;
        }
    }
}
