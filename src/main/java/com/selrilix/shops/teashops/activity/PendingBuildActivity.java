/*
 * Shows a placeholder screen whose title comes from the launching intent, with a back arrow that
 * closes it.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.BaseBusActivity;

public class PendingBuildActivity extends BaseBusActivity {

    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private PendingBuildActivity mActivity;


    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        mActivity=this;
       // A missing or empty "title" extra falls back to the fixed default text below, because
       // TextUtils.isEmpty covers both null and empty.
       String title =  getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)){
            mTvTitle.setText(title);
        }else {
            mTvTitle.setText("正在建设中。。。");

        }
    }

    @OnClick(R.id.iv_toback)
    public void onViewClicked() {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_pending_build;
    }
}
