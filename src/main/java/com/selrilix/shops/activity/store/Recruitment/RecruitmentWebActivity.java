/*
 * Displays one recruitment entry's details page in a WebView and lets the user share it to three
 * WeChat targets. The entry arrives as a serializable intent extra in initData. It must be set
 * before initView, because websetting hands it to the JavaScript bridge and loads its details URL.
 * The title of each finished page is copied into the header. Each share runs on a thread pool,
 * reads its title, URL and description from the same entry, and reports progress through toasts
 * posted back to the UI thread.
 */
package com.selrilix.shops.activity.store.Recruitment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrilix.shops.R;
import com.selrilix.shops.dialog.ShareDialog;
import com.selrilix.shops.entity.RecruitmentListInfo;
import com.selrilix.shops.share.OnShareCallback;
import com.selrilix.shops.share.WechatFavoriteShare;
import com.selrilix.shops.share.WechatMomentsShare;
import com.selrilix.shops.share.WechatShare;
import com.selrilix.shops.util.JsInteration;
import com.selrilix.shops.util.ThreadPoolUtils;
import com.selrilix.shops.util.WebviewUtils;

/**
 * 招聘管理 web
 */

public class RecruitmentWebActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Object exposed to page scripts under the name "bridge"; it is built with the same entry that
     * supplies the loaded URL.
     */
    private JsInteration jsInteration;
    private WebView web;
    private ImageView mIvShare;
    private TextView mTvTitle;
    /**
     * Title of the last page that finished loading, or an empty string when the page has none.
     */
    private String mTitle;
    /**
     * A single entry despite the plural name, read from the "addRecruitmen" extra. websetting,
     * sharing and link handling all dereference it, so the extra has to be present.
     */
    private RecruitmentListInfo mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment_web);

        // Order matters: initData fills mDataList, and initView ends in websetting, which reads
        // it.
        initData();
        initView();
    }

    private void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            mDataList = (RecruitmentListInfo) intent.getSerializableExtra("addRecruitmen");
        }
    }

    private void initView() {

        mTvTitle = (TextView) findViewById(R.id.headtitle);

        findViewById(R.id.line_backe_image).setOnClickListener(this);

        ImageView mIvAdd = (ImageView) findViewById(R.id.add_action);
        mIvAdd.setVisibility(View.GONE);
        mIvAdd.setImageResource(R.mipmap.sharewhite);
        mIvAdd.setOnClickListener(this);


        web = (WebView) findViewById(R.id.web_recruitmentweb);

        mIvShare = (ImageView) findViewById(R.id.iv_shared);
        // The share icon is forced visible here; its clicks reach onClick and then showShare.
        mIvShare.setVisibility(View.VISIBLE);
        mIvShare.setOnClickListener(this);

        websetting();

    }

    private void websetting() {
        // The shared WebView settings are applied before the bridge is added and before the first
        // URL loads.
        WebviewUtils.webSetting(web, this);
        jsInteration = new JsInteration(this, web, mDataList);
        // Page scripts reach jsInteration's JavaScript-exposed methods through the global name
        // "bridge".
        web.addJavascriptInterface(jsInteration, "bridge");
        web.loadUrl(mDataList.getDetailsUrl());

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links of the details page's host open inside this WebView; others go to the
                // browser. Returning true marks the navigation as handled here.
                if (WebviewUtils.openOutside(RecruitmentWebActivity.this, url, mDataList.getDetailsUrl())) {
                    return true;
                }
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;//true表示此事件在此处被处理，不需要再广播
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // getTitle can be null or empty before a page sets one; both cases show as an
                // empty header.
                String title = view.getTitle();
                mTitle = TextUtils.isEmpty(title) ? "" : title;
                mTvTitle.setText(mTitle);
            }

            @Override//开始载入页面调用的
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.add_action://分享
                break;

            case R.id.iv_shared:
                // Shares the entry's stored details URL, not whatever page the WebView has
                // navigated to since.
                showShare(mDataList.getDetailsUrl());
                break;

            case R.id.line_backe_image://返回
                finish();
                break;
        }
    }

    private void showShare(String url) {

        // With no URL the method returns before the dialog is built, so nothing appears on screen.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new ShareDialog(this).setOnShareCallback(new ShareDialog.OnShareCallback() {
            @Override
            public void onWechatFriends() {
                // The share runs off the UI thread; every toast it raises goes through showToast,
                // which posts back to the UI thread.
                ThreadPoolUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        String shareTitle = mDataList.getJobsName(); //分享title
                        String shareURL = mDataList.getDetailsUrl(); //分享URL
                        String shareDesc = mDataList.getJobRequirements(); //分享Desc


                        // A progress hint is shown before the share call, and its duration value
                        // is passed straight to Toast.makeText.
                        showToast(getString(R.string.share_sharing_hint), 5000);
                        // The empty string and null fill the remaining shareWeb parameters; the
                        // callback reports success, cancel or the error text as a toast.
                        WechatShare.getInstance().shareWeb(shareTitle
                                , shareDesc, shareURL, "", null, new OnShareCallback() {
                                    @Override
                                    public void onSuccess() {
                                        showToast(getString(R.string.share_success));
                                    }

                                    @Override
                                    public void onCancel() {
                                        showToast(getString(R.string.share_cancel));
                                    }

                                    @Override
                                    public void onError(String error) {
                                        showToast(error);
                                    }
                                });
                    }
                });
            }

            @Override
            public void onWechatMoments() {
                // Same flow as onWechatFriends with the same three fields, sent through
                // WechatMomentsShare.
                ThreadPoolUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        String shareTitle = mDataList.getJobsName(); //分享title
                        String shareURL = mDataList.getDetailsUrl(); //分享URL
                        String shareDesc = mDataList.getJobRequirements(); //分享Desc

                        showToast(getString(R.string.share_sharing_hint), 5000);
                        WechatMomentsShare.getInstance().shareWeb(shareTitle
                                , shareDesc, shareURL, "", null, new OnShareCallback() {
                                    @Override
                                    public void onSuccess() {
                                        showToast(getString(R.string.share_success));
                                    }

                                    @Override
                                    public void onCancel() {
                                        showToast(getString(R.string.share_cancel));
                                    }

                                    @Override
                                    public void onError(String error) {
                                        showToast(error);
                                    }
                                });
                    }
                });
            }

            @Override
            public void onWechatFavorite() {
                // Same flow again with the same three fields, sent through WechatFavoriteShare.
                ThreadPoolUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        String shareTitle = mDataList.getJobsName(); //分享title
                        String shareURL = mDataList.getDetailsUrl(); //分享URL
                        String shareDesc = mDataList.getJobRequirements(); //分享Desc

                        showToast(getString(R.string.share_sharing_hint), 5000);
                        WechatFavoriteShare.getInstance().shareWeb(shareTitle
                                , shareDesc, shareURL, "", null, new OnShareCallback() {
                                    @Override
                                    public void onSuccess() {
                                        showToast(getString(R.string.share_success));
                                    }

                                    @Override
                                    public void onCancel() {
                                        showToast(getString(R.string.share_cancel));
                                    }

                                    @Override
                                    public void onError(String error) {
                                        showToast(error);
                                    }
                                });
                    }
                });
            }
        }).show();
    }

    /**
     * Callable from any thread: a null or empty message, such as a missing error text, is dropped,
     * and anything else is posted to the UI thread as a short toast.
     */
    private void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RecruitmentWebActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same as showToast(String) except that the caller's duration is passed in place of
     * LENGTH_SHORT.
     */
    private void showToast(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RecruitmentWebActivity.this, msg, duration).show();
            }
        });
    }
}
