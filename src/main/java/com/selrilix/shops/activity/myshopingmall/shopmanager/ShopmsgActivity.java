/*
 * Lets a merchant view and edit the shop profile: the form is filled from a ShopInfo passed as
 * JSON in the launching intent, then validated and posted to the server on save. A long press on
 * the logo row offers gallery or camera; the image goes through the system crop activity into a
 * fixed output_image.jpg on external storage, which is uploaded, and the returned save name is
 * sent as the logo on the next save. The remark is edited in a separate activity and the area in a
 * popup, both returning values into the m-prefixed fields that saveShopInfo sends. Tapping the QR
 * code image opens the one-click share UI with its URL.
 */
package com.selrilix.shops.activity.myshopingmall.shopmanager;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.selrilix.shops.Myapplication;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.activity.PhotoViewActivity;
import com.selrilix.shops.entity.PhotoInfo;
import com.selrilix.shops.entity.ShopInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.ChooseAddressPopupWindow;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.NetUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.RoundedImageView;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONObject;

/**
 * 店铺管理页面
 */
public class ShopmsgActivity extends BaseActivity implements View.OnClickListener {
    private TextView headtitle;
    private ImageButton backImage;
    private RoundedImageView shoplogo_btn;
    private RelativeLayout rl_shoplogo, relay_shop_remark;
    private ImageView shoplogo_image, image_shop_remark;
    private EditText shopname, shopadd, salename, saletel, shoptel;
    private RelativeLayout relay_choose_area;
    private TextView tv_choose_area, tv_save_action, tv_area;
    /**
     * Parsed once in initData; a returned remark is also written back into it, so reopening the
     * remark editor shows the latest text.
     */
    private ShopInfo mShopInfo;
    private UserInfo userInfo;
    /**
     * Always this activity; used as the Context for Glide, resources, FileProvider and the area
     * popup.
     */
    private ShopmsgActivity mContext;
    /**
     * Application label read from labelRes, inserted into the storage permission rationale.
     */
    private String appName;

