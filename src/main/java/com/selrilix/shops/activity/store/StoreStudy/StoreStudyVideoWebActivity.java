/*
 * Shows one study video's web page. onCreate reads a serialized StoreStudyListInfo from the intent
 * and then builds the UI, and that setup loads the entry's video URL into the WebView, where link
 * clicks are kept unless WebviewUtils sends them out. Tapping the rll_study_video view closes the
 * screen.
 */
package com.selrilix.shops.activity.store.StoreStudy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.StoreStudyListInfo;
import com.selrilix.shops.util.WebviewUtils;

public class StoreStudyVideoWebActivity extends AppCompatActivity implements View.OnClickListener {

    private StoreStudyListInfo mDataList;
    private WebView mWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_study_video_web);
        // initData must run first, because settingWeb, reached through initUI, reads mDataList and
        // needs it to be non-null.
        initData();
        initUI();
    }


    /**
     * 初始化 Intent 数据
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the intent carries no "videoDetail" extra.
            mDataList = (StoreStudyListInfo) intent.getSerializableExtra("videoDetail");
        }

    }

    /**
     * 初始化 UI 界面
     */
    private void initUI() {
        findViewById(R.id.rll_study_video).setOnClickListener(this);
        mWeb = (WebView) findViewById(R.id.web_study_video);
        settingWeb();
    }

    /**
     * 初始化Webview
     */
    private void settingWeb() {
        // Applies the shared WebView settings before the video URL is requested.
        WebviewUtils.webSetting(mWeb,this);
        mWeb.loadUrl(mDataList.getVideoUrl());
        mWeb.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }
        });
        mWeb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A navigation on the video page's host is reloaded inside this WebView; others are
                // handed to the browser.
                if (WebviewUtils.openOutside(StoreStudyVideoWebActivity.this, url, mDataList.getVideoUrl())) {
                    return true;
                }
                // Loading the URL here and returning true keeps the navigation inside this WebView
                // rather than passing it to the system.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the rll_study_video view is registered with this listener, and it acts as the back
        // control.
        if (v.getId() == R.id.rll_study_video){
            finish();
        }
    }
}
