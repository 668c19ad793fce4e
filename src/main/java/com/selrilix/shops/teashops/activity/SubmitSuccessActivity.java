/*
 * Shows the activity_submit_success layout under a fixed title and closes itself when the back
 * icon is tapped.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.BaseBusActivity;

public class SubmitSuccessActivity extends BaseBusActivity {

    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_submit_success;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        // The title is written to the bound TextView, so the views must already be bound when
        // preInitData runs.
        mTvTitle.setText("加入团队");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.iv_toback)
    public void onViewClicked() {
        finish();
    }
}
