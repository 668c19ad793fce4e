/*
 * Shows one poster image fetched by id and lets the user share it to WeChat. preInitData reads
 * posterId from the intent and calls getJson, whose response stores the image URL in imaShare and
 * displays it. Tapping the share icon starts a background download of that URL to external storage
 * and opens a share dialog with three targets, each running on a pool thread. Only a successful
 * WeChat friends share reports back to the server through shareSuccessCheck, which closes the
 * screen when the server confirms.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.dialog.ShareDialog;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.share.OnShareCallback;
import com.selrilix.shops.share.WechatFavoriteShare;
import com.selrilix.shops.share.WechatMomentsShare;
import com.selrilix.shops.share.WechatShare;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.entity.PosterImageBean;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ThreadPoolUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PosterDetailActivity extends BaseBusActivity {

    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_poster)
    ImageView mIvPoster;
    @BindView(R.id.iv_shared_dt)
    ImageView mIvSharedDt;
    @BindView(R.id.relativeLayout25)
    RelativeLayout mRelativeLayout25;

    /**
     * Poster id from the intent, or 0 when no "posterId" extra was passed; it is sent unchanged to
     * both the detail request and shareSuccessCheck.
     */
    private int posterId;
    private PosterImageBean artBean;
    /**
     * Image URL from the detail response; it stays null until getJson succeeds, and while it is
     * null showShare returns without opening the dialog.
     */
    private String imaShare;

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText("海报");
        posterId = getIntent().getIntExtra("posterId", 0);
        getJson(posterId);
    }

    /**
     * 获取详情
     *
     */
    private void getJson(int id) {
        Map<String, String> map = new HashMap<>();
        // Every value sent except the id comes from the logged-in session user, so this expects a
        // login to exist.
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        map.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
        map.put("sysToken", loginUserInfo.getSysToken());
        map.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
        map.put("userType", String.valueOf(loginUserInfo.getIsService()));
        map.put("id", String.valueOf(id));
        // The reply is JSON with a boolean "success"; when true, "data" holds the image URL, and
        // otherwise "info" holds a message to show.
        VolleyRequest.RequestPost(getApplicationContext(), "https://www.shop-api.example/api/posters/detail-posters", "posterDetails", map, new VolleyInterface() {

            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        // Keeps the URL for the later download and share; the same string is
                        // loaded into mIvPoster.
                        imaShare = jsonObject.optString("data");
                      ImageUtil.setImage(mIvPoster,jsonObject.optString("data"));
                    } else {
                        String info = jsonObject.optString("info");
                        if (info != null) {
                            Toast.makeText(getApplicationContext().getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (JSONException e) {
                    // Malformed JSON is only logged, leaving the poster blank and imaShare unset.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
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
        return R.layout.activity_posdetail_ts;
    }

    @OnClick(R.id.iv_shared_dt)
    public void onShareClicked() {
        // The download and the dialog start together; the download runs on a pool thread and does
        // not have to finish before the dialog appears.
        saveImage(imaShare);
        showShare(imaShare, posterId);
    }


    /**
     * 读取流到文件中
     *
     * @throws Exception
     */
    public static void readAsFile(InputStream inputStream, File file) throws Exception {
        FileOutputStream outputStream = new FileOutputStream(file);
        // Copies in 1024-byte chunks until read returns -1 at end of stream, writing only the
        // bytes actually read so a short final chunk is not padded.
        byte[] buffer = new byte[1024];
        int hasRead = 0;
        while ((hasRead = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, hasRead);
        }
        // Closes the caller's input stream as well, so the caller must not reuse it.
        outputStream.close();
        inputStream.close();
    }

    private void saveImage(final String imaShare) {
        ThreadPoolUtils.execute(() -> {
            try {
                /** 读取网络图片路径并保存本地 */
                String path = imaShare;// 这里是图片路径
                URL url = new URL(path);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(6000);
                // Only status 200 leads to a download; any other status becomes the exception
                // below, which the catch only logs. The target is share.jpg at the external
                // storage root, so each share overwrites the previous download.
                if (conn.getResponseCode() == 200) {
                    // 直接读取到文件夹中
                    readAsFile(conn.getInputStream(), new File(Environment.getExternalStorageDirectory() + "/share.jpg"));
                } else {
                    throw new RuntimeException("请求url失败");
                }

                Message localMessage = new Message();
                localMessage.what = 0;

            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    private void showShare(final String path, int id) {
        // An empty or null URL means the detail has not loaded, so no dialog is shown.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Each of the dialog's three callbacks shares the same URL under the app name to a
        // different WeChat target.
        ShareDialog mDialog = new ShareDialog(this);
        mDialog.setOnShareCallback(new ShareDialog.OnShareCallback() {
            @Override
            public void onWechatFriends() {
                // Sharing runs off the UI thread on the pool, with the hint toast given a 5000
                // duration argument.
                ThreadPoolUtils.execute(() -> {
                    showToast(getString(R.string.share_sharing_hint), 5000);
                    WechatShare.getInstance().shareImage(getString(R.string.app_name), path, null,
                            new OnShareCallback() {

                                @Override
                                public void onSuccess() {
                                    showToast(getString(R.string.share_success));
                                    // Only this friends-share path confirms the share to the
                                    // server; moments and favourites only show a toast on success.
                                    shareSuccessCheck(id);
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
                });
            }

            @Override
            public void onWechatMoments() {
                ThreadPoolUtils.execute(() -> {
                    showToast(getString(R.string.share_sharing_hint), 5000);
                    WechatMomentsShare.getInstance().shareImage(getString(R.string.app_name), path, null,
                            new OnShareCallback() {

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
                });
            }

            @Override
            public void onWechatFavorite() {
                ThreadPoolUtils.execute(() -> {
                    showToast(getString(R.string.share_sharing_hint), 5000);
                    WechatFavoriteShare.getInstance().shareImage(getString(R.string.app_name), path, null,
                            new OnShareCallback() {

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
                });
            }
        });
        mDialog.show();
    }

    /**
     * Tells the server that this poster id was shared. A reply with success true shows a toast and
     * closes the screen, while errors and a false reply change nothing.
     */
    private void shareSuccessCheck(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        VolleyRequest.RequestPost(this, "http://www.shop-api.example/api/posters/share", "shareCheck", map, new VolleyInterface() {
            @Override
            public void onMyError(VolleyError error) {

            }

            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
