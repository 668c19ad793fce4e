/*
 * Shows a team screen with back, modify and delete controls; the delete control asks the server to
 * dissolve the user's team through HttpAgent. On success it clears the team and join statuses on
 * the inherited mUserInfo, saves that user through SessionUtils and closes the screen. On any
 * failure it only shows a toast. Views and the click handler are wired by the matching
 * _ViewBinding class.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.util.SessionUtils;

public class TeamCreateSubmitActivity extends BaseBusActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    @Override
    protected void preInitData(@Nullable Bundle saveddInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewResId() {
        // Layout whose ids iv_back, tv_modify and btn_delete must exist, because the binding class
        // looks each one up as required.
        return R.layout.activity_team_create_submit;
    }

    /**
     * One handler serves all three bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.tv_modify, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_delete:
                // The request carries the session token, user type and phone from the logged-in
                // user; the callback decides what happens to local state.
                HttpAgent.postRelieveTeam(mUserInfo.getSysToken(), mUserInfo.getType(), mUserInfo.getPhone(), new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {

                    @Override
                    public void onSuccess(ResponseBean<String> responseBean) {
                        if(responseBean.isSuccess()){
                            Toast.makeText(TeamCreateSubmitActivity.this,"成功解除团队",Toast.LENGTH_SHORT).show();
                            // Both statuses are reset to empty strings rather than null, so the
                            // stored user reads as having no team and no pending join.
                            mUserInfo.setCTeamStatus("");
                            mUserInfo.setJoinStatus("");
                            // Saving to the session makes the cleared statuses visible to other
                            // screens that later read the stored user.
                            SessionUtils.getInstance(getApplicationContext())
                                    .saveLoginUserInfo(mUserInfo);
                            finish();
                        }else{
                            // Prefers the server's info text and falls back to a fixed failure
                            // message when that text is null or empty.
                            Toast.makeText(TeamCreateSubmitActivity.this,!TextUtils.isEmpty(responseBean.getInfo())?responseBean.getInfo():"解除团队失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Transport or parsing errors are shown with the error text exactly as
                        // HttpAgent passes it.
                        Toast.makeText(TeamCreateSubmitActivity.this,error,Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.tv_modify:
                break;
        }
    }
}
