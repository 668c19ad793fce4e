/*
 * Shows a poster image fetched from the server by id and lets the user share it through the
 * OnekeyShare dialog. onCreate reads posterId, the todayTask flag and the title from the intent,
 * binds the title bar, and posts a detail request; the response's "data" URL is kept in imaShare
 * and loaded into image_poster. Tapping the share icon downloads that URL on a worker thread to
 * share.jpg in external storage, then posts message 0 to handler, which opens the share dialog on
 * the main thread. When a platform reports completion, shareSuccessCheck posts the poster id to
 * the server and on success finishes, returning result 3 with shareSuccess=true when launched as a
 * today task.
 */
package com.selrilix.shops.activity.ContentMarketing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.PosterInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.PermissionUtils;
import com.selrilix.shops.util.SessionUtils;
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

/**
 * 详情
 */
public class PosterDetailActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Back area of the title bar; a click finishes the activity.
     */
    private LinearLayout line_backe_image;
    private TextView headtitle;
    /**
     * Share icon in the title bar, made visible in initView; a click starts the
     * download-then-share chain.
     */
    private ImageView add_action;


    private ImageView image_poster; //海报图片


    /**
     * Filled from the serializable "poster" extra in initData.
     */
    private PosterInfo mPosterInfo;

    /**
     * Image URL from the detail response's "data" field; null until that request succeeds, so an
     * earlier tap makes new URL(null) throw inside saveImage, the exception is caught, and no
     * share dialog opens.
     */
    private String imaShare;
    /**
     * Defaults to 0 when the extra is missing; sent both as the detail request id and as the id in
     * shareSuccessCheck.
     */
    private int posterId;
    private String posterTitle; //海报标题

    /**
     * Decides whether a successful share reports a result back to the caller before finishing.
     */
    private boolean isTodayTask = false;
    /**
     * Result code handed to setResult in shareSuccessCheck.
     */
    private final int TASK_RESULT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_detail);

        Intent intent = getIntent();
        posterId = intent.getIntExtra("posterId", 0);
        isTodayTask = intent.getBooleanExtra("todayTask", false);
        posterTitle = intent.getStringExtra("posterTitle");

        // Runs before any download, since the share flow writes share.jpg to external storage.
        PermissionUtils.verifyStoragePermissions(this);
        initData();
        // initView must come before setListener, which attaches to the views it finds, and before
        // getJson, whose success callback writes into image_poster.
        initView();
        setListener();
        getJson(posterId);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        mPosterInfo = (PosterInfo) bundle.getSerializable("poster");
    }

    /**
     * Sends the logged-in user's id, token, merchant id and service flag plus the poster id as
     * form fields; the result comes back through the VolleyInterface callbacks.
     */
    private void getJson(int posterId) {
        Map<String, String> map = new HashMap<>();
        UserInfo userInfo = SessionUtils.getInstance(this.getApplicationContext().getApplicationContext()).getLoginUserInfo();
        map.put("merchantUserId", String.valueOf(userInfo.getId()));
        map.put("sysToken", userInfo.getSysToken());
        map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        map.put("userType", String.valueOf(userInfo.getIsService()));
        map.put("id", String.valueOf(posterId));
        VolleyRequest.RequestPost(this.getApplicationContext(),
                "https://www.shopapi.example/api/posters/detail-posters",
                "posterDetails",
                map,
                new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        JSONObject resultJson = null;
                        try {
                            resultJson = new JSONObject(result);
                            CommonUtils.printErrLog("posterDetails::" + result);
                            // On success "data" is treated as the poster image URL; otherwise the
                            // server's "info" text is shown as a toast.
                            if (resultJson.optBoolean("success")) {

                                // Kept so that the share step downloads the same image that is
                                // displayed.
                                imaShare = resultJson.optString("data");


                                ImageUtil.setImage(image_poster, resultJson.optString("data"));
                            } else {
                                //没有数据或传参有误
                                String info = resultJson.optString("info");
                                if (info != null) {
                                    Toast.makeText(getApplicationContext().getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        Log.e("---", "");
                    }
                }
        );
    }

    private void initView() {

        //标题栏设置
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("海报");
        add_action = (ImageView) findViewById(R.id.add_action);
        add_action.setVisibility(View.VISIBLE);
        add_action.setImageResource(R.mipmap.sharewhite);


        //海报图片
        image_poster = (ImageView) findViewById(R.id.image_poster);
    }


    private void setListener() {
        line_backe_image.setOnClickListener(this);
        add_action.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.add_action:
                // The share opens once the image is saved (handler message 0).
                saveImage(imaShare);
                break;
        }
    }

    /**
     * Network and file work run on a new thread because Android forbids network calls on the main
     * thread. Only a 200 response writes the file and posts message 0; any other code throws, and
     * the catch below swallows it, so no share opens.
     */
    private void saveImage(final String string) {
        new Thread() {
            public void run() {

                try {
                    // 服务区上的图片名字
                    String path = string;
                    // 创建一个url对象
                    URL url = new URL(path);
                    // 打开url对象
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    // 设置请求的超时时间
                    conn.setConnectTimeout(6 * 1000);
                    // 判断连接是否成功
                    if (conn.getResponseCode() == 200) {
                        InputStream inputStream = conn.getInputStream();

                        // 创建一个文件
                        File file = new File(Environment
                                .getExternalStorageDirectory() + "/share.jpg");
                        // 通过字节流把它读入

                        readAsFile(inputStream, file);

                        // Posted only after readAsFile returns, so the share dialog reads a fully
                        // written share.jpg.
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    } else {
                        throw new RuntimeException("请求url失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
        }.start();

    }

    /**
     * 把url通过字节流读到本地
     */
    public static void readAsFile(InputStream inputStream, File file)
            throws Exception {

        // Copies in 1024-byte chunks and writes exactly len bytes each time, so a short last read
        // is not padded; a 2500-byte image could arrive as reads of 1024, 1024 and 452 bytes, then
        // -1 ends the loop.
        FileOutputStream outputStream = new FileOutputStream(file);
        byte[] buffer = new byte[1024 * 1];
        int len;
        // 循环将输入流读入到字节输出流中
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        outputStream.close();
        inputStream.close();
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and can
     * open the share UI.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            int what = msg.what;
            switch (what) {
                case 0:
                    // imaShare becomes the title URL; posterId is carried through to
                    // shareSuccessCheck.
                    showShare(imaShare, posterId);
                    break;

                default:
                    break;
            }

        };
    };

    /**
     * Sets title, text and title URL on the dialog, but the customize callback below clears them,
     * so each platform receives only the local share.jpg.
     */
    private void showShare(String url, final int articleId) {

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("标题");
        // titleUrl跳转链接
        oks.setTitleUrl(url);

        // text是分享文本
        oks.setText("我是分享文本");
        // imagePath是图片的本地路径
        oks.setImagePath(Environment.getExternalStorageDirectory() + "/share.jpg");//确保SDcard下面存在此张图片

        // Runs per chosen platform just before sending and overrides the parameters set above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                paramsToShare.setText(null);
                paramsToShare.setTitle(null);
                paramsToShare.setTitleUrl(null);

                paramsToShare.setImagePath(Environment.getExternalStorageDirectory() + "/share.jpg");
            }
        });
        // Toasts are wrapped in runOnUiThread so they show on the main thread, whichever thread
        // the callback arrives on.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completed share reports to the server; error and cancel just show toasts.
                shareSuccessCheck(articleId);


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }

            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(PosterDetailActivity.this, "onError" + throwable.toString(), Toast.LENGTH_LONG).show();
                    }
                });

            }

            @Override
            public void onCancel(Platform platform, int i) {
                // 分享回调取消

                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(PosterDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                        Toast.makeText(PosterDetailActivity.this, "onCancel", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        //启动分享
        oks.show(this);
    }

    /**
     * Sends only the poster id. When the response has success=true, the activity sets its result
     * if needed and finishes; on success=false or a request error it stays open with no message.
     */
    private void shareSuccessCheck(int posterId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(posterId));
        VolleyRequest.RequestPost(PosterDetailActivity.this, "http://www.shopapi.example/api/posters/share", "shareCheck", map,
                new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        JSONObject resultJson = null;
                        try {
                            resultJson = new JSONObject(result);
                            if (resultJson.optBoolean("success")) {
                                if (isTodayTask) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("shareSuccess", true);
                                    intent.putExtras(bundle);
                                    // Set before finish so the launching activity receives code 3
                                    // with shareSuccess=true in its result.
                                    setResult(TASK_RESULT, intent);
                                }
                                finish();
                                Toast.makeText(PosterDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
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
