/*
 * Second step of joining a team: collects a name, phone and remark and posts them with the
 * merchantId passed from TeamJoin1Activity. isValid must pass before anything is sent. On a
 * successful reply the user's join status is set to "0" and saved in the session, the success
 * screen opens, "createSuccess" is posted on RxBus so TeamJoin1Activity closes, and this screen
 * finishes.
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

public class TeamJoin2Activity extends BaseBusActivity {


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
    /**
     * Merchant chosen in step one, read from the "merchantId" intent extra.
     */
    private int merchantId;

    @Override
    protected void preInitData(@Nullable Bundle saveddInstanceState) {
        mTvTitle.setText("加入团队");
        // Defaults to 0 when the extra is absent.
        merchantId = getIntent().getIntExtra("merchantId", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_join_team_two;
    }
    /**
     * Builds the join request from the logged-in user, the stored merchantId and the trimmed field
     * values; the remark may be empty.
     */
    private void requestOperate() {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        // Concatenation turns the int into its decimal text, so 0 is sent as "0".
        params.put("merchantId", merchantId + "");
        params.put("phone", mEtPhone.getText().toString().trim());
        params.put("realName", mEtName.getText().toString().trim());
        params.put("remark", mEtRemark.getText().toString().trim());
        String url = "https://www.merchant-api.example/api/merchant/joinTeam";
        VolleyRequest.RequestPost(TeamJoin2Activity.this, url, "joinTeam", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                CommonUtils.printErrLog("joinTeam..." + ":" + result);
                try {
                    JSONObject resultJO = new JSONObject(result);
                    if (resultJO.optBoolean("success")) {
                        // "0" is written as the join status and persisted so other screens read
                        // the updated state from the session.
                        mUserInfo.setJoinStatus("0");
                        SessionUtils.getInstance(mActivity).saveLoginUserInfo(mUserInfo);
                        Intent  intent = new Intent(mActivity, SubmitSuccessActivity.class);
                        startActivity(intent);
                        // Posted after the success screen starts so that TeamJoin1Activity,
                        // subscribed to this tag, finishes and step one does not remain
                        // underneath.
                        RxBus.get().post("createSuccess", "");
                        finish();
                    } else {
                        // A missing "info" field makes getString throw, which the catch turns into
                        // the generic network-error toast.
                        Toast.makeText(mActivity, resultJO.getString("info"), Toast.LENGTH_SHORT).show();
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
                // The request is sent only when every field check passes; otherwise isValid has
                // already shown why.
                if (isValid()) {
                    requestOperate();
                }
                break;
        }
    }
    /**
     * Checks in order name, empty phone, phone format and stops at the first failure with its own
     * toast; for example a name with an empty phone shows only the empty-phone message.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            CommonUtils.showToast("姓名不能为空");
            return false;
        }
        String phoneNo = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNo)) {
            CommonUtils.showToast("手机号码不能为空");
            return false;
        }
        // CommonUtils.isPhone decides what counts as a valid number; a non-empty but malformed
        // entry stops here.
        if (!CommonUtils.isPhone(phoneNo)) {
            CommonUtils.showToast("请输入正确的手机号码");
            return false;
        }
        return true;
    }
}
