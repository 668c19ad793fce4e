/*
 * Bridge object that a WebView's page script calls through its @JavascriptInterface methods, while
 * its other public methods call page functions back by loading "javascript:" URLs into the same
 * WebView. Several flows start an activity for a result and finish later through another method.
 * selProd opens the product picker and records isMore, and setJson sends the picked product to the
 * page's setSelProd only when isMore is 1. scanQrcode opens the scanner, and setQrcode hands a
 * value to the page. addImage and clickImgBtn offer gallery or camera, and the camera file's Uri
 * is kept in the shared PhotoSaveConstant.imageUri.
 */
package com.selrilix.shops.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.ContentMarketing.article.GoodShareActivity;
import com.selrilix.shops.activity.cashier.cashierchange.MipcaActivityCapture;
import com.selrilix.shops.activity.store.Recruitment.AddRecruitmentActivity;
import com.selrilix.shops.constant.PhotoSaveConstant;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.RecruitmentListInfo;
import com.selrilix.shops.popupwindow.ChosePhotoPopupWindow;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 定义js接口
 *
 */
public class JsInteration {

    /**
     * Every constructor sets this field; shareResult toasts through it.
     */
    private Context context;
    /**
     * The constructors that take an activity set activity and view, which most bridge methods use;
     * an instance built from a Context alone has both null.
     */
    private Activity activity;
    // 选择图片
    private String[] mListText = {"请选择图片", "从相册选择", "拍一张", "取消"};
    private WebView view;
    private RecruitmentListInfo recInfo;
    private ProductsInfo proInfo;
    /**
     * Request code for the product picker; the screen hands its result to setJson.
     */
    private int checkGood = 1110;
    /**
     * Mode parsed from the page's selProd argument; it persists between calls and gates whether
     * setJson sends anything.
     */
    private int isMore;

    /**
     * Only this constructor sets recInfo, which amendMob forwards; the two-argument constructor
     * leaves it null.
     */
    public JsInteration(Activity activity, WebView view, RecruitmentListInfo recInfo) {
        this.view = view;
        this.activity = activity;
        this.context = activity;
        this.recInfo = recInfo;
    }


    /**
     * Leaves activity and view null, so of the bridge methods only those using context or neither,
     * such as shareResult and getAppType, can run on such an instance.
     */
    public JsInteration(Context context) {
        this.context = context;
    }

    public JsInteration(Activity activity, WebView view) {
        this.view = view;
        this.activity = activity;
        this.context = activity;
    }

    @JavascriptInterface
    public static String setValueFoAc(String data1) {

        Log.e("10086", data1);
        return data1;
    }

    @JavascriptInterface
    public static String detailsUrl(String data1) {

        Log.e("10086", data1);
        return data1;
    }

    /**
     * 获取分享标题
     * @return
     */
    public String setPhoto () {

        // Returns the title stored by the most recent shareMob call, or an empty string before any
        // share.
        return shareTitle;
    }


