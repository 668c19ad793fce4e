/*
 * Opens a lucky-draw page in a WebView from the "detailsUrl" extra, keeps the header in step with
 * the page title, and lets an image be picked, cropped, uploaded and handed back to the page.
 * onActivityResult drives the image steps: request 4 or 5 leads to setCropPhoto, whose result
 * comes back as request 6, which calls uploadFile. The image URI travels between these steps in
 * the static PhotoSaveConstant.imageUri rather than in a field of this activity. After a
 * successful upload, the returned address is passed to the page's addImage JavaScript function
 * through a javascript: URL.
 */
package com.selrilix.shops.activity.fans.luckydraw;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.selrilix.shops.R;
import com.selrilix.shops.constant.PhotoSaveConstant;
import com.selrilix.shops.entity.LuckDraw;
import com.selrilix.shops.util.PermissionUtils;
import com.selrilix.shops.util.WebviewUtils;
import com.selrilix.shops.util.network.NetUtils;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽奖详情
 */
public class LuckDrawWebActivity extends AppCompatActivity implements View.OnClickListener {

    private LuckDraw mInfo;
    private TextView mTitle;
    private WebView mWeb;
    /**
     * detailsUrl is the page to load; mImageUrl keeps the last javascript: call built after an
     * upload.
     */
    private String detailsUrl,mImageUrl = "";
    /**
     * Comes from the "urlType" extra and is 0 when that extra is absent; only 1 and 2 cause a page
     * load.
     */
    private int typeUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw_web);
        initData();
        initUI();
    }


    private void initData(){
        Intent intent=getIntent();
        typeUrl = intent.getIntExtra("urlType",0);
        detailsUrl = intent.getStringExtra("detailsUrl");
        mInfo = (LuckDraw)getIntent().getExtras().getSerializable("luck");
    }

    private void initUI(){
        mTitle = (TextView) findViewById(R.id.headtitle);
        mTitle.setOnClickListener(this);
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        mWeb = (WebView) findViewById(R.id.web_luckdrawweb);
        websetting();

    }

    private void websetting(){
        WebviewUtils.webSetting(mWeb,this);
        // Cases 1 and 2 behave the same; any other urlType, including a missing extra, leaves the
        // WebView empty, as does an empty detailsUrl.
        switch (typeUrl){
            case 1:
                if(!TextUtils.isEmpty(detailsUrl)){
                    mWeb.loadUrl(detailsUrl);
                }
                break;
            case 2:
                if(!TextUtils.isEmpty(detailsUrl)){
                    mWeb.loadUrl(detailsUrl);
                }
                break;
        }

        mWeb.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Delegates to the default handling of JavaScript alerts.
                return super.onJsAlert(view, url, message, result);
            }
        });
        mWeb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links of the details page's host open inside this same WebView; others go to the
                // browser.
                if (WebviewUtils.openOutside(LuckDrawWebActivity.this, url, detailsUrl)) {
                    return true;
                }
                // Returning false lets the WebView load the URL itself after this explicit
                // loadUrl; setTitle changes the activity title, not the header mTitle, using
                // whatever title the view reports at this moment.
                view.loadUrl(url);
                setTitle(view.getTitle());
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
               // The header text follows the title of each finished page.
               String title = view.getTitle();
                mTitle.setText(title);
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
        // Only RESULT_OK results are handled; a cancelled pick or crop leaves everything
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 4 returns the picked image in the intent data, which replaces the shared
                // URI before cropping.
                case 4:
                    PhotoSaveConstant.imageUri = data.getData();
                    if (PhotoSaveConstant.imageUri != null) {
                        setCropPhoto();
                    }
                    break;
                // Request 5 reads no intent data; it crops the URI already held in
                // PhotoSaveConstant.imageUri.
                case 5:
                    if (PhotoSaveConstant.imageUri != null) {
                        setCropPhoto();
                    }
                    break;
                // Request 6 is the crop result; the crop wrote into the same URI, so that URI is
                // the one uploaded.
                case 6:
                    if (PhotoSaveConstant.imageUri != null) {
                        String path = PhotoSaveConstant.imageUri.getPath();
                        uploadFile(PhotoSaveConstant.imageUri);
                    }
                    break;
            }
        }
    }

    private void setCropPhoto() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(PhotoSaveConstant.imageUri, "image/*");
        intent.putExtra("scale", true);
        // Output goes to the input URI, so the crop replaces the source image and request 6 finds
        // it in the same shared field.
        intent.putExtra("output", PhotoSaveConstant.imageUri); // 传递原图路径
        // The manufacturer name is compared case-insensitively; matching devices get a different
        // aspect pair, and all others get a square 1:1 crop.
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        startActivityForResult(intent, 6);
    }

    public void uploadFile(Uri uri) {
        // verifyStoragePermissions runs before the file is resolved; a URI that maps to no file
        // path stops the upload with a toast.
        PermissionUtils.verifyStoragePermissions(this);
        String url = "http://www.shopserver.example/ajaxfileupload";//上传接口
        File file = getFileByUri(uri);
        if (file == null) {
            Toast.makeText(LuckDrawWebActivity.this, "读取图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        NetUtils.uploadFile(this, url, file, new GsonResponseHandler<String>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Toast.makeText(LuckDrawWebActivity.this, "上传文件出错" + error_msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                // Only status 200 is acted on; a missing "url" or "saveName" key throws and is
                // only logged.
                if (statusCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String url = jsonObject.getString("url");
                        String saveName = jsonObject.getString("saveName");
                        // JSONObject.quote turns the URL into a quoted, escaped JavaScript string
                        // literal (a"b becomes "a\"b"), so the call stays well formed; loading the
                        // javascript: URL runs addImage in the current page with 200 and 200.
                        mImageUrl = "javascript:addImage("+JSONObject.quote(url)+",200,200)";
                        mWeb.loadUrl(mImageUrl);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {

            }
        });
    }

    private File getFileByUri(Uri uri) {
        String path = null;
        // For file URIs the decoded path (/x/a%20b.jpg becomes /x/a b.jpg) is looked up in
        // MediaStore by its DATA column; a match yields the same path, and no match leaves the
        // decoded path as it is.
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new
                                String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                // Walks every matching row, so when several rows match, the last row's id and path
                // win.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + index);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // For content URIs the DATA column of the first row becomes the path, and no row gives
            // null; the cursor is closed either way.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            if (cursor != null) {
                cursor.close();
            }
            return path != null ? new File(path) : null;
        }
        // Any other scheme yields null, which the upload refuses.
        return null;
    }


    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks on the header title also reach here but match no
        // case.
        switch (v.getId()){
            case R.id.line_backe_image:
                finish();
                break;
        }
    }
}
