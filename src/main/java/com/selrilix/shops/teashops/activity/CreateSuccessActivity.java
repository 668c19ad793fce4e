/*
 * Confirmation screen shown after the team application succeeds. It sets the title and closes when
 * the back icon is tapped. The form screen finishes itself right after starting this one, so
 * closing here does not return to the form.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.BaseBusActivity;

public class CreateSuccessActivity extends BaseBusActivity {

    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_create_team_success;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText("创建团队");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_toback)
    public void onViewClicked() {
        finish();
    }
}