    @JavascriptInterface
    public void addImage(String imgURL1, String imgURL2, String imgURL3) {
        Log.e("addImage", "addImage");
        // Bridge methods run on the WebView's JavaBridge thread; the toast and popup need the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "addImage", Toast.LENGTH_SHORT).show();
                showPopMenu(view);
            }
        });
    }

    /**
     * Written by shareMob on the bridge thread and read by setPhoto.
     */
    private String shareTitle = "";
    //分享
    @JavascriptInterface
    public String shareMob(final String url, final String img, final String title, final String content) {
        Log.e("shareMob", "shareMob");
        // The share UI is shown asynchronously, so shareMob returns to the page before sharing
        // starts or finishes.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShare(url, img, title, content);
            }
        });
        shareTitle = title;
        setKey(title);
        // Echoes the inputs joined by commas, e.g. url "u", img "i", title "t", content "c"
        // returns "u,i,t,c"; commas inside a value make the result ambiguous to split.
        return url + "," + img + "," + title + "," + content;
    }

    //编辑
    @JavascriptInterface
    public void amendMob() {
        // The editor is opened with type 0 and the recruitment record under the key
        // "addRecruitmen".
        Intent intent = new Intent(activity, AddRecruitmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("addRecruitmen", recInfo);
        intent.putExtra("type", 0);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void scanQrcode() {
        CommonUtils.printLog("scanQrcode");
        Intent intent = new Intent(activity, MipcaActivityCapture.class);
        // CLEAR_TOP removes any activities above an existing scanner instance in the task; the
        // scan result returns to the activity under request code 111.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 111);
    }

    public void setQrcode(String value) {
        // JSONObject.quote produces an escaped, double-quoted JS string literal, e.g. ab"c becomes
        // "ab\"c", so quotes in the scanned text do not break the call.
        view.loadUrl("javascript:setQrcode(" + JSONObject.quote(value) + ")");
    }

    //拍照
    @JavascriptInterface
    public void clickImgBtn() {
        Log.e("clickImgBtn", "clickImgBtn");

        showPopMenu(view);
    }

    //分享
    public void doShare() {

        // Asks the page's mobToShare function to start sharing, which may in turn call shareMob
        // back.
        view.loadUrl("javascript:mobToShare()");
    }

    //返回
    public void doBackH() {

        view.loadUrl("javascript:clickBackBtn()");
    }

    public void setValue() {

        // Calls the page's setValue with the fixed string '1001'; the one-argument overload below
        // is the bridge method a page may call.
        view.loadUrl("javascript:setValue('1001')");
    }

    @JavascriptInterface
    public String setValue(String value) {

        return value;
    }


    /**
     * 打印编辑器内容
     *
     * @param value
     */
    @JavascriptInterface
    public void editorValue(String value) {
        Log.e("0000", value + "");
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * doback's message runs WebView navigation and finish there rather than on the bridge thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                if (view.canGoBack()) {
                    view.goBack();
                } else {
                    activity.finish();
                }
            }

        }
    };

    /**
     * 返回按钮
     *
     * @param value
     */
    @JavascriptInterface
    public void doback(int value) {


        // Positive values are ignored, zero navigates back or closes the activity, and negatives
        // are only logged.
        if (value > 0) {
            return;
        }
        if (value == 0) {

            handler.sendEmptyMessage(1);
            return;
        }
        Log.e("clickBackBtn", "clickBackBtn" + value);
    }


    @JavascriptInterface
    public void setSelProd1(String value) {

    }

    @JavascriptInterface
    public String selProd(String value) {

        // The picker is started before the argument is parsed, so a non-numeric value throws
        // NumberFormatException after the picker is already open and leaves isMore at its previous
        // value.
        Intent intent = new Intent(activity, GoodShareActivity.class);
        intent.putExtra("type", 10003);
        activity.startActivityForResult(intent, checkGood);

        isMore = Integer.parseInt(value);
        // Only the value 1 later makes setJson send data; 2 and 3 are just logged, and any other
        // number is stored silently.
        switch (isMore) {
            case 1:
                break;
            case 2:
                Log.e("two", "" + value);
                break;
            case 3:
                Log.e("three", "" + value);
                break;
        }
        return value;
    }

    /**
     * 格式化传递到js里的数据
     *
     * @param proInfo
     */
    public void setJson(ProductsInfo proInfo) {
        this.proInfo = proInfo;
        // With isMore at 1 a single product is wrapped in a one-element array; any other mode only
        // stores proInfo.
        if (isMore == 1) {
            try {

                JSONObject jsonObject;
                JSONArray jsonArray = new JSONArray();
                jsonObject = new JSONObject();
                jsonObject.put("id", this.proInfo.getId());
                jsonObject.put("thumbnailStr", this.proInfo.getThumbnailStr());
                jsonObject.put("name", this.proInfo.getName());
                jsonObject.put("salePrice", this.proInfo.getSalePrice());
                jsonArray.put(jsonObject);
                Log.e("======", jsonArray.toString() + "");
                // The array is passed as a quoted string, so the page receives text such as
                // "[{\"id\":...}]" and must parse it itself.
                view.loadUrl("javascript:setSelProd(" + JSONObject.quote(jsonArray.toString()) + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void getValue() {

        // view.post queues the call on the WebView's own thread, since a bridge method is not
        // called on that thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.loadUrl("javascript:getValue()");
            }
        });
    }

    /**
     * 选择图片
     *
     * @param view
     */
    private void showPopMenu(View view) {
        // Positions other than 1 and 2 reported by the popup, such as the title or cancel entries,
        // trigger no action.
        new ChosePhotoPopupWindow(activity, new ChosePhotoPopupWindow.ResultListener() {
            @Override
            public void onResultChanged(int itemPos) {
                switch (itemPos) {
                    case 1://从相册获取
                        choseHeadImageFromGallery();
                        break;
                    case 2://拍照
                        setTakePhoto();
                        break;
                }
            }
        }, view, mListText);
    }

    /**
     * 从相册获取图片
     */

    private void choseHeadImageFromGallery() {

        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);

        intentFromGallery.setType("image/*"); // 设置文件类型

        activity.startActivityForResult(intentFromGallery, 4);
    }


    /**
     * 照相机取照片
     */

    private void setTakePhoto() {

        // 用于保存调用相机拍照后所生成的文件
        File file =

                new File(Environment.getExternalStorageDirectory(), "output_image.jpg");

        try {

            // The file at the root of external storage is deleted and recreated empty each time,
            // so any earlier photo there is lost before the camera starts.
            if (file.exists()) {

                file.delete();
            }

            file.createNewFile();

            // Stored in the shared static so that code handling the camera result under request
            // code 5 can find the same file.
            PhotoSaveConstant.imageUri = Uri.fromFile(file);

            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

            intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoSaveConstant.imageUri); // 告诉相机拍摄完毕输出图片到指定的Uri

            activity.startActivityForResult(intent, 5);

        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * 裁剪
     */

    private void setCropPhoto() {

        // Reads the image at PhotoSaveConstant.imageUri and writes the crop back to that same Uri,
        // overwriting the source; the result arrives under request code 6.
        Intent intent = new Intent("com.android.camera.action.CROP"); // 打开系统自带的裁剪图片ui

        intent.setDataAndType(PhotoSaveConstant.imageUri, "image/*");

        intent.putExtra("scale", true);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoSaveConstant.imageUri); // 将剪切的图片保存到指定uri

        // The manufacturer check ignores case, so both "HUAWEI" and "huawei" select the first
        // branch.
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) { // 华为设备使用特殊的裁剪比例

            intent.putExtra("aspectX", 9998);

            intent.putExtra("aspectY", 9999);
        } else {

            intent.putExtra("aspectX", 1);

            intent.putExtra("aspectY", 1);
        }
        activity.startActivityForResult(intent, 6);

    }

    @JavascriptInterface
    public String getAppType() {

        // Fixed platform tag that the page can test to branch on platform.
        return "android";
    }

    @JavascriptInterface
    public String shareResult(String value) {

        // Uses context rather than activity, so it also works on an instance built from a Context
        // alone.
        Toast.makeText(context, "share", Toast.LENGTH_SHORT).show();
        return value;
    }

    private void showShare(final String url, final String img, final String title, final String content) {

        Log.e("---", "url" + "----" + url);
        Log.e("---", "img" + "---" + img);
        Log.e("---", "title" + "---" + title);
        Log.e("---", "desc" + "---" + content);

        // Only the completion and error callbacks act; cancelling the share does nothing.
        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle(title);
// titleUrl跳转链接
        oks.setTitleUrl(url);
// text是分享文本
        oks.setText(content);
// imageUrl是图片的网络路径
        oks.setImageUrl(img);
        Log.e("ima", url);
        Log.e("ima", url);
// url分享链接
        oks.setUrl(url);
// site是分享此内容的网站名称
        oks.setSite(activity.getString(R.string.app_name));
        oks.setSite(activity.getString(R.string.app_name));
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);

//分享的结果返回
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 回调到前台
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After a successful share the page's shareResult function is called with
                        // no arguments, then a success toast is shown.
                        view.loadUrl("javascript:shareResult()");

                        Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
                    }
                });

            }

            // The error toast shows the throwable's toString, which names its class and message.
            public void onError(Platform platform, int i, Throwable throwable) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "onError" + throwable.toString(), Toast.LENGTH_LONG).show();
                    }
                });

            }

            public void onCancel(Platform platform, int i) {
                // 不实现方法
            }
        });

//启动分享GUI
        oks.show(activity);

    }

    public static String setKey (String key) {

        return key;
    }

    public static void isCheckNun() {

    }

}
