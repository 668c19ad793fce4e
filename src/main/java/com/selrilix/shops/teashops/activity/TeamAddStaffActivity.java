/*
 * Form screen for adding a salesperson with name, account, phone, sex, role and commission rate.
 * onCreate fills the sex spinner from a fixed two-item list and asks HttpAgent for the role list;
 * it builds the role spinner only when a non-empty list comes back. The spinners' listeners keep
 * mSex and mRoleId in step with the current selection. onViewClicked reads those two fields along
 * with the text inputs, checks them in order and then calls HttpAgent.addNewStaff.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.entity.RoleBean;

import java.util.LinkedList;
import java.util.List;

public class TeamAddStaffActivity extends BaseBusActivity {
    /**
     * -1 means no role is chosen. It stays -1 if the role request fails or returns an empty list,
     * because the role spinner then never gets an adapter and never reports a selection.
     */
    private int mRoleId = -1;
    /**
     * Holds the text of the selected sex entry, which is itself the value sent. It stays null
     * until the sex spinner reports a selection.
     */
    private String mSex;
    List<String> mSexList = new LinkedList<>();
    /**
     * Filled in the same order as mRoleBean's list, so position i in the spinner matches role i in
     * the bean.
     */
    List<String> mRoleList = new LinkedList<>();
    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_llyt_staff_name)
    LinearLayout mLlytStaffName;
    @BindView(R.id.m_et_staff_name)
    EditText mEtStaffName;
    @BindView(R.id.m_llyt_staff_phone)
    LinearLayout mLlytStaffPhone;
    @BindView(R.id.m_et_staff_phone)
    EditText mEtStaffPhone;
    @BindView(R.id.m_llyt_staff_sex)
    LinearLayout mLlytStaffSex;
    @BindView(R.id.m_spinner_staff_sex)
    Spinner mSpinnerStaffSex;
    @BindView(R.id.m_llyt_staff_role)
    LinearLayout mLlytStaffRole;
    @BindView(R.id.m_spinner_staff_role)
    Spinner mSpinnerStaffRole;
    @BindView(R.id.m_llyt_staff_rate)
    LinearLayout mLlytStaffRate;
    @BindView(R.id.m_et_staff_rate)
    EditText mEtStaffRate;
    @BindView(R.id.m_btn_staff_save)
    Button mBtnStaffSave;

    /**
     * Kept so that a role spinner position can be turned back into that role's id.
     */
    RoleBean mRoleBean;
    ArrayAdapter<String> mAdapterRole;
    ArrayAdapter<String> mAdapterSex;
    //账号
    @BindView(R.id.m_et_staff_account)
    EditText mEtStaffAccount;
    @BindView(R.id.llyt_staff_account)
    LinearLayout llytStaffAccount;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_team_add_staff;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTvTitle.setText("新增业务员");

        // 获取性别
        mSexList.add("男");
        // The two entries are "Male" and "Female"; the selected text is sent as is.
        mSexList.add("女");
        mAdapterSex = new ArrayAdapter<String>(this, R.layout.team_simple_spinner_item, mSexList);
        mAdapterSex.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerStaffSex.setAdapter(mAdapterSex);
        mSpinnerStaffSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is built on mSexList itself, so the spinner position indexes it
                // directly.
                mSex = mSexList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 获取职务
        HttpAgent.getTeamStaffRoleList(TeamAddStaffActivity.this, mUserInfo.getSysToken(), mUserInfo.getMerchantId(), mUserInfo.getId(), mUserInfo.getIsService(), new HttpAgent.OnHttpAgentCallback<RoleBean>() {
            @Override
            public void onSuccess(RoleBean bean) {
                // Only a non-null, non-empty list builds the role spinner; any other response
                // changes nothing and leaves mRoleId at -1.
                if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
                    mRoleBean = bean;
                    for (RoleBean.Role _l : bean.getList()) {
                        mRoleList.add(_l.getName());
                    }
                    mAdapterRole = new ArrayAdapter<String>(TeamAddStaffActivity.this, R.layout.team_simple_spinner_item, mRoleList);
                    mAdapterRole.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinnerStaffRole.setAdapter(mAdapterRole);
                    mSpinnerStaffRole.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Example: with roles [id 7 "Manager", id 9 "Clerk"], choosing "Clerk"
                            // at position 1 sets mRoleId to 9.
                            mRoleId = mRoleBean.getList().get(position).getId();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @OnClick({R.id.iv_toback, R.id.m_btn_staff_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toback:
                finish();
                break;
            case R.id.m_btn_staff_save:
                // The checks run in order: name, account, phone, own phone, sex, rate, role. The
                // first failure shows a toast and returns without sending anything.
                String name = mEtStaffName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getApplicationContext(), "姓名不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String account = mEtStaffAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    Toast.makeText(getApplicationContext(), "账号不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String phone = mEtStaffPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(getApplicationContext(), "电话不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The current user's own phone is refused, so no one can add themselves as a
                // salesperson.
                if (phone.equals(mUserInfo.getPhone())) {
                    showToast(getString(R.string.team_invite_phone_error));
                    return;
                }
                if (TextUtils.isEmpty(mSex)) {
                    Toast.makeText(getApplicationContext(), "性别不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The rate is sent as trimmed text; it is only checked for being non-empty.
                String rate = mEtStaffRate.getText().toString().trim();
                if (TextUtils.isEmpty(rate)) {
                    Toast.makeText(getApplicationContext(), "提成比例不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This catches the case where the role list never loaded or no role has been
                // reported as selected.
                if (mRoleId == -1) {
                    Toast.makeText(getApplicationContext(), "角色不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // By this point mSex is non-empty, so mSex + "" is just the selected text. The
                // user id, token, merchant id and service flag from mUserInfo come before the form
                // values.
                HttpAgent.addNewStaff(TeamAddStaffActivity.this, mUserInfo.getId(), mUserInfo.getSysToken(), mUserInfo.getMerchantId(), mUserInfo.getIsService(),
                        name, phone, account, mSex + "", mRoleId, rate, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                            @Override
                            public void onSuccess(ResponseBean<String> bean) {
                                // Any response that reaches onSuccess counts as added: the screen
                                // shows a toast and closes.
                                Toast.makeText(getApplicationContext(), "添加成功！", Toast.LENGTH_SHORT).show();
                                finish();
                            }

                            @Override
                            public void onError(String message) {
                                // On error the message is shown and the form stays filled in, so
                                // the user can try again.
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
        }
    }
}
