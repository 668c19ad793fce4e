/*
 * First step of joining a team: the user enters a phone number, which is checked locally and then
 * sent to the server to ask whether its owner is authenticated. If the server reports success and
 * authentication, TeamJoin2Activity is started with the merchantId it returned. The screen also
 * listens on RxBus for "createSuccess", which TeamJoin2Activity posts after a successful join, and
 * closes itself then, so both steps leave the back stack together.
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
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamJoin1Activity extends BaseBusActivity {


    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_affirm_btn)
    TextView mTvAffirmBtn;

    @Override
    protected void preInitData(@Nullable Bundle saveddInstanceState) {
        // The title is set in code rather than taken from the layout.
        mTvTitle.setText("加入团队");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_team_join_1;
    }


    @OnClick({R.id.iv_toback, R.id.tv_affirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toback:
                finish();
                break;
            case R.id.tv_affirm_btn:
                // Rejects the user's own number first: if the logged-in phone is 13800000000 and
                // that is typed, the error toast appears and no request is made.
                String phoneString = mEtPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneString) && phoneString.equals(mUserInfo.getPhone())) {
                    showToast(getString(R.string.team_invite_phone_error));
                    return;
                }

                // An empty field skips the own-number check and ends here, where it fails the
                // format check.
                if (CommonUtils.isPhone(phoneString)) {
                    requestOperate(phoneString);
                } else {
                    CommonUtils.showToast("请输入正确的号码");
                }
                break;
        }
    }
    /**
     * Fired by TeamJoin2Activity after a join succeeds; the payload string is ignored and this
     * step closes.
     */
    @Subscribe(tags = {
            @Tag("createSuccess")
    })
    public void onFileter(String str) {
        finish();
    }
    /**
     * Posts the merchant id, user id, session token, service flag and entered phone, all as
     * strings, to the authentication check endpoint under the request tag "isauthen".
     */
    private void requestOperate(final String phoneString) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        params.put("phone", phoneString);
        String url = "https://www.merchant-api.example/api/merchant/isAuthen";
        VolleyRequest.RequestPost(TeamJoin1Activity.this, url, "isauthen", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                CommonUtils.printErrLog("isauthen..." + ":" + result);
                try {
                    JSONObject resultJO = new JSONObject(result);
                    // Only a successful response with isAuthen true moves on; a successful
                    // response with isAuthen false shows nothing.
                    if (resultJO.optBoolean("success")) {
                        if (resultJO.optBoolean("isAuthen")) {

                            Intent intent = new Intent(TeamJoin1Activity.this, TeamJoin2Activity.class);
                            // optInt yields 0 if the response lacks merchantId, and
                            // TeamJoin2Activity then sends that 0 on.
                            intent.putExtra("merchantId", resultJO.optInt("merchantId"));
                            startActivity(intent);
                        }
                    } else {
                        // getString throws if "info" is absent, which lands in the catch below and
                        // shows the generic network error.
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
}
