/*
 * Second step of joining a team: the user fills in name, phone and remark, which are validated and
 * posted to the server together with the merchantId handed over by step one. On success the
 * session user is marked with a new join status and saved, a confirmation screen is opened, a
 * createSuccess message is posted on the bus so step one closes, and this screen finishes. A
 * failure reported by the server shows its info text, and a non-JSON reply shows a generic error.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入团队 第二步
 *
 */

public class JoinTeamActivityTwo extends BaseBusActivity {

    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_submit_btn)
    TextView mTvSubmitBtn;

    private int merchantId;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_join_team_two;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText("加入团队");
        // Defaults to 0 when the screen is started without the extra.
        merchantId = getIntent().getIntExtra("merchantId", 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void requestOperate() {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        params.put("merchantId", merchantId + "");
        // The same fields isValid checked are read again and trimmed here, so the values sent
        // match those validated.
        params.put("phone", mEtPhone.getText().toString().trim());
        params.put("realName", mEtName.getText().toString().trim());
        params.put("remark", mEtRemark.getText().toString().trim());
        VolleyRequest.RequestPost(this, "https://www.merchant-api.example/api/merchant/joinTeam", "joinTeam", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                CommonUtils.printErrLog("joinTeam...:" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optBoolean("success")) {
                        // The user object is changed in memory first and then saved, so the saved
                        // copy and this activity's field both carry the new status.
                        mUserInfo.setJoinStatus("3");
                        SessionUtils.getInstance(mActivity).saveLoginUserInfo(mUserInfo);
                        Intent intent = new Intent(mActivity, SubmitSuccessActivity.class);
                        startActivity(intent);
                        // Posted after starting the confirmation screen and before finish, so the
                        // step-one screen subscribed to this tag closes as well.
                        RxBus.get().post("createSuccess", "");
                        finish();
                    } else {
                        Toast.makeText(mActivity, object.getString("info"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }


    @OnClick({R.id.iv_toback, R.id.tv_submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toback:
                finish();
                break;
            case R.id.tv_submit_btn:
                // No request is sent unless every check in isValid passes.
                if (isValid()) {
                    requestOperate();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast. For example, a
     * filled name with a blank phone shows only the empty-phone message, and the format check is
     * never reached.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            CommonUtils.showToast("姓名不能为空");
            return false;
        }
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast("手机号码不能为空");
            return false;
        }
        if (!CommonUtils.isPhone(phone)) {
            CommonUtils.showToast("请输入正确的手机号码");
            return false;
        }
        return true;
    }
}
