/*
 * First step of joining a team: the user enters a phone number, which is checked locally and then
 * sent with the session user's credentials to the server. Only a successful response that marks
 * the number as authenticated opens JoinTeamActivityTwo, passing along the merchantId from that
 * response. The screen also closes itself when a createSuccess message arrives on the bus, which
 * JoinTeamActivityTwo posts after a successful join, so both steps leave the back stack together.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * 加入团队 第一步
 *
 */

public class JoinTeamActivityOne extends BaseBusActivity {

    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_affirm_btn)
    TextView mTvAffirmBtn;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_join_team_one;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText("加入团队");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_toback, R.id.tv_affirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toback:
                finish();
                break;
            case R.id.tv_affirm_btn:
                // The number is trimmed before checking, so surrounding spaces neither fail
                // validation nor get sent.
                String phone = mEtPhone.getText().toString().trim();
                if (CommonUtils.isPhone(phone)){
                    requestOperate(phone);
                }else{
                    CommonUtils.showToast("请输入正确的号码");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The String payload is ignored; any post on this tag closes the screen.
     */
    @Subscribe(tags = {
            @Tag("createSuccess")
    })
    public void onFileter(String msg) {
        finish();
    }

    private void requestOperate(String phone) {
        HashMap<String,String> params = new HashMap<>();
        // All credentials come from the inherited mUserInfo, which must be non-null when the
        // confirm button is tapped.
        params.put("merchantId",String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId",String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType",String.valueOf(mUserInfo.getIsService()));
        params.put("phone",phone);
        VolleyRequest.RequestPost(this, "https://www.merchant-api.example/api/merchant/isAuthen", "isauthen", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                CommonUtils.printErrLog("isauthen...:" + result);
                try {
                    JSONObject object=new JSONObject(result);
                    if (object.optBoolean("success")){
                        // Navigation needs both flags true; a success with isAuthen false or
                        // absent does nothing here.
                        if (object.optBoolean("isAuthen")){
                            Intent intent=new Intent(mActivity,JoinTeamActivityTwo.class);
                            // optInt yields 0 when merchantId is absent or not numeric, and step
                            // two then sends 0.
                            intent.putExtra("merchantId",object.optInt("merchantId"));
                            startActivity(intent);
                        }
                    }else{
                        // getString throws when info is missing, which lands in the catch and
                        // shows the generic toast.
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
}
