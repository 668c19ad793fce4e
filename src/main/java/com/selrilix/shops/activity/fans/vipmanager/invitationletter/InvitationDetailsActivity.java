/*
 * Shows an invitation page in a WebView and lets the page insert a photo chosen by the user. The
 * Intent extras typeUrl and detailsUrl decide whether the share icon appears and which address is
 * loaded. Links are either handed to WebviewUtils.openOutside or kept in the same WebView, and the
 * finished page's title fills the header. When a page script calls clickImgBtn on the bridge
 * object, a popup offers gallery or camera; the picture then goes through the system crop screen,
 * is uploaded, and the returned address is passed to the page's addImage function. The picture's
 * Uri is handed between these steps through the static PhotoSaveConstant.imageUri.
 */
package com.selrilix.shops.activity.fans.vipmanager.invitationletter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.selrilix.shops.Myapplication;
import com.selrilix.shops.R;
import com.selrilix.shops.constant.PhotoSaveConstant;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.model.QrcodeBean;
import com.selrilix.shops.popupwindow.ChosePhotoPopupWindow;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.WebviewUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des 邀请函详情
 */
public class InvitationDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView mTitle;
    private WebView mWeb;
    /**
     * 1 when opened from a list item, 2 when opened to create a new invitation, and 0 when the
     * extra is missing, in which case websetting loads no page.
     */
    private int typeUrl;
    private String detailsUrl;
    /**
     * Holds the last upload script with a javascript: prefix, so older platforms can run it by
     * loading it as a URL.
     */
    private String mImageUrl = "";
    private InvitationDetailsActivity mContext;
    private UserInfo userInfo;
    private JsInteration jsInteration;
    /**
     * Labels handed to ChosePhotoPopupWindow; showPopMenu treats position 1 as gallery and 2 as
     * camera, so this order must stay in step with that switch.
     */
    private String[] mListText = new String[]{"请选择图片", "从相册选择", "拍一张", "取消"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_details);
        mContext = this;
        // Read before initData and initUI; only the scanned-code branch of onActivityResult uses
        // it.
        userInfo = SessionUtils.getInstance(mContext.getApplicationContext()).getLoginUserInfo();
        initData();
        initUI();
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an Intent, detailsUrl stays null and typeUrl stays 0, so the share icon stays
        // hidden and no page is loaded.
        if (intent != null) {
            detailsUrl = intent.getStringExtra("detailsUrl");
            typeUrl = intent.getIntExtra("typeUrl", 0);
        }
    }

    private void initUI() {
        mTitle = ((TextView) findViewById(R.id.headtitle));
        mTitle.setOnClickListener(this);
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        ImageView add_action = (ImageView) findViewById(R.id.add_action);
        // Hidden by default; only typeUrl 1 makes it visible, while typeUrl 2 attaches the
        // listener but keeps it hidden.
        add_action.setVisibility(View.GONE);
        add_action.setImageResource(R.mipmap.sharewhite);
        switch (typeUrl) {
            case 1:
                add_action.setOnClickListener(this);
                add_action.setVisibility(View.VISIBLE);
                break;
            case 2:
                add_action.setOnClickListener(this);
                add_action.setVisibility(View.GONE);
                break;
        }
        mWeb = (WebView) findViewById(R.id.web_invitationdetailsweb);
        websetting();
    }

    private void websetting() {
        // Shared WebView settings are applied before any page is loaded or clients are attached.
        WebviewUtils.webSetting(mWeb,this);
        switch (typeUrl) {
            // Both types load detailsUrl the same way; an empty or null address leaves the WebView
            // blank.
            case 1: if(!TextUtils.isEmpty(detailsUrl)){
                mWeb.loadUrl(detailsUrl);
            }

                break;
            case 2: if(!TextUtils.isEmpty(detailsUrl)){
                mWeb.loadUrl(detailsUrl);}

                break;
        }

        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When openOutside reports that it handled the address, which it judges together
                // with the starting detailsUrl, navigation is cancelled here. Otherwise the
                // address is loaded in this WebView and the activity title is set from the current
                // page.
                if (WebviewUtils.openOutside(InvitationDetailsActivity.this, url, detailsUrl)) {
                    return true;
                }
                view.loadUrl(url);
                setTitle(view.getTitle());
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // The header TextView gets the title of the page that just finished loading.
                mTitle.setText(title);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        // Exposes a JsInteration to page scripts under the name bridge, so a page can call
        // bridge.clickImgBtn().
        mWeb.addJavascriptInterface(new JsInteration(), "bridge");
    }

    //弹出选择图片的Pop
    private void showPopMenu(View parent) {
        // Only positions 1 and 2 lead anywhere, to the gallery and the camera; the other labels in
        // mListText have no branch.
        ChosePhotoPopupWindow chosePhoto = new ChosePhotoPopupWindow(this, new ChosePhotoPopupWindow.ResultListener() {
            @Override
            public void onResultChanged(int position) {
                switch (position) {
                    case 1:
                        choseHeadImageFromGallery();
                        break;
                    case 2:
                        setTakePhoto();
                        break;
                }
            }
        }, parent, mListText);
    }

    /**
     * 从系统相册中选择图片
     */
    private void choseHeadImageFromGallery() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
        intentFromGallery.setType("image/*"); // 设置文件类型
        // Request code 4 is matched in onActivityResult, which takes the picked image's Uri from
        // the returned Intent.
        startActivityForResult(intentFromGallery, 4);
    }

    /**
     * 直接拍照
     */
    private void setTakePhoto() {
        // A fresh empty file in external storage receives the camera image; any earlier file with
        // the same name is deleted first.
        File outputImage = new File(Environment.getExternalStorageDirectory(), "output_image.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
            // Kept in the shared static because case 5 of onActivityResult reads the photo's
            // location from here, not from the returned Intent.
            PhotoSaveConstant.imageUri = Uri.fromFile(outputImage);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoSaveConstant.imageUri);
            startActivityForResult(intent, 5);
        } catch (IOException e) {
            // If the file cannot be created, the camera is not started and nothing further
            // happens.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 处理结果
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // Code 111 carries scanned text under the result extra. It is wrapped with the
                    // merchant id into a QrcodeBean, serialized with null fields kept, and the
                    // JSON is only written to the log.
                    Bundle bundle = data.getExtras();
                    String merchantId = userInfo.getMerchantId() + "";
                    String result = bundle.getString("result");
                    // 日志中不输出 sysToken
                    QrcodeBean url = new QrcodeBean(null, merchantId, result);
                    String data1 = new GsonBuilder().serializeNulls().create().toJson(url);
                    CommonUtils.printErrLog("jsInteration.setQrcode(:::" + data1);
                    break;
                case 4: //相册选择图片
                    //得到图片的全路径
                    PhotoSaveConstant.imageUri = data.getData();
                    if (PhotoSaveConstant.imageUri != null) {
                        //  获取图片
                        setCropPhoto();
                    }
                    break;
                case 5: //直接拍照
                    // setTakePhoto set this Uri before the camera started.
                    if (PhotoSaveConstant.imageUri != null) {
                        //  获取图片
                        setCropPhoto();
                    }
                    break;
                case 6: //裁剪完成后上传
                    // At this point the shared Uri points at crop_image.jpg, as set by
                    // setCropPhoto.
                    if (PhotoSaveConstant.imageUri != null) {
                        String fileUrl = PhotoSaveConstant.imageUri.getPath();
                        uploadFile(PhotoSaveConstant.imageUri);
                    }
                    break;
            }
        }
    }

    /**
     * Starts the system crop screen on the image in the shared Uri and sends its output to
     * crop_image.jpg, returning with request code 6.
     */
    private void setCropPhoto() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The source Uri must be read here, before the next line replaces it with the crop output;
        // swapping the two lines would make the crop screen open its own output file.
        intent.setDataAndType(PhotoSaveConstant.imageUri, "image/*");
        intent.putExtra("scale", true);
        //将剪切好的图片，输出到这个URI
        PhotoSaveConstant.imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop_image.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoSaveConstant.imageUri);
        // 华为设备使用单独的裁剪比例
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        startActivityForResult(intent, 6);//启动系统裁剪界面
    }

    /**
     * 上传图片，成功后插入到网页中
     */
    public void uploadFile(Uri uri) {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, File> files = new HashMap<String, File>();
        File file = getFileByUri(uri);
        if (file == null) {
            CommonUtils.showToast("读取图片失败");
            return;
        }
        files.put("file", file);
        params.put("name", "file");

        MyOkHttp.get().upload(Myapplication.getApp().getApplicationContext(), "http://www.shop-service.example/ajaxfileupload", params, files, new GsonResponseHandler<String>() {
            @Override
            public void onSuccess(int statusCode, String resultString) {
                if (statusCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultString);
                        String url = jsonObject.getString("url");
                        String saveName = jsonObject.getString("saveName");
                        // JSONObject.quote turns the address into a quoted, escaped string
                        // literal, so for url a.jpg the script becomes addImage("a.jpg",200,200).
                        String script = "addImage(" + JSONObject.quote(url) + "," + 200 + "," + 200 + ")";
                        mImageUrl = "javascript:" + script;
                        // evaluateJavascript exists from KitKat on; older versions run the same
                        // script by loading it as a javascript: URL.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            mWeb.evaluateJavascript(script, null);
                        } else {
                            mWeb.loadUrl(mImageUrl);
                        }
                    } catch (JSONException e) {
                        // A reply without url or saveName throws here, and nothing is inserted
                        // into the page.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onProgress(long progress, long total) {
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * Maps a file or content Uri to a File through the MediaStore DATA column; any other scheme
     * gives null.
     */
    private File getFileByUri(Uri uri) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            // For file Uris the decoded path is used, unless MediaStore has rows with exactly that
            // DATA path; in that case the DATA value of the last matching row replaces it.
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        buff.toString(),
                        new String[]{path},
                        null);
                // Keeps the _ID of the last matching row, and stays 0 when no row matches.
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // For content Uris the provider is asked for the DATA column; a missing cursor or an
            // empty result gives a null path and so a null File.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null,
                    null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }

            if (cursor != null) {
                cursor.close();
            }

            return path != null ? new File(path) : null;
        }

        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history, and only leaves the activity when there is
        // no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWeb.canGoBack()) {
            mWeb.goBack();//后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Only the back image closes the screen; the header title and share icon are registered
        // with this listener but have no branch here.
        if (v.getId() == R.id.line_backe_image) {
            finish();
        }
    }

    /**
     * Methods annotated with JavascriptInterface can be called by page scripts through the bridge
     * name registered in websetting.
     */
    public class JsInteration {
        @android.webkit.JavascriptInterface
        public void clickImgBtn() {
            // Called on the WebView's JavaBridge thread; the popup is built on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPopMenu(mWeb);
                }
            });
        }
    }
}
