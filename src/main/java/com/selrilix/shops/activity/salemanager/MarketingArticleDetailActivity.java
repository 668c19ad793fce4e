/*
 * Shows one marketing article, passed in the intent, in a WebView and lets the user share it
 * through OnekeyShare. initData must run before initView, because initView reads the article's URL
 * to load the page. Tapping share builds the share dialog from the article's URL, title, cover
 * image and content. When the share completes, the callback shows a toast on the UI thread and
 * then posts the article id to the server's share endpoint.
 */
package com.selrilix.shops.activity.salemanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.ArticleInfo;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketingArticleDetailActivity extends BaseActivity implements View.OnClickListener {
    private WebView msgcontent;
    private TextView msgtitle;
    private TextView msgreceiver;
    private TextView headtitle;
    private LinearLayout line_backe_image;
    private TextView tv_divider_line1, tv_divider_line2;
    private TextView tv_add_recommend;
    /**
     * Read from the article extra in initData and used by initView and the share button.
     */
    private ArticleInfo articleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout also has title, receiver and divider views. initView hides them so that only
        // the WebView shows.
        setContentView(R.layout.activity_shop_msg_detail);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            articleInfo = (ArticleInfo) intent.getSerializableExtra("article");
        }
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("文章详情");
        tv_add_recommend = (TextView) findViewById(R.id.tv_add_recommend);
        // The layout's recommend button is relabeled and used as the share button.
        tv_add_recommend.setText("分享");
        tv_add_recommend.setVisibility(View.VISIBLE);
        tv_add_recommend.setOnClickListener(this);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
        msgtitle = (TextView) findViewById(R.id.msgtitle);
        msgtitle.setVisibility(View.GONE);
        msgreceiver = (TextView) findViewById(R.id.msgreceiver);
        msgreceiver.setVisibility(View.GONE);
        tv_divider_line1 = (TextView) findViewById(R.id.tv_divider_line1);
        tv_divider_line1.setVisibility(View.GONE);
        tv_divider_line2 = (TextView) findViewById(R.id.tv_divider_line2);
        tv_divider_line2.setVisibility(View.GONE);
        msgcontent = (WebView) findViewById(R.id.msgcontent);
        // JavaScript is enabled for the loaded page, and utf-8 is the fallback encoding when the
        // page declares none.
        msgcontent.getSettings().setJavaScriptEnabled(true);
        msgcontent.getSettings().setDefaultTextEncodingName("utf-8");//编码
        // TextUtils.isEmpty is true for null as well as an empty string, and in either case
        // nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(articleInfo.getUrl())) {
            msgcontent.loadUrl(articleInfo.getUrl());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.tv_add_recommend:
                showShare(articleInfo.getUrl(), articleInfo.getTitle(),articleInfo.getCoverImg(),articleInfo.getContent(),articleInfo.getId());
                break;
            default:
                break;
        }
    }


    /**
     * url is used three times: as the title link, the shared link and the site URL. image is
     * passed as an image URL.
     */
    private void showShare(String url, String title, String image, String text, final int articleId) {
        final OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(text);
        //url路径
        oks.setImageUrl(image);
        // url链接
        oks.setUrl(url);
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
        // The callback is set before show(), which hands it to the share.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The share callbacks may arrive on another thread, so the toast and the follow-up
                // request are posted to the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(MarketingArticleDetailActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                        // Only a completed share triggers the server report. Errors and cancels
                        // only show a toast.
                        shareSuccessCheck(articleId);
                    }
                });

            }

            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(MarketingArticleDetailActivity.this, "onError" + throwable.toString(), Toast.LENGTH_LONG).show();
                    }
                });

            }

            @Override
            public void onCancel(Platform platform, int i) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(MarketingArticleDetailActivity.this, "onCancel", Toast.LENGTH_LONG).show();
                    }
                });

            }

        });
        // 启动分享GUI
        oks.show(MarketingArticleDetailActivity.this);
    }

    /**
     * 分享后检测是否分享成功
     */
    private void shareSuccessCheck(int id) {
        // Only the article id is posted. A reply with a true success flag shows a second success
        // toast after the one from onComplete, and failures or bad JSON show nothing.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        VolleyRequest.RequestPost(this, "http://www.shopapi.example/api/article/share", "shareCheck", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        Toast.makeText(MarketingArticleDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });

    }
}