    private MyOkHttp mMyOkHttp = new MyOkHttp();
    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them, so
     * PICTURE_SELECT, TAKE_PHOTO, CROP_PHOTO and REQUEST_CODE_REMARK must stay distinct.
     */
    private static final int PICTURE_SELECT = 0; // 相册选择
    private static final int TAKE_PHOTO = 1; // 拍照
    private static final int REQUEST_CODE_REMARK = 4; // 备注
    private String[] mListText = {"请选择", "从相册选择", "拍一张", "取消"};    // 弹出框选项
    private static final int CROP_PHOTO = 3; // 裁剪图片
    /**
     * Points at output_image.jpg in the external storage root; reassigned before every camera or
     * crop launch and read on the crop result to choose the file to upload.
     */
    private Uri imageUri; // 拍摄的照片uri
    /**
     * URL of the shown logo; when non-empty a tap on the logo row opens it full size, and a
     * successful upload replaces it.
     */
    private String mlogo = "";
    private String mname = "";
    /**
     * Province, city and area come from setData or the area popup, never from tv_area, and isValid
     * requires all three non-empty.
     */
    private String mprovince = "";
    private String mcity = "";
    private String marea = "";
    private String maddress = "";
    /**
     * Filled from the trimmed form fields by isValid just before saveShopInfo reads them.
     */
    private String mmanager = "";
    private String mphone = "";
    private String moftenPhone = "";
    /**
     * Sent as "remark" on every save; starts as "" and changes only on a non-empty result from the
     * remark editor.
     */
    private String mremark = "";
    //保存在服务器的名称
    private String mSavaName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmsg);
        mContext = this;
        // initData must run before setData, which reads mShopInfo, and initView before setData and
        // setListener, which use the bound views.
        initData();
        initView();
        setData();
        setListener();
    }

    /**
     * Loads the session user and the shop being edited, plus the app label.
     */
    private void initData() {
        userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        Bundle bundle = getIntent().getExtras();
        // Callers must pass the shop as JSON under "shopJson"; Gson maps it onto ShopInfo.
        String shopJson = bundle.getString("shopJson");
        mShopInfo = new GsonBuilder().serializeNulls().create().fromJson(shopJson, ShopInfo.class);
        // labelRes is the resource id of the application label, resolved to its text here.
        appName = mContext.getResources().getString(mContext.getApplicationInfo().labelRes);
    }


    /**
     * Binds every widget; the shop address EditText is bound from R.id.shop_address under the
     * field name shopadd.
     */
    private void initView() {
        backImage = findViewById(R.id.backImage);
        headtitle = findViewById(R.id.headtitle);
        tv_save_action = findViewById(R.id.tv_save_action);
        shoplogo_btn = findViewById(R.id.shoplogo_btn);
        rl_shoplogo = findViewById(R.id.rl_shoplogo);
        shoplogo_image = findViewById(R.id.shoplogo_image);
        shopname = findViewById(R.id.shopname);
        shopadd = findViewById(R.id.shop_address);
        salename = findViewById(R.id.salename);
        saletel = findViewById(R.id.saletel);
        shoptel = findViewById(R.id.shoptel);
        tv_choose_area = findViewById(R.id.tv_choose_area);
        tv_area = findViewById(R.id.tv_area);
        relay_shop_remark = findViewById(R.id.relay_shop_remark);
        relay_choose_area = findViewById(R.id.relay_choose_area);
    }

    /**
     * Fills the form from the shop passed in the "shopJson" extra. mlogo, mprovince, mcity and
     * marea are seeded here so that saving without edits passes isValid, and mremark so that a save
     * keeps the shop's intro ("" when it has none). Province, city and area
     * are joined with no separator, for example "浙江省" + "杭州市" + "西湖区".
     */
    private void setData() {
        headtitle.setText("店铺信息");
        if (mShopInfo != null) {
            CommonUtils.printErrLog("shoplogo=" + mShopInfo.getLogo());
            // Loads the logo URL cropped into a circle with a 1000 ms cross-fade, showing the
            // default avatar until it loads.
            Glide.with(mContext)
                    .load(mShopInfo.getLogo())
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .crossFade(1000)
                    .placeholder(R.mipmap.default_avatar)
                    .into(shoplogo_btn);
            mlogo = mShopInfo.getLogo();
            // The QR code image is loaded through ImageUtil; tapping this view later shares the
            // same URL.
            ImageUtil.setImage(shoplogo_image, mShopInfo.getQrCode());
            shopname.setText(mShopInfo.getName());
            shopadd.setText(mShopInfo.getAddress());
            salename.setText(mShopInfo.getManager());
            saletel.setText(mShopInfo.getPhone());
            shoptel.setText(mShopInfo.getOftenPhone());
            mprovince = mShopInfo.getProvince();
            mcity = mShopInfo.getCity();
            tv_area.setText(mShopInfo.getProvince() + mShopInfo.getCity() + mShopInfo.getArea());
            marea = mShopInfo.getArea();
            mremark = TextUtils.isEmpty(mShopInfo.getRemark()) ? "" : mShopInfo.getRemark();
        }
    }


    /**
     * The logo row has two gestures: long press to replace the logo, short click to view it full
     * size.
     */
    private void setListener() {
        rl_shoplogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                choosePhoto(v);
                // Returning true consumes the long press, so the row's click listener does not
                // fire on the same touch.
                return true;
            }
        });
        rl_shoplogo.setOnClickListener(this);
        relay_shop_remark.setOnClickListener(this);
        tv_save_action.setOnClickListener(this);
        backImage.setOnClickListener(this);
        relay_choose_area.setOnClickListener(this);
        shoplogo_image.setOnClickListener(this);

    }

    /**
     * Recreates an empty output_image.jpg and a content URI for it through the FileProvider
     * authority packageName + ".fileprovider", then asks whether to pick from the gallery or take
     * a photo.
     */
    private void choosePhoto(View v) {
        try {
            File outputimage = new File(Environment.getExternalStorageDirectory(),
                    "output_image.jpg");
            if (outputimage.exists()) {// 删除已有文件
                outputimage.delete();
            }
            outputimage.createNewFile();
            //将File对象转换为Uri
            imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", outputimage);

        } catch (IOException e) {
            // An IOException is only printed; the choice dialog is still shown and both branches
            // set imageUri again themselves.
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("更改店长头像");
        String[] items = {"选择本地照片", "拍一张照片"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the item index: 0 is the local photo entry, 1 the camera entry; the
                // negative button just closes the dialog.
                switch (which) {
                    case 0:
                        choseHeadImageFromGallery();
                        break;
                    case 1:
                        setTakePhoto();
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        // Dispatches every click registered in setListener by view id.
        switch (view.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.rl_shoplogo:
                // Nothing happens when no logo URL is known yet.
                if (!TextUtils.isEmpty(mlogo)) {
                    Intent intent = PhotoViewActivity.createIntent(mContext, mlogo);
                    startActivity(intent);
                }
                break;
            case R.id.relay_shop_remark: {
                // 店铺备注
                if (mShopInfo == null) {
                    return;
                }
                String remarkHtml = mShopInfo.getRemark();
                // The editor receives the current remark HTML as "content" and returns the edited
                // text under the same key, handled with REQUEST_CODE_REMARK.
                Intent remarkIntent = new Intent(this, ShopRemarkDetailActivity.class);
                remarkIntent.putExtra("content", remarkHtml);
                startActivityForResult(remarkIntent, REQUEST_CODE_REMARK);
                break;
            }
            case R.id.relay_choose_area: {
                // 设置区域
                ChooseAddressPopupWindow choosePop = new ChooseAddressPopupWindow(this,
                        view);
                // The popup reports a region; the displayed text and the three region fields
                // change together, and streetNum is ignored.
                choosePop.setOnResultListener(new ChooseAddressPopupWindow.ResultListener() {
                    @Override
                    public void OnResult(String province, String city, String area, String streetNum) {
                        tv_area.setText(province + city + area);
                        mprovince = province;
                        mcity = city;
                        marea = area;
                    }
                });
                break;
            }

            case R.id.tv_save_action:
                // isValid also copies the trimmed form values into the fields saveShopInfo sends,
                // so it must run first.
                if (!isValid()) {
                    return;
                }
                saveShopInfo();
                break;
            case R.id.shoplogo_image:
                if (mShopInfo.getQrCode() != null) {
                    // Shares the QR code URL with a fixed title through showShare.
                    showShare(mShopInfo.getQrCode(), "喝好茶");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String remark = "";
        // Any result other than RESULT_OK returns at once, so a cancelled pick, photo, crop or
        // remark edit leaves all state unchanged.
        switch (resultCode) {
            case RESULT_OK:
                break;

            default:
                return;
        }
        switch (requestCode) {
            // 相册选择图片
            case PICTURE_SELECT:
                // A gallery pick returns the image URI in data; it is cropped into
                // output_image.jpg.
                setCropPhoto(data.getData());
                CommonUtils.printErrLog("PICTURE_SELECTimageUri.toString()" + data.getData().toString());
                break;
            // 拍摄图片
            case TAKE_PHOTO:
                // The camera has written to imageUri, so that same file is cropped in place.
                setCropPhoto();
                break;
            // 裁剪回调
            case CROP_PHOTO:
                // 设置图片
                SessionUtils.getInstance(getApplicationContext()).saveLoginUserInfo(userInfo);
                // Both crop paths write their output to imageUri, so the cropped file is what gets
                // uploaded.
                uploadFile(imageUri);
                break;
            case REQUEST_CODE_REMARK:
                // 店铺备注 结果
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                remark = bundle.getString("content");
                if (!TextUtils.isEmpty(remark)) {
                    mShopInfo.setRemark(remark);
                    mremark = remark;
                }
                break;
        }
    }


    /**
     * logo is the image URL and remark the title and text; the callback below then strips title
     * and text per platform.
     */
    public void showShare(String logo, String remark) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(remark);
        oks.setTitleUrl(logo);
        oks.setText(remark);
        //网络图片url
        oks.setImageUrl(logo);
        final String url = logo;
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For each target platform only the image URL is kept; title, text and title URL
                // are cleared.
                paramsToShare.setText(null);
                paramsToShare.setTitle(null);
                paramsToShare.setTitleUrl(null);
                paramsToShare.setImageUrl(url);
            }
        });

        // Each share outcome only shows a toast.
        oks.setCallback(new PlatformActionListener() {
            //回调信息，可以在这里获取详细的分享列表信息
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                showToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showToast("分享错误");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                showToast("分享取消");
            }
        });

// 启动分享GUI
        oks.show(this);
    }

    /**
     * Checks run in form order and stop at the first empty value, so one toast is shown per
     * attempt; for example a name of "   " trims to "" and fails first, whatever else is filled.
     */
    private Boolean isValid() {
        mname = shopname.getText().toString().trim();
        if (TextUtils.isEmpty(mname)) {
            showToast("店铺名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mprovince)) {
            showToast("省份不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mcity)) {
            showToast("所在城市不能为空");
            return false;
        }
        if (TextUtils.isEmpty(marea)) {
            showToast("所在地区不能为空");
            return false;
        }
        // Address, manager and both phones are read only after the name and region checks pass, so
        // an earlier failure leaves their fields from the last attempt.
        maddress = shopadd.getText().toString().trim();
        if (TextUtils.isEmpty(maddress)) {
            showToast("店铺地址不能为空");
            return false;
        }
        mmanager = salename.getText().toString().trim();
        if (TextUtils.isEmpty(mmanager)) {
            showToast("掌柜名称不能为空");
            return false;
        }
        mphone = saletel.getText().toString().trim();
        if (TextUtils.isEmpty(mphone)) {
            showToast("联系电话不能为空");
            return false;
        }
        moftenPhone = shoptel.getText().toString().trim();
        if (TextUtils.isEmpty(moftenPhone)) {
            showToast("店铺电话不能为空");
            return false;
        }

        return true;
    }

    /*logo name province city area address manager phone remark
    logo    店铺Logo，已上传文保存路径
    name    店铺名称
    province    省份
    city    城市
    area    区县级 地区
    address 具体地址
    manager 店掌管名称
    phone   联系电话
    remark  备注，店铺简介*/
    private void saveShopInfo() {
        // The user is re-read from the session; with no logged-in user no request is sent and no
        // message is shown.
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();

        HashMap<String, String> params = new HashMap<>();
        if (loginUserInfo != null) {
            params.put("merchantId", "" + loginUserInfo.getMerchantId());
            params.put("merchantUserId", "" + loginUserInfo.getId());
            params.put("sysToken", loginUserInfo.getSysToken());
            params.put("userType", "" + loginUserInfo.getIsService());
            // "logo" is only sent after an upload in this activity set mSavaName; otherwise the
            // key is left out.
            if (!TextUtils.isEmpty(mSavaName)) {
                params.put("logo", mSavaName);
            }
            params.put("name", mname);
            params.put("province", mprovince);
            params.put("city", mcity);
            params.put("area", marea);
            params.put("address", maddress);
            params.put("manager", mmanager);
            params.put("phone", mphone);
            params.put("oftenPhone", moftenPhone);
            params.put("remark", mremark);
            String url = "https://www.shop-api.example/api/merchant/save-merchant-info";
            Log.d("+++", "saveShopInfo: " + url);
            // Posts the form with the request tag "saveShopInfo"; the callbacks run on this
            // activity.
            VolleyRequest.RequestPost(this, url, "saveShopInfo", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The server reports success in a boolean "success" field and an optional
                        // "info" message, shown when present in place of the default text.
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            String info = jsonObject.optString("info");
                            showToast(TextUtils.isEmpty(info) ? "保存成功" : info);
                            // Closes the screen only on a successful save; a failure leaves the
                            // form open for another try.
                            finish();
                        } else {
                            String info = jsonObject.optString("info");
                            showToast(TextUtils.isEmpty(info) ? "保存失败" : info);
                        }
                    } catch (Exception e) {
                        showToast("保存失败");
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    showToast("保存失败");
                }
            });
        }
    }


    /**
     * * 相册选取照片
     * 单独使用时需要添加存储卡读写权限
     */
    private void choseHeadImageFromGallery() {
        // 申请权限
        TedPermission permission = new TedPermission(Myapplication.getApp());
        // Asks for WRITE_EXTERNAL_STORAGE with a rationale that names the app; only on grant is
        // the gallery picker opened.
        permission.setRationaleMessage("我们需要读写SD卡的权限，用于存放照片。\n\n当 Android 系统请求将写外部存储权限授予 "+appName+" 时，请选择『允许』。");
        permission.setRationaleConfirmText("确定");
        permission.setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // 打开相册
                Intent intentPic = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intentPic, PICTURE_SELECT);
            }

            // On denial nothing happens, so the dialog choice simply has no effect.
            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

            }
        });
        permission.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permission.check();
    }

    /**
     * * 拍照并存储相片到指定位置
     */
    private void setTakePhoto() {
        // 保存拍摄的照片
        File outputImage = new File(Environment.getExternalStorageDirectory(), "output_image.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }

            outputImage.createNewFile();
            imageUri = Uri.fromFile(outputImage);
            Intent theIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            theIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // store the image
            startActivityForResult(theIntent, TAKE_PHOTO);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * * 裁剪拍摄的图片
     */
    private void setCropPhoto() {
        // Crops the camera photo in place: input and output are both imageUri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("scale", true);
        // 裁剪后的图片保存到同一个uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // 判断厂商是否是华为
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // 启动
        startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * Crops a gallery image into a fresh output_image.jpg, so the picked original is never
     * overwritten.
     */
    private void setCropPhoto(Uri inputUri) {
        try {
            File outputImage = new File(Environment.getExternalStorageDirectory(), "output_image.jpg");
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
            imageUri = Uri.fromFile(outputImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null URI is only logged; the crop activity is still started with it.
        if (inputUri == null) {
            Log.i("tag", "The uri is not exist.");
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("scale", true);
        // 判断厂商是否是华为
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        // With return-data false the crop result is written to EXTRA_OUTPUT as JPEG instead of
        // being returned as a bitmap extra.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 如果用uri需要此句
        startActivityForResult(intent, CROP_PHOTO); // 启动裁剪程序
    }

    /**
     * Builds decode options that subsample by inSampleSize; 4 decodes at a quarter of the width
     * and height, a sixteenth of the pixels.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Maps a file or content URI to a local File for upload, returning null for any other scheme
     * or on any exception.
     */
    private File getFileByUri(Uri uri) {
        try {
            String path = null;
            if ("file".equals(uri.getScheme())) {
                // The encoded path is decoded, then matched against MediaStore rows whose DATA
                // column equals it.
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
                            new String[]{MediaStore.Images.ImageColumns._ID,
                                    MediaStore.Images.ImageColumns.DATA},
                            buff.toString(), new String[]{path}, null);
                    int index = 0;
                    int photoIndex = 0;
                    // Each matching row overwrites path and index, so the last row wins; with no
                    // rows path stays the decoded URI path.
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        // 获取图片的ID
                        photoIndex = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                        index = cur.getInt(photoIndex);
                        // 获取图片路径
                        photoIndex = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        path = cur.getString(photoIndex);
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
                // For content URIs the _data column gives the file path; the image is decoded and
                // re-encoded as JPEG at quality 90 into output_image.jpg, which is returned.
                String[] proj = {"_data"};
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]);
                path = cursor.getString(column_index);
                cursor.close();
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                String newPath = Environment.getExternalStorageDirectory() + File.separator + "output_image.jpg";
                FileOutputStream fos = new FileOutputStream(newPath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return new File(newPath);
            } else {
                Log.i("+++", "Uri Scheme:" + uri.getScheme());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uploads the file behind the URI; on HTTP 200 the response is parsed as PhotoInfo, its URL
     * becomes mlogo and its save name mSavaName, sent as the logo on the next save.
     */
    public void uploadFile(Uri mImageUri) {
        // 上传店铺头像
        NetUtils.uploadFile(this, "https://www.shop-api.example/ajaxfileupload", getFileByUri(mImageUri), new GsonResponseHandler<String>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.d("ttt", "onFailure: " + error_msg);
                // The code and message are joined with no separator, so 404 with "Not Found" shows
                // as "404Not Found".
                showToast(statusCode + error_msg);
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                // A success callback with any other status code is ignored silently.
                if (statusCode == 200) {
                    PhotoInfo photoInfo = new GsonBuilder().serializeNulls().create().fromJson(response, PhotoInfo.class);
                    mlogo = photoInfo.getUrl();
                    mSavaName = photoInfo.getSaveName();
                    CommonUtils.printErrLog("shopmsg++" + photoInfo.getUrl());
                    // Shows the uploaded logo in the circular view, with the base photo image as
                    // placeholder and on error.
                    Glide.with(mContext)
                            .load(photoInfo.getUrl())
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .crossFade(1000)
                            .placeholder(R.mipmap.basephotos)
                            .error(R.mipmap.basephotos)
                            .into(shoplogo_btn);
                    showToast("店铺头像上传成功！");

                }
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                // Only logs the total byte count on each progress update.
                Log.d("ttt", "onFailure: " + totalBytes);
            }
        });
    }

}
