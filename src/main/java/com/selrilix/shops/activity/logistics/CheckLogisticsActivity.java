/*
 * Shows a parcel-tracking page: the carrier code and tracking number from the launching intent are
 * put into a kuaidi100 query URL, which is loaded in a WebView set up by WebviewUtils. onCreate
 * must call initdata before LoadLogistci, since the URL is built from mCom and mNu, and initView
 * before it, since that is where webView is assigned.
 */
package com.selrilix.shops.activity.logistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.util.WebviewUtils;

public class CheckLogisticsActivity extends BaseActivity {
    private LinearLayout line_backe_image;
    private TextView headtitle;
    private WebView webView;
    /**
     * Carrier code from the "com" extra, used as the URL's com parameter.
     */
    private String mCom;
    /**
     * Tracking number from the "nu" extra, used as the URL's nu parameter.
     */
    private String mNu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklogistics);
        initdata();
        initView();
        LoadLogistci();
    }
    private void initdata() {
        Intent intent=getIntent();
        if (intent!=null){
            mCom=intent.getExtras().getString("com");
            mNu=intent.getExtras().getString("nu");
        }
    }
    private void initView() {
        webView=(WebView)findViewById(R.id.webView);
        WebviewUtils.webSetting(webView, CheckLogisticsActivity.this);
        headtitle=(TextView)findViewById(R.id.headtitle);
        headtitle.setText("物流详情");
        line_backe_image=(LinearLayout)findViewById(R.id.line_backe_image);
        // The header's back area just closes this screen.
        line_backe_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void LoadLogistci(){
        // Both values are joined into the query string exactly as received.
        String url="http://www.kuaidi100.com/chaxun?com="+mCom+"&nu="+mNu;
        // Loading each clicked link in this same view and returning true keeps navigation inside
        // the page rather than handing it to another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
    }
}
