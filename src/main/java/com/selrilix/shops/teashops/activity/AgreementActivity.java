/*
 * Shows a fixed page with a back arrow: it sets the title, makes the back icon finish the
 * activity, and loads the agreement address into the WebView.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.BaseBusActivity;

/**
 * 注册协议：注册页"查看协议"打开，在页面内显示服务器上的协议文本。
 */
public class AgreementActivity extends BaseBusActivity {
    /**
     * Package-private, so other classes in this package can use the same address.
     */
    static final String URL_AGREEMENT = "http://www.teashop.example/file/agreement.html";

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("注册协议");
        findViewById(R.id.iv_toback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.wv_agreement);
        // With a plain WebViewClient set, links opened in the page load inside this WebView
        // instead of being handed to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(URL_AGREEMENT);
    }
}
