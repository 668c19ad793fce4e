/*
 * An Android screen where a logged-in user recommends a new merchant: it collects the contact's
 * name and phone, the shop name and address, a province/city/area picked from a popup, and two
 * photo sets, then posts everything to the server. Each photo is picked from the gallery or taken
 * with the camera, then cropped by a separate crop activity. The cropped file is uploaded, and its
 * returned URL is added to the licence list or the shop list, depending on mPhotoType. The
 * upload's save name is then registered through a second request. On submit, each URL list is
 * joined into a comma-separated string and sent with the form fields in one recommend request.
 */
package com.selrilix.shops.activity.store.recommend;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.activity.PhotoViewActivity;
import com.selrilix.shops.adapter.ShopPhtoGridViewAdapter;
import com.selrilix.shops.entity.PhotoInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.ChooseAddressPopupWindow;
import com.selrilix.shops.popupwindow.ChosePhotoPopupWindow;
import com.selrilix.shops.util.PermissionUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.NetUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app引荐新商户
 */

public class RecommendNewBussinessActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_city;
    private TextView headtitle;
    private EditText edit_business_name, edit_business_address, edit_name, edit_mobile;
    /**
     * The licence grid and the shop-photo grid each have their own adapter and URL list. Taps on
     * either grid open the same chooser popup.
     */
    private GridView gridview_shop_photos, gridview_licence;
    private ShopPhtoGridViewAdapter mShopAdapter, mLicenceAdapter;

    private TextView tv_province;

    private TextView tv_area;
    private Button btn_submit;
    private LinearLayout line_backe_image;

    private MyOkHttp mMyOkHttp = new MyOkHttp();
    private ProgressDialog progressBar;

    /**
     * Holds the image the camera wrote or the gallery returned until setCropPhoto runs. After that
     * it holds the crop output file, which the CROP_PHOTO result uploads.
     */
    private Uri imageUri;
    /**
     * Set to 0 by a shop-grid tap and 1 by a licence-grid tap. It is read later when the upload
     * response arrives and in savePhoto, so it reflects the grid tapped most recently.
     */
    private int mPhotoType;

    private static int SHOP_PHOTO = 1;


    /**
     * isValid fills mName and mobile from the inputs. The submit handler rebuilds mLicence and
     * mShopPhoto as joined URL strings.
     */
    private String mName = "", mobile = "", mShopName = "", mAddress = "", mLicence = "", mShopPhoto = "";
    private String mprovince = "", mcity = "", marea = "";

    /**
     * URLs of uploaded photos, in upload order. The adapters display them, and they are joined on
     * submit.
     */
    private List<String> mShopPhotoList = new ArrayList<>();
    private List<String> mLicencePhotoList = new ArrayList<>();

    // 请求识别码
    private static final int CROP_PHOTO = 3;
    /**
     * Request codes that onActivityResult uses to tell gallery, camera and crop results apart. The
     * three codes handled there are distinct: 1, 2 and 3.
     */
    private static final int PICTURE_SELECT = 1;
    private static final int TAKE_PHOTO = 2;
    private static final int SHOP_LICENCE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views, and initView must run before
        // setdata and setListener, which use those views.
        setContentView(R.layout.activity_recommend_new_bussiness);
        initView();
        setdata();
        setListener();
    }

    private void initView() {
        btn_submit = (Button) findViewById(R.id.btn_submit);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        headtitle = (TextView) findViewById(R.id.headtitle);
        edit_business_name = (EditText) findViewById(R.id.edit_business_name);
        edit_business_address = (EditText) findViewById(R.id.edit_business_address);
        edit_name = (EditText) findViewById(R.id.edit_name);
        edit_mobile = (EditText) findViewById(R.id.edit_mobile);
        gridview_licence = (GridView) findViewById(R.id.gridview_licence);
        gridview_shop_photos = (GridView) findViewById(R.id.gridview_shop_photos);
        tv_province = (TextView) findViewById(R.id.tv_province);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_area = (TextView) findViewById(R.id.tv_area);

    }


    private void setdata() {
        headtitle.setText("引荐商户");
        // The third argument gives the adapter's kind: 1 for licence and 0 for shop photos. These
        // match the mPhotoType values.
        mLicenceAdapter = new ShopPhtoGridViewAdapter(this, mLicencePhotoList, 1);

        gridview_licence.setAdapter(mLicenceAdapter);

        mShopAdapter = new ShopPhtoGridViewAdapter(this, mShopPhotoList, 0);

        gridview_shop_photos.setAdapter(mShopAdapter);
    }

    private void setListener() {
        btn_submit.setOnClickListener(this);
        gridview_shop_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position past the last stored URL opens the picker; any other position opens
                // that photo in the viewer. For example, with 2 photos, tapping position 2 gives 2
                // > 1, so the picker opens. When the list is empty, every tap opens the picker.
                if (mShopPhotoList != null && mShopPhotoList.size() > 0) {
                    if (position > mShopPhotoList.size() - 1) {
                        // 选择或者拍照
                        mPhotoType = 0;
                        showPopMenu(view);

                    } else {
                        startActivity(PhotoViewActivity.createIntent(RecommendNewBussinessActivity.this, mShopPhotoList.get(position)));
                    }
                } else {
                    mPhotoType = 0;
                    showPopMenu(view);
                }
            }
        });

        gridview_licence.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the shop grid, but it marks the pick as a licence photo before the
                // popup opens.
                if (mLicencePhotoList != null && mLicencePhotoList.size() > 0) {
                    if (position > mLicencePhotoList.size() - 1) {
                        mPhotoType = 1;
                        // 选择或者拍照
                        showPopMenu(view);
                    } else {
                        startActivity(PhotoViewActivity.createIntent(RecommendNewBussinessActivity.this, mLicencePhotoList.get(position)));
                    }
                } else {
                    mPhotoType = 1;
                    showPopMenu(view);
                }
            }
        });


        findViewById(R.id.line_choose_area).setOnClickListener(this);
        line_backe_image.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // 每次提交都重新拼接，避免重复累加
                mLicence = "";
                mShopPhoto = "";
                // Each URL is followed by a comma: ["a","b"] becomes "a,b,". The trailing comma is
                // removed only after validation passes.
                if (mLicencePhotoList.size() > 0) {
                    for (String url5 : mLicencePhotoList) {
                        mLicence += url5 + ",";
                        Log.d("+++", "mLicence: " + mLicence);

                    }
                }

                if (mShopPhotoList.size() > 0) {
                    for (String url5 : mShopPhotoList) {
                        mShopPhoto += url5 + ",";
                        Log.d("+++", "mShopPhoto: " + mShopPhoto);

                    }

                }

                // When validation fails, the method returns and the joined strings keep their
                // trailing comma until the next press resets them.
                if (!isValid())
                    return;
                // The last character is removed only when the string is non-empty, so an empty
                // list is sent as "". For example, "a,b," becomes "a,b".
                if (mShopPhoto.length() > 0) {
                    mShopPhoto = mShopPhoto.substring(0, mShopPhoto.length() - 1);
                }
                if (mLicence.length() > 0) {
                    mLicence = mLicence.substring(0, mLicence.length() - 1);
                }
                recommendBussiness();

                break;
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.line_choose_area:
                // The chosen province, city and area are only written into the three TextViews.
                // recommendBussiness reads them back from those views.
                ChooseAddressPopupWindow popupWindow = new ChooseAddressPopupWindow(this, v);
                popupWindow.setOnResultListener(new ChooseAddressPopupWindow.ResultListener() {
                    @Override
                    public void OnResult(String province, String cityName, String areaName, String addressDetails) {
                        tv_province.setText(province);
                        tv_city.setText(cityName);
                        tv_area.setText(areaName);

                    }
                });

                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so imageUri keeps its previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICTURE_SELECT:

                    // A gallery pick supplies its own URI. When the result carries none, no crop
                    // starts.
                    imageUri = data.getData();
                    if (imageUri != null) {
                        // 裁剪图片
                        setCropPhoto();
                    }
                    break;

                case TAKE_PHOTO:
                    // 裁剪照片
                    setCropPhoto();
                    break;

                case CROP_PHOTO:
                    // By this point setCropPhoto has pointed imageUri at the crop output file, so
                    // the cropped image is the one uploaded.
                    uploadFile(imageUri);
                    break;
            }

        }

    }

    /**
     * 檢查非空
     */
    private boolean isValid() {
        // The trimmed values are kept in fields for recommendBussiness. The name is checked first,
        // so when both are empty, only the name toast appears.
        mName = edit_name.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {

            Toast.makeText(this, "姓名（*号标记为必填）", Toast.LENGTH_SHORT).show();
            return false;
        }


        mobile = edit_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {

            Toast.makeText(this, "电话（*号标记为必填）", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;

    }


    /**
     * 显示pop菜单 拍照还是相册选择
     */
    private void showPopMenu(View v) {
        // Entry 0 is the popup's header text and is replaced according to mPhotoType. Entries 1
        // and 2 map to the ids 1 and 2 handled in the listener below.
        String items[] = new String[]{"亲，您一共可以上传3张照片", "从相册选择", "拍一张", "取消"};
        if (mPhotoType == 1) {
            items[0] = "亲，您一共可以上传3张照片";
        } else {
            items[0] = "亲，您一共可以上传5张照片";

        }
        new ChosePhotoPopupWindow(RecommendNewBussinessActivity.this, new ChosePhotoPopupWindow.ResultListener() {
            @Override
            public void onResultChanged(int id) {
                // The Intent created here is not used; both handlers build their own.
                Intent intent = new Intent();
                switch (id) {
                    case 1:
                        choseHeadImageFromGallery(intent);
                        break;
                    case 2:
                        setTakePhoto(intent);
                        break;
                    // Any other id, such as cancel, starts nothing.
                    default:
                        break;

                }

            }

        }, v, items);

    }

    /**
     * 从相册选择照片
     */
    private void choseHeadImageFromGallery(Intent intent) {
        // Requests any image type from the external media store. The chosen URI comes back in
        // onActivityResult under PICTURE_SELECT.
        intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PICTURE_SELECT);

    }

    /**
     * 拍照
     */
    private void setTakePhoto(Intent intent) {
        // The camera output goes to one fixed file in external storage. Any older copy is deleted
        // and an empty file is created, so each capture replaces the previous one.
        File file = new File(Environment.getExternalStorageDirectory(), "output_image.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            imageUri = Uri.fromFile(file);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, TAKE_PHOTO);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 裁剪图片
     */
    private void setCropPhoto() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The source URI is attached before imageUri is reassigned just below. Reversing these two
        // steps would make the crop read from its own output file.
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("scale", true);
        // The crop writes to a second fixed file, crop_image.jpg, which CROP_PHOTO later uploads.
        imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop_image.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // aspectX aspectY 是宽高的比例
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * Options for a scaled-down decode. For example, an inSampleSize of 2 decodes at half the
     * width and height, so a quarter of the pixels. A garbage collection is requested first.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {

        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }


    /**
     * Turns an image URI into a File. It returns null for schemes other than file and content, and
     * when no path can be found.
     */
    private File getFileByUri(Uri uri) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(_data=?)", with the decoded path bound as the argument,
                // so the path is matched exactly without being placed inside the SQL text.
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;

                // When several rows match, the last one's id and path win. When none match, path
                // stays the decoded URI path.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                if (index != 0) {
                    Uri.parse("content://media/external/images/media/" + index);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // For content URIs the path comes from the DATA column of the first row. If there is
            // no row, path stays null and null is returned.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                path = cursor.getString(columnIndex);
            }
            if (cursor != null) {
                cursor.close();
            }
            if (path != null) {
                return new File(path);
            }
        } else {
            Log.i("+++", "Uri Scheme:" + uri.getScheme());
        }
        return null;
    }


    private void uploadFile(Uri uri) {
        // The storage permission check runs before the file is read, because reading a path in
        // external storage needs that permission.
        PermissionUtils.verifyStoragePermissions(RecommendNewBussinessActivity.this);

        String request_url = "https://www.shop-service.example/ajaxfileupload";
        File file = getFileByUri(uri);
        if (file == null) {
            Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        NetUtils.uploadFile(this, request_url, file, new GsonResponseHandler<String>() {
            @Override
            public void onFailure(int statusCode, String result) {
                Log.d("+++", "onFailure: " + result);
            }

            @Override

            public void onSuccess(int statusCode, String result) {
                // Only a 200 status is processed. Any other success status and every failure leave
                // the lists unchanged, and failures are only logged.
                if (statusCode == 200) {
                    String str = result;
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    PhotoInfo profileInfo = gson.fromJson(str, PhotoInfo.class);
                    if (mPhotoType == 1) {
                        // A URL already in the list is not added again, but savePhoto still runs
                        // for it below.
                        if (!mLicencePhotoList.contains(profileInfo.getUrl())) {
                            mLicencePhotoList.add(profileInfo.getUrl());
                            if (mLicenceAdapter != null) {
                                mLicenceAdapter.updateData(mLicencePhotoList);
                                mLicenceAdapter.notifyDataSetChanged();
                            } else {
                                // This branch runs only when setdata has not created the adapter.
                                // The new adapter is not attached to the grid here.
                                mLicenceAdapter = new ShopPhtoGridViewAdapter(RecommendNewBussinessActivity.this, mLicencePhotoList, mPhotoType);
                                mLicenceAdapter.notifyDataSetChanged();

                            }

                        }

                    } else {
                        if (!mShopPhotoList.contains(profileInfo.getUrl())) {
                            mShopPhotoList.add(profileInfo.getUrl());
                            if (mShopAdapter != null) {
                                mShopAdapter.updateData(mShopPhotoList);
                                mShopAdapter.notifyDataSetChanged();
                            } else {
                                mShopAdapter = new ShopPhtoGridViewAdapter(RecommendNewBussinessActivity.this, mShopPhotoList, mPhotoType);
                                mShopAdapter.notifyDataSetChanged();
                            }

                        }

                    }

                    // The server's save name, not the URL, is registered, with the current photo
                    // type as Flag.
                    savePhoto(profileInfo.getSaveName(), mPhotoType);

                }
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {

            }

        });

    }

    /**
     * 引荐商户
     */
    private void recommendBussiness() {

        // Nothing is sent when no user is logged in. The user's ids, token and type go with every
        // request.
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {

            HashMap<String, String> map3 = new HashMap<>();
            map3.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            map3.put("merchantUserId", String.valueOf(userInfo.getId()));
            map3.put("sysToken", userInfo.getSysToken());
            map3.put("userType", String.valueOf(userInfo.getIsService()));
            // mName and mobile come from isValid. The photo strings have already had their
            // trailing comma removed by the submit handler.
            map3.put("ofter", mName);
            map3.put("name", edit_business_name.getText().toString().trim());
            map3.put("oftenPhone", mobile);
            map3.put("province", tv_province.getText().toString().trim());
            map3.put("city", tv_city.getText().toString().trim());
            map3.put("area", tv_area.getText().toString().trim());
            map3.put("address", edit_business_address.getText().toString().trim());
            map3.put("openPic", mLicence);
            map3.put("pic", mShopPhoto);
            Log.d("ttt", "openPic: " + mLicence);
            Log.d("ttt", "mShopPhoto: " + mShopPhoto);

            VolleyRequest.RequestPost(this, "https://www.shop-service.example/api/merchant/recommend-merchant", "recommendMerchant", map3, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A success flag closes the screen. Otherwise the server's info text is
                        // shown and the form stays open for another try.
                        if (jsonObject.optBoolean("success")) {
                            Toast.makeText(RecommendNewBussinessActivity.this, "商户引荐成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            String info = jsonObject.optString("info");
                            Toast.makeText(RecommendNewBussinessActivity.this, info, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(RecommendNewBussinessActivity.this, "internetError", Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * 生成进度条
     */
    private void setProgressBar() {
        // A cancelable spinner shown while a photo is registered. Either savePhoto callback
        // dismisses it, except when success is false.
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);
        progressBar.setMessage("图片正在上传 ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();
    }


    private void savePhoto(String picUrl, final int Flag) {

        // The dialog appears before the login check, so it stays open when there is no logged-in
        // user.
        setProgressBar();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {

            HashMap<String, String> map = new HashMap<>();
            map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            map.put("merchantUserId", String.valueOf(userInfo.getId()));
            map.put("sysToken", userInfo.getSysToken());
            map.put("userType", String.valueOf(userInfo.getIsService()));

            map.put("Flag", String.valueOf(Flag));

            // The key depends on the photo type: Pics for shop photos (0) and Open_pics for
            // licences. Flag carries the same type as a number.
            if (mPhotoType == 0) {
                map.put("Pics", picUrl);
            } else {
                map.put("Open_pics", picUrl);
            }

            VolleyRequest.RequestPost(this, "https://www.shop-service.example/api/merchant/set-merchantPics", "savePhoto", map, new VolleyInterface() {

                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only a successful response dismisses the dialog. A false success flag
                        // shows the info text and leaves the dialog open.
                        if (jsonObject != null && jsonObject.optBoolean("success")) {
                            if (progressBar != null)
                                progressBar.dismiss();
                            String info = jsonObject.optString("info");
                            Toast.makeText(RecommendNewBussinessActivity.this, info, Toast.LENGTH_SHORT).show();
                            Toast.makeText(RecommendNewBussinessActivity.this, info, Toast.LENGTH_SHORT).show();
                        } else {
                            String info = jsonObject.optString("info");
                            Toast.makeText(RecommendNewBussinessActivity.this, info, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    // A network error closes the dialog without showing a message.
                    if (progressBar != null)
                        progressBar.dismiss();
                }
            });
        }

    }
}
