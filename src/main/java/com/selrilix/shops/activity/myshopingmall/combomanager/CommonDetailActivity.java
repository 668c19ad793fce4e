/*
 * Shows a detail screen whose header title and WebView content come from intent extras. An HTML
 * string, a URL, or both may be supplied; each is loaded only when non-empty. When both are
 * present, the URL load is issued second and replaces the HTML. The back row closes the activity.
 */
package com.selrilix.shops.activity.myshopingmall.combomanager;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.fragments.BaseActivity;

public class CommonDetailActivity extends BaseActivity {


    @BindView(R.id.ll_backe_finish)
    LinearLayout mLlBackeFinish;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * The URL is stored in a field; when the detailurl extra is missing it becomes null, not the
     * empty initial value.
     */
    private String detailUrl = "";
    private String htmlStr;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_putaway_detail;
    }

    @Override
    protected void initData() {
        Intent intentInfo = getIntent();
        mTvHeadTitle.setText(intentInfo.getStringExtra("detailtitle"));
        htmlStr = getIntent().getStringExtra("detailhtmlstr");
        // TextUtils.isEmpty treats both null and "" as empty, so an absent extra loads nothing.
        if(!TextUtils.isEmpty(htmlStr)){
            initStrWebView(htmlStr);
        }
        detailUrl = getIntent().getStringExtra("detailurl");
        if(!TextUtils.isEmpty(detailUrl)){
            initWebView(detailUrl);
        }

    }



    private void initWebView(String loadUrl) {
        // A colour of 0 is fully transparent, so the activity's own background shows through the
        // web view.
        mWebView.setBackgroundColor(0); // 设置背景色
        mWebView.getSettings().setJavaScriptEnabled(true); // 设置支持js
        // 加载地址
        mWebView.loadUrl(loadUrl);
    }

    private void initStrWebView(String loadUrl) {
        mWebView.setBackgroundColor(0); // 设置背景色
        mWebView.getSettings().setJavaScriptEnabled(true); // 设置支持js
        // 加载HTML字符串
        mWebView.loadDataWithBaseURL(null, loadUrl, "text/html", "UTF-8", null);
    }


    /**
     * Bound to the back row; finishing returns to the previous screen.
     */
    @OnClick(R.id.ll_backe_finish)
    public void onViewClicked() {
        finish();
    }
}
