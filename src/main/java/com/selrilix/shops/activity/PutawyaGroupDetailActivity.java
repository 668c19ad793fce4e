/*
 * Shows a group-buy detail page in a WebView under a fixed title, with a back bar that closes the
 * screen. The page URL comes from the "detailurl" intent extra and is loaded only when it is not
 * empty. The layout comes from getContentViewResId, and ButterKnife injects the views in onCreate.
 */
package com.selrilix.shops.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrilix.shops.R;

public class PutawyaGroupDetailActivity extends com.selrilix.shops.fragments.BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    private String detailUrl = "";
    @BindView(R.id.ll_backe_finish)
    LinearLayout mLlBackeFinish;

    @Override
    protected void initData() {
        mTvHeadTitle.setText("拼团详情");
        detailUrl = getIntent().getStringExtra("detailurl");
        // With no URL the web view stays blank, but the title is still set.
        if (!TextUtils.isEmpty(detailUrl)){
            initWebView(detailUrl);
        }
    }

    private void initWebView(String detailUrl) {
        String url = detailUrl;
        // Color 0 is fully transparent, so the layout behind shows through until the page draws.
        mWebView.setBackgroundColor(0);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the annotated fields are null until this call
        // returns.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_putaway_detail;
    }


    @OnClick(R.id.ll_backe_finish)
    public void onViewClicked() {
        finish();
    }
}
