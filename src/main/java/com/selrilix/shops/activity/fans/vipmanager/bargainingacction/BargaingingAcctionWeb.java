/*
 * Shows a bargaining web page in a WebView and lets the page receive uploaded images and product
 * data through a JavaScript bridge. onCreate reads typeWeb and the passed BargainingInfo to pick
 * the URL, then initUI configures the WebView, registers JsInteration as "bridge" and loads the
 * page. Images pass through onActivityResult: a picked or captured image is sent to the system
 * crop screen, the cropped file is uploaded, and the returned URL is injected into the page
 * through addImage. The static PhotoSaveConstant.imageUri carries the image URI between these
 * steps.
 */
package com.selrilix.shops.activity.fans.vipmanager.bargainingacction;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.constant.PhotoSaveConstant;
import com.selrilix.shops.entity.BargainingInfo;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.JsInteration;
import com.selrilix.shops.util.PermissionUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.WebviewUtils;
import com.selrilix.shops.util.network.NetUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class BargaingingAcctionWeb extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout line_backe_image;
    private TextView headtitle;
    private WebView web;
    private int typeWeb;
    private UserInfo userInfo;
    /**
     * The BargainingInfo passed under "bargaining"; it is absent for typeWeb 2, which needs only
     * the user.
     */
    private BargainingInfo mDataList;
    /**
     * URL loaded first; it is also passed to WebviewUtils.openOutside on each navigation.
     */
    private String mUrl;
    private JsInteration jsInteration;
    private View viewWeb;
    private MyOkHttp mMyOkHttp = new MyOkHttp();
    private Uri imageUri;
    private ProductsInfo proInfo;
    private String[] mListText = {"请选择图片", "从相册选择", "拍一张", "取消"};
    /**
     * The last javascript: call built after an upload.
     */
    private String mImageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargainging_acction_web);
        initData();
        initUI();
    }

    private void initData() {
        userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        Intent intent = getIntent();
        if (intent != null) {
            // 10 is the fallback when no typeWeb was passed; it matches no case below, so mUrl
            // stays unset.
            typeWeb = intent.getIntExtra("typeWeb", 10);
            mDataList = (BargainingInfo) intent.getSerializableExtra("bargaining");
        }
        // 0 loads the activity-data URL and 1 the detail URL, both from the passed BargainingInfo;
        // 2 builds the add-activity page for the logged-in merchant.
        switch (typeWeb) {
            case 0:
                mUrl = mDataList.getActiveDataUrl();
                Log.e("-----", mUrl);

                break;
            case 1:
                mUrl = mDataList.getDetailedUrl();
                break;
            case 2:
                mUrl = "https://www.shop-api.example/api/bargainingActivity/go/add-bargainingActivity?merchantId=" + userInfo.getMerchantId();
                break;
        }
    }

    private void initUI() {
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
        headtitle = (TextView) findViewById(R.id.headtitle);
        web = (WebView) findViewById(R.id.web_bargaingingacction);
        viewWeb = findViewById(R.id.rll_bargaining_addaction_web);
        websetting();

    }

    private void websetting() {
        WebviewUtils.webSetting(web, this);
        jsInteration = new JsInteration(this, web);
        // The bridge is registered before loadUrl so scripts on the first page can already reach
        // it as bridge.
        web.addJavascriptInterface(jsInteration, "bridge");
        web.loadUrl(mUrl);
        Log.e("Hello", mUrl + "?merchantId=" + userInfo.getMerchantId());

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        web.setWebViewClient(new WebViewClient() {
            // A link of the opened page's host is loaded inside this same WebView; others go to
            // the browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (WebviewUtils.openOutside(BargaingingAcctionWeb.this, url, mUrl)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The header text follows the title of each page that finishes loading.
                String title = view.getTitle();
                headtitle.setText(title);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 4 to 6 form the image chain: 4 takes the picked URI from the result data,
        // 5 reuses the URI already in PhotoSaveConstant, both then go to cropping, and 6 uploads
        // the cropped image.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    PhotoSaveConstant.imageUri = data.getData();
                    if (PhotoSaveConstant.imageUri != null) {
                        setCropPhoto();
                    }
                    break;
                case 5:
                    if (PhotoSaveConstant.imageUri != null) {
                        setCropPhoto();
                    }
                    break;
                case 6:
                    if (PhotoSaveConstant.imageUri != null) {
                        String photo_patch = PhotoSaveConstant.imageUri.getPath();
                        uploadFile(PhotoSaveConstant.imageUri);
                    }
                    break;
                default:
                    break;
            }
        }

        // Checked separately from RESULT_OK: a 1110 request answered with result code 10001
        // returns a ProductsInfo, which is handed to the bridge through setJson.
        if (requestCode == 1110 && resultCode == 10001) {
            proInfo = (ProductsInfo) data.getSerializableExtra("proInfo");
            jsInteration.setJson(proInfo);
        }
        Log.e("", requestCode + "----" + resultCode);
    }

    private void setCropPhoto() {
        // Opens the camera crop action on the shared URI and writes the crop back to that same URI
        // through output, which is why case 6 reads PhotoSaveConstant.imageUri rather than the
        // result data.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(PhotoSaveConstant.imageUri, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("output", PhotoSaveConstant.imageUri);
        // Huawei devices, matched case-insensitively by manufacturer, get their own aspect extras.
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            // 其他机型按照1:1的宽高比裁剪
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        startActivityForResult(intent, 6);
    }


    /**
     * Asks for storage permission, then uploads the file behind mUri; only a 200 reply carrying a
     * url field changes the page.
     */
    public void uploadFile(Uri mUri) {
        PermissionUtils.verifyStoragePermissions(this);
        NetUtils.uploadFile(this, "https://www.shop-api.example/ajaxfileupload", getFileByUri(mUri), new GsonResponseHandler<String>() {
            @Override
            public void onFailure(int statusCode, final String error_msg) {
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {

            }


            @Override
            public void onSuccess(int statusCode, final String response) {

                if (statusCode == 200) {
                    try {
                        JSONObject json = new JSONObject(response);
                        String url = json.getString("url");
                        String saveName = json.getString("saveName");
                        // The uploaded URL is passed to the page's addImage function with 200 and
                        // 200 as its further arguments.
                        mImageUrl = "javascript:addImage(" + toJsString(url) + ",200,200)";
                        web.loadUrl(mImageUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

        });
    }

    private static String toJsString(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }

    /**
     * Turns a file or content URI into a File: file URIs are decoded and looked up in MediaStore
     * by their data path, content URIs are queried for their DATA column, and any other scheme
     * gives null.
     */
    private File getFileByUri(Uri uri) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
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
                int index = 0;
                int dataIdx = 0;
                // If several MediaStore rows match, the last one's path wins; if none match, the
                // decoded path from the URI is kept.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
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
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();
            return new File(path);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button closes the page.
            case R.id.line_backe_image:
                finish();
                break;
        }
    }
}
