/*
 * Shows an article page in a WebView and lets the user share it to WeChat friends, moments or
 * favorites. initData reads the launching Intent, builds the share link from mUrl plus query
 * parameters in mUrlParams, and loads either an HTML string or a URL. A page can start a share
 * through the JavaScript bridge. A share-hint overlay appears until the user dismisses it, and
 * that choice is kept in preferences. Share callbacks set mIsShareSuccess, and sendResult hands
 * that flag back to the caller when the page was opened as a daily task.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.dialog.ShareDialog;
import com.selrilix.shops.dialog.ShareHintDialog;
import com.selrilix.shops.share.OnShareCallback;
import com.selrilix.shops.share.WechatFavoriteShare;
import com.selrilix.shops.share.WechatMomentsShare;
import com.selrilix.shops.share.WechatShare;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.entity.CommonTypeBean;
import com.selrilix.shops.util.DateUtils;
import com.selrilix.shops.util.ThreadPoolUtils;
import com.selrilix.shops.util.WebviewUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseBusActivity {

    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.iv_shared_dt)
    ImageView mIvSharedDt;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_share_hint)
    TextView tvShareHint;
    @BindView(R.id.iv_share_hint)
    ImageView ivShareHint;
    @BindView(R.id.tv_i_know)
    TextView tvIKnow;
    @BindView(R.id.rlyt_hint)
    RelativeLayout rlytHint;

    /**
     * Normalized in initData so it ends with "?" unless it is empty or already has a query:
     * "detail" becomes "detail?", "detail?x=1" stays as it is.
     */
    private String mUrl;
    private String mTitle;
    private boolean mIsSupportShare;
    private String mImageUrl;
    private String mText;
    /**
     * Query suffix added to mUrl when sharing. It starts with "&" unless mUrl ends with "?", so
     * the result never has "?&" or a missing separator.
     */
    private String mUrlParams = "";
    /**
     * Stays -1 when no user is logged in; then no merId parameter is added.
     */
    private int mMerchantId;
    /**
     * A 14-digit timestamp made once per activity instance. Every share from this screen and the
     * RecommendGoodActivity request use the same value.
     */
    private String mShareNumber = "";
    /**
     * Defaults to -1 when the Intent has no article id.
     */
    private int mArticleId;

    /**
     * Set by any successful share callback. Read only by sendResult.
     */
    private boolean mIsShareSuccess = false;
    /**
     * When true, leaving the screen reports the share outcome back to the caller.
     */
    private boolean isTodayTask;

    /**
     * Null unless the Intent carried "beanJsonArt"; onSharedClicked does nothing while it is null.
     */
    private CommonTypeBean artBean;

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        initData();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_putaway_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the share link is left as it was.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request 100 is the RecommendGoodActivity launched from the share hint dialog. On success
        // the share number is added before the share dialog opens. With merId=12 already set,
        // mUrlParams becomes "merId=12&number=T". With no merchant and mUrl ending in "?", it
        // becomes "number=T".
        if (requestCode == 100) {
            if (TextUtils.isEmpty(mUrlParams)) {
                mUrlParams = mUrl.endsWith("?") ? "number=" + mShareNumber : "&number=" + mShareNumber;
            } else {
                // Stops a second "number=" from being added when the user comes back from the
                // recommend screen more than once.
                if (!mUrlParams.contains("number=")) {
                    mUrlParams += "&" + "number=" + mShareNumber;
                }
            }
            showShare();
        }
    }

    /**
     * Everything that reads mUrl or mUrlParams depends on the order here: mUrl is normalized
     * first, then the merId suffix is picked from its ending.
     */
    protected void initData() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("detailtitle");
        mImageUrl = intent.getStringExtra("DetailImageUrl");
        mText = intent.getStringExtra("DetailText");
        mUrl = intent.getStringExtra("detailurl");
        // Adding "?" here lets the later suffix code test only endsWith("?") to choose between a
        // bare and an "&"-prefixed parameter.
        mUrl = TextUtils.isEmpty(mUrl) || mUrl.contains("?") ? mUrl : mUrl + "?";
        mArticleId = intent.getIntExtra("DetailArticleId", -1);
        isTodayTask = intent.getBooleanExtra("todayTask", false);

        mMerchantId = mUserInfo != null ? mUserInfo.getMerchantId() : -1;
        mShareNumber = DateUtils.getNowTime("yyyyMMddHHmmss");
        if (mMerchantId != -1) {
            // Example: mUrl "detail?" and merchant 12 give "merId=12". mUrl "detail?x=1" gives
            // "&merId=12".
            mUrlParams = mUrl != null && mUrl.endsWith("?") ? "merId=" + mMerchantId : "&merId=" + mMerchantId;
        }

        mTvTitle.setText(mTitle);
        mIsSupportShare = intent.getBooleanExtra("DetailIsSupportShare", false);

        initView();

        // Until the user has acknowledged the hint, the overlay is shown instead of the share
        // button. After the flag is stored, the share button appears directly on later launches.
        if (mIsSupportShare) {
            SharedPreferences pref = getSharedPreferences("default_cache", Context.MODE_PRIVATE);
            if (pref.getBoolean("DetailIsShowShareHint", false)) {
                ivShare.setVisibility(View.VISIBLE);
            } else {
                rlytHint.setVisibility(View.VISIBLE);
            }
        }

        // Zero is a fully transparent color, so the layout behind shows through until the page
        // paints.
        mWebView.setBackgroundColor(0); // 设置背景色
        WebviewUtils.webSetting(mWebView, this);//WebView被管理与设置
        // Exposes BridgeJavascriptInterface to page scripts as window.bridge. Only its
        // @JavascriptInterface methods can be called from the page.
        mWebView.addJavascriptInterface(new BridgeJavascriptInterface(), "bridge");

        mWebView.setWebViewClient(new WebViewClient() {  // 本站的链接由webView直接管理，其他网站的链接交给系统的浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that WebviewUtils decides to open outside the app are handled there.
                // Returning true stops the WebView from loading them itself.
                if (WebviewUtils.openOutside(WebViewActivity.this, url, mUrl)) {
                    return true;
                }
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // If both an HTML string and a URL are passed, both loads are started and the URL load is
        // issued second.
        htmlStr = getIntent().getStringExtra("detailhtmlstr");
        if (!TextUtils.isEmpty(htmlStr)) {
            initStrWebView(htmlStr);
        }
        if (!TextUtils.isEmpty(mUrl)) {
            initWebView(mUrl);
        }

    }

    private String htmlStr;

    /**
     * Parses the optional article bean passed as JSON. A missing or empty extra leaves artBean
     * null.
     */
    private void initView() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        String beanStrArt = getIntent().getStringExtra("beanJsonArt");
        if (!TextUtils.isEmpty(beanStrArt)) {
            artBean = gson.fromJson(beanStrArt, CommonTypeBean.class);
        }
    }

    /**
     * Sends the user's sysToken as a request header only when a user is logged in; otherwise the
     * page loads with no extra headers.
     */
    private void initWebView(String url) {
        Map<String, String> header = new HashMap<>();
        if (mUserInfo != null) {
            header.put("sysToken", mUserInfo.getSysToken());
        }
        mWebView.loadUrl(url, header);
    }

    /**
     * A null base URL means relative links in the HTML string have no origin to resolve against.
     */
    private void initStrWebView(String htmlStr) {
        // 使用防止乱码
        mWebView.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_toback, R.id.iv_share, R.id.iv_share_hint, R.id.iv_share_circle_hint, R.id.tv_i_know})
    public void onViewClicked(View view) {
        // Both the back arrow and the system back button call sendResult before finishing, so the
        // caller gets the share flag either way.
        switch (view.getId()) {
            case R.id.iv_toback:
                sendResult();
                finish();
                break;
            case R.id.iv_share:
                // "Select" first asks for recommended goods through RecommendGoodActivity, and
                // onActivityResult then opens the share dialog. "Pass" opens the share dialog at
                // once.
                new ShareHintDialog(WebViewActivity.this).setOnShareHintCallback(new ShareHintDialog.OnShareHintCallback() {
                    @Override
                    public void onSelect() {
                        // A logged-out user can't pick goods, so the tap does nothing.
                        if (mUserInfo == null) {
                            return;
                        }

                        Intent intent = new Intent();
                        intent.setClass(WebViewActivity.this, RecommendGoodActivity.class);
                        intent.putExtra("ArticleId", mArticleId);
                        intent.putExtra("Number", mShareNumber);
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onPass() {
                        showShare();
                    }
                }).show();
                break;
            // Any of these four views dismisses the hint. The preference write runs off the main
            // thread, and the view changes are posted back to it.
            case R.id.iv_share_hint:
            case R.id.iv_share_circle_hint:
            case R.id.tv_i_know:
                ThreadPoolUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences pref = getSharedPreferences("default_cache", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putBoolean("DetailIsShowShareHint", true);
                        // commit writes synchronously, which is acceptable only because this runs
                        // on a pool thread.
                        editor.commit();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ivShare.setVisibility(View.VISIBLE);
                                rlytHint.setVisibility(View.GONE);
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown. Nulling the field makes a
        // second call a no-op.
        destroyWebView();
        super.onDestroy();
    }

    /**
     * 供网页调用分享的JS接口
     */
    private class BridgeJavascriptInterface {

        /**
         * Page scripts call this as bridge.shareMob(name, url, image, content). The content
         * argument becomes the share description.
         */
        @JavascriptInterface
        public void shareMob(String htmlName, String url, String shareImageStr, String content) {
            // JavaScript interface methods run on a WebView background thread, so the dialog is
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShare(url, htmlName, shareImageStr, content);
                }
            });
        }
    }

    /**
     * 销毁操作
     */
    public void destroyWebView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Shares the article described by artBean, if one was passed in.
     */
    @OnClick(R.id.iv_shared_dt)
    public void onSharedClicked() {
        if (artBean != null) {
            showShare(artBean.getUrl(), artBean.getName(), artBean.getPic(), artBean.getId());
        }
    }


    /**
     * Share dialog for content supplied by the page or by artBean. The description is id when it
     * is non-empty, otherwise the url. The same url is the link target in all three WeChat
     * targets.
     */
    private void showShare(String url, String name, String pic, String id) {
        new ShareDialog(WebViewActivity.this)
                .setOnShareCallback(new ShareDialog.OnShareCallback() {
                    @Override
                    public void onWechatFriends() {
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                showToast(getString(R.string.share_sharing_hint), 5000);
                                // Arguments in order: title, description, link, image, and the app
                                // name as the source label. onSuccess marks the share as done for
                                // sendResult.
                                WechatShare.getInstance().shareWeb(name, !TextUtils.isEmpty(id) ? id : url, url, pic, getString(R.string.app_name), new OnShareCallback() {
                                    @Override
                                    public void onSuccess() {
                                        showToast(getString(R.string.share_success));
                                        mIsShareSuccess = true;
                                    }

                                    @Override
                                    public void onCancel() {
                                        showToast(getString(R.string.share_cancel));
                                    }

                                    @Override
                                    public void onError(String errorMsg) {
                                        showToast(errorMsg);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onWechatMoments() {
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                showToast(getString(R.string.share_sharing_hint), 5000);
                                // Same argument order as the friends share, sent to moments
                                // instead.
                                WechatMomentsShare.getInstance().shareWeb(name, !TextUtils.isEmpty(id) ? id : url, url, pic, getString(R.string.app_name), new OnShareCallback() {
                                    @Override
                                    public void onSuccess() {
                                        showToast(getString(R.string.share_success));
                                        mIsShareSuccess = true;
                                    }

                                    @Override
                                    public void onCancel() {
                                        showToast(getString(R.string.share_cancel));
                                    }

                                    @Override
                                    public void onError(String errorMsg) {
                                        showToast(errorMsg);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onWechatFavorite() {
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                showToast(getString(R.string.share_sharing_hint), 5000);
                                // Same argument order as the friends share, saved to WeChat
                                // favorites.
                                WechatFavoriteShare.getInstance().shareWeb(name, !TextUtils.isEmpty(id) ? id : url, url, pic, getString(R.string.app_name), new OnShareCallback() {
                                    @Override
                                    public void onSuccess() {
                                        showToast(getString(R.string.share_success));
                                        mIsShareSuccess = true;
                                    }

                                    @Override
                                    public void onCancel() {
                                        showToast(getString(R.string.share_cancel));
                                    }

                                    @Override
                                    public void onError(String errorMsg) {
                                        showToast(errorMsg);
                                    }
                                });
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Share dialog for this screen's own article. The link is mUrl plus mUrlParams, so merId and
     * any share number go with it. The description falls back to mUrl when no text was passed.
     */
    private void showShare() {
        new ShareDialog(WebViewActivity.this)
                .setOnShareCallback(new ShareDialog.OnShareCallback() {
                    @Override
                    public void onWechatFriends() {
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                showToast(getString(R.string.share_sharing_hint), 5000);
                                // Example: mUrl "detail?" with mUrlParams "merId=12&number=T"
                                // shares "detail?merId=12&number=T".
                                WechatShare.getInstance().shareWeb(mTitle,
                                        !TextUtils.isEmpty(mText) ? mText : mUrl,
                                        mUrl + mUrlParams,
                                        mImageUrl,
                                        getString(R.string.app_name),
                                        new OnShareCallback() {
                                            @Override
                                            public void onSuccess() {
                                                showToast(getString(R.string.share_success));
                                                mIsShareSuccess = true;
                                            }

                                            @Override
                                            public void onCancel() {
                                                showToast(getString(R.string.share_cancel));
                                            }

                                            @Override
                                            public void onError(String errorMsg) {
                                                showToast(errorMsg);
                                            }
                                        });
                            }
                        });
                    }

                    @Override
                    public void onWechatMoments() {
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                showToast(getString(R.string.share_sharing_hint), 5000);
                                // Same fields and fallbacks as the friends share, sent to moments.
                                WechatMomentsShare.getInstance().shareWeb(mTitle,
                                        !TextUtils.isEmpty(mText) ? mText : mUrl,
                                        mUrl + mUrlParams,
                                        mImageUrl,
                                        getString(R.string.app_name),
                                        new OnShareCallback() {
                                            @Override
                                            public void onSuccess() {
                                                showToast(getString(R.string.share_success));
                                                mIsShareSuccess = true;
                                            }

                                            @Override
                                            public void onCancel() {
                                                showToast(getString(R.string.share_cancel));
                                            }

                                            @Override
                                            public void onError(String errorMsg) {
                                                showToast(errorMsg);
                                            }
                                        });
                            }
                        });
                    }

                    @Override
                    public void onWechatFavorite() {
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                showToast(getString(R.string.share_sharing_hint), 5000);
                                // Same fields and fallbacks as the friends share, saved to
                                // favorites.
                                WechatFavoriteShare.getInstance().shareWeb(mTitle,
                                        !TextUtils.isEmpty(mText) ? mText : mUrl,
                                        mUrl + mUrlParams,
                                        mImageUrl,
                                        getString(R.string.app_name),
                                        new OnShareCallback() {
                                            @Override
                                            public void onSuccess() {
                                                showToast(getString(R.string.share_success));
                                                mIsShareSuccess = true;
                                            }

                                            @Override
                                            public void onCancel() {
                                                showToast(getString(R.string.share_cancel));
                                            }

                                            @Override
                                            public void onError(String errorMsg) {
                                                showToast(errorMsg);
                                            }
                                        });
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * One-key share path. It needs a logged-in user, because the share text is the merchant name.
     * On completion it asks the server to confirm the share for groudId.
     */
    private void showShare(String url, String title, String imgUrl, int groudId) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);

        // 设置分享图片
        oks.setImageUrl(imgUrl);
        // text是分享文本
        oks.setText(mUserInfo.getMerchantName());
        // The same url is used as the title link, the content link and the site link.
        oks.setUrl(url);

        oks.setComment(imgUrl);
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);

        // Only onComplete sets off the server check. An error or a cancel shows a toast and leaves
        // mIsShareSuccess unchanged.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareSuccessCheck(groudId);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showToast("分享失败"); // posts to the UI thread
            }

            @Override
            public void onCancel(Platform platform, int i) {
                showToast("分享取消"); // posts to the UI thread
            }
        });

        // 启动分享GUI
        oks.show(mActivity);
    }

    /**
     * 分享成功校验
     */
    private void shareSuccessCheck(int groudId) {
        // Expects mUserInfo to be non-null. All values are sent as strings, with the numeric ids
        // converted by String.valueOf.
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        params.put("id", String.valueOf(groudId));

        // Posts the share record under the request tag "shareCheck". The flag is set only when the
        // reply's "success" is true.
        VolleyRequest.RequestPost(mActivity, "https://www.shopserver.example/api/article/share", "shareCheck", params, new
                VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optBoolean returns false when the key is missing, so a reply without
                            // "success" counts as not confirmed.
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
                                mIsShareSuccess = true;
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged; no toast is shown and the flag
                            // stays unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        sendResult();
        super.onBackPressed();
    }

    private void sendResult() {
        // Results are set only for daily-task launches. Other callers get the default cancelled
        // result, and onActivityResult code that checks RESULT_OK skips it.
        if (isTodayTask) {
            Intent intent = new Intent();
            intent.putExtra("shareSuccess", mIsShareSuccess);
            setResult(RESULT_OK, intent);
        }
    }
}
