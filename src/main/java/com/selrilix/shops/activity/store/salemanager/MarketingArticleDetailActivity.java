/*
 * Shows a marketing article's page in a WebView and lets the user share it, either directly
 * through OnekeyShare or by handing the article to GoodShareActivity. The intent extras "article"
 * and "isTodayTask" are read first, and the rest of the screen depends on them. A completed direct
 * share posts the article id to the server. If the server reports success and the article is a
 * today task, the screen returns result code POSTER_RESULT with shareSuccess true and closes. A
 * successful goods-share result from request 10001 is passed back to the caller in the same way.
 */
package com.selrilix.shops.activity.store.salemanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.activity.ContentMarketing.article.GoodShareActivity;
import com.selrilix.shops.entity.ArticleInfo;
import com.selrilix.shops.util.WebviewUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营销工具 —— 文章详情
 */

public class MarketingArticleDetailActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout line_backe_image;
    private TextView headtitle;
    private ImageView add_action; //右上角分享
    private TextView msgtitle; //文章标题
    private TextView msgreceiver; //发布人和发布时间
    private WebView msgcontent;
    private TextView tv_divider_line1;
    private TextView tv_divider_line2;

    /**
     * Result code 2 has two jobs: it marks a successful share coming back from GoodShareActivity,
     * and it is the code this screen returns to its own caller.
     */
    private final int POSTER_RESULT = 2;

    private ArticleInfo articleInfo; //文章信息
    /**
     * Set from the intent, falling back to false when the extra is absent; it decides whether a
     * confirmed direct share closes this screen.
     */
    private Boolean isTodayTask; //是否是今日任务
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_msg_detail);
        // initData must run before initView, because initView reads articleInfo's URL.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if(intent != null){
            articleInfo = (ArticleInfo) intent.getSerializableExtra("article");
            isTodayTask = intent.getBooleanExtra("isTodayTask", false);
        }
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("文章详情");
        add_action = (ImageView) findViewById(R.id.add_action);
        // The header's action icon is shown and reused as the share button.
        add_action.setVisibility(View.VISIBLE);
        add_action.setImageResource(R.mipmap.sharewhite);
        add_action.setOnClickListener(this);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
        msgtitle = (TextView)findViewById(R.id.msgtitle);
        // The title line, publisher line and both dividers are hidden, so the article appears only
        // through the WebView.
        msgtitle.setVisibility(View.GONE);
        msgreceiver = (TextView) findViewById(R.id.msgreceiver);
        msgreceiver.setVisibility(View.GONE);

        tv_divider_line1 = (TextView) findViewById(R.id.tv_divider_line1);
        tv_divider_line1.setVisibility(View.GONE);
        tv_divider_line2 = (TextView) findViewById(R.id.tv_divider_line2);
        tv_divider_line2.setVisibility(View.GONE);

        msgcontent = (WebView)findViewById(R.id.msgcontent);
        // The WebView is configured before any URL is loaded into it.
        WebviewUtils.webSetting(msgcontent, MarketingArticleDetailActivity.this);

        // A null or empty URL leaves the WebView blank instead of loading nothing.
        if(!TextUtils.isEmpty(articleInfo.getUrl())){
            msgcontent.loadUrl(articleInfo.getUrl());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image: //点击标题栏返回
                finish();
                break;
            case R.id.add_action: //分享
                showMyDialog();
                break;
        }
    }

    /**
     * The positive button shares the article directly. The negative button opens GoodShareActivity
     * for result, so the outcome returns through onActivityResult.
     */
    public void showMyDialog() {
        AlertDialog dialog = new AlertDialog.Builder(MarketingArticleDetailActivity.this)
                .setTitle("")
                .setMessage("请选择分享类型！")
                .setPositiveButton("直接分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The article content becomes the share text and the cover image becomes
                        // the share image.
                        showShare(articleInfo.getUrl(), articleInfo.getTitle(), articleInfo.getCoverImg(), articleInfo.getContent(), articleInfo.getId());
                    }
                })
                .setNegativeButton("选择物品分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //选择物品分享
                        Intent intent = new Intent(MarketingArticleDetailActivity.this, GoodShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("article", articleInfo);
                        intent.putExtras(bundle);
                        // The fixed type 10004 and the today-task flag travel with the article, so
                        // the next screen can report success back the same way.
                        intent.putExtra("type", 10004);
                        intent.putExtra("isTodayTask", isTodayTask);
                        // Request code 10001 is the value onActivityResult checks for.
                        startActivityForResult(intent, 10001);
                        Log.i("alertdialog", " 请保存数据！");
                    }
                }).show();
    }

    /**
     * Uses the one article URL as the title link, the content link and the site URL, and the app
     * name as the site name.
     */
    private void showShare(final String articleurl, final String articletitle, final String imageurl, final String articlespecial, final int articleId) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //标题
        oks.setTitle(articletitle);
        oks.setTitleUrl(articleurl);
        // 文章分享文本内容
        oks.setText(articlespecial);
        //分享图片的网络地址
        oks.setImageUrl(imageurl);
        //文章的链接，打开后可查看详情
        oks.setUrl(articleurl);
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(articleurl);
        // 回调 信息
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //分享成功之后记录到服务器
                shareSuccessCheck(articleId);
                // The share callbacks may arrive off the main thread, so each Toast is posted with
                // runOnUiThread.
                MarketingArticleDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MarketingArticleDetailActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                    }
                });
            }
            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                MarketingArticleDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       Toast.makeText(MarketingArticleDetailActivity.this, "onError" + throwable.toString(), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                MarketingArticleDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      Toast.makeText(MarketingArticleDetailActivity.this, "onCancel", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Sends the article id as the form field "id" in a POST tagged "shareCheck". The reply is read
     * as JSON, and its "success" flag counts as false when the key is missing. A reply that is not
     * JSON is caught and logged, and nothing else happens.
     */
    private void shareSuccessCheck(int articleid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(articleid));
        String url = "http://www.merchant-host.example/api/article/share";
        VolleyRequest.RequestPost(MarketingArticleDetailActivity.this, url, "shareCheck", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    Boolean success = object.optBoolean("success");
                    if (success) {
                        //分享成功是今日任务，分享成功则更新任务栏(普通的分享成功无所谓了)
                        if(isTodayTask){
                            Intent data = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("shareSuccess", true);
                            data.putExtras(bundle);
                            // For example, the caller receives resultCode 2 with the extra
                            // shareSuccess=true.
                            setResult(POSTER_RESULT, data);
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored: no retry, no message, and the screen stays open.
            @Override
            public void onMyError(VolleyError error) {
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择物品分享成功
        if(requestCode == 10001){
            if(resultCode == POSTER_RESULT){
                Bundle bundle = data.getExtras();
                // Bundle.getBoolean returns false when the key is absent, so a missing flag counts
                // as failure.
                Boolean shareSuccess = bundle.getBoolean("shareSuccess");
                if(shareSuccess){
                    //返回列表刷新列表
                    Intent resultInt = new Intent();
                    // The incoming bundle is reused, so any other extras from GoodShareActivity
                    // are passed to the caller too, with shareSuccess set to true.
                    bundle.putBoolean("shareSuccess", true);
                    resultInt.putExtras(bundle);
                    setResult(POSTER_RESULT, resultInt);
                    finish();
                }
            }

        }


    }
}
