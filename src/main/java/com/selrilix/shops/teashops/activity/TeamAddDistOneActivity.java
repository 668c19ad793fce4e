/*
 * Screen that collects a phone number and a name and submits them through
 * HttpAgent.postAddDistributorOne, along with the current user's token, type and operator id from
 * mUserInfo. Clicks on the back icon and on the save button both arrive at onViewClicked. Save
 * first checks the inputs on the device and sends nothing if any check fails. A successful reply
 * closes the screen, a refused reply shows the server's message in a dialog, and a transport error
 * shows a toast.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.dialog.CommonHintDialog;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.teashops.BaseBusActivity;

public class TeamAddDistOneActivity extends BaseBusActivity {
    @BindView(R.id.iv_toback)
    ImageView ivToback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.m_et_phone)
    EditText mEtPhone;
    @BindView(R.id.m_et_name)
    EditText mEtName;
    @BindView(R.id.m_btn_staff_save)
    Button mBtnStaffSave;

    @Override
    protected int getContentViewResId() {
        // Layout id handed to the base class through this override; the layout must contain every
        // id bound by the fields above.
        return R.layout.activity_team_add_dist_one;
    }

    @Override
    protected void preInitData(@Nullable Bundle mSavedInstance) {

    }

    @Override
    protected void onCreate(@Nullable Bundle mSavedInstance) {
        super.onCreate(mSavedInstance);
        // Set only after super.onCreate, because this class does no binding itself and tvTitle is
        // null until that call fills it.
        tvTitle.setText("添加一级分销商");
    }

    @OnClick({R.id.iv_toback, R.id.m_btn_staff_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toback:
                finish();
                break;
            case R.id.m_btn_staff_save:
                // Input is trimmed first, so a field holding only spaces counts as empty and is
                // refused like a blank one.
                String mobile = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exact comparison with the signed-in user's stored phone. A null stored phone
                // never matches, so the request goes ahead.
                if (mobile.equals(mUserInfo.getPhone())) {
                    showToast(getString(R.string.team_invite_phone_error));
                    return;
                }
                String nickName = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checks run in the order phone, own phone, then name, so a tap shows at most one
                // message, and the request is sent only when all three pass.
                HttpAgent.postAddDistributorOne(mUserInfo.getSysToken(), mUserInfo.getType(),
                        mUserInfo.getSaasOperatorId(), mobile, nickName, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                            @Override
                            public void onSuccess(ResponseBean<String> response) {
                                // A reply can arrive normally and still be refused by the server;
                                // isSuccess decides between closing the screen and showing the
                                // dialog.
                                if (response.isSuccess()) {
                                    // The application context lets the toast stay on screen after
                                    // finish() ends this activity on the next line.
                                    Toast.makeText(getApplicationContext(), "添加一级分销商成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    // The dialog shows the server's info text. Its positive
                                    // callback has an empty body, so pressing it sends no further
                                    // request.
                                    new CommonHintDialog(TeamAddDistOneActivity.this)
                                            .setTitle("提示")
                                            .setMessage(response.getInfo())
                                            .setPositive("提醒TA解绑原团队")
                                            .setCallback(new CommonHintDialog.OnDialogCallback() {
                                                @Override
                                                public void onPositive() {
                                                }
                                            })
                                            .show();
                                }
                            }

                            @Override
                            public void onError(String error) {
                                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
        }
    }
}
