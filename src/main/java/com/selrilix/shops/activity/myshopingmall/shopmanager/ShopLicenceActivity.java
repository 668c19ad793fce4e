/*
 * Shows and adds shop licence photos for the logged-in merchant. On creation it fetches the
 * merchant's saved licence image URLs from the server and shows them in a grid, or shows a single
 * add button when there are none. Tapping the button or a grid cell opens a menu to pick from the
 * gallery or take a photo, and either source goes through the system crop screen. The cropped file
 * is decoded into the grid, uploaded, and the returned saved name is then posted to the server.
 * The field imageUri carries the current image from step to step, so these results must arrive in
 * this order.
 */
package com.selrilix.shops.activity.myshopingmall.shopmanager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.AddPhotoGridViewAdapter;
import com.selrilix.shops.adapter.ImageAdapter;
import com.selrilix.shops.entity.DownLoadImageUrls;
import com.selrilix.shops.entity.PhotoInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.ChosePhotoPopupWindow;
import com.selrilix.shops.util.PermissionUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.NetUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 营业执照
 */
public class ShopLicenceActivity extends BaseActivity implements View.OnClickListener{
    private TextView headtitle;
    private LinearLayout line_backe_image;
    private ImageView image_addphoto;
    /**
     * Holds a different image at each step: the gallery pick or camera file before cropping, then
     * the crop output file for decoding and upload.
     */
    private Uri imageUri;
    private AddPhotoGridViewAdapter mAdapter;
    private GridView gridview_image;
    /**
     * Bitmaps cropped in this session; the grid limits the picker to three of these.
     */
    private List<Bitmap> mDataList = new ArrayList<>();
    /**
     * URLs loaded from the server; may be replaced by the response list, which can be null.
     */
    private List<String> mImageUrls = new ArrayList<>();
    /**
     * 1：从相册中获取图片，2：拍照获取图片
     */
    private static final int TAKE_PHOTO = 2;
    private static final int SHOP_LICENCE = 2;
    private static final int PICTURE_SELECT = 1;
    private static final int CROP_PHOTO = 3;
    private ProgressDialog progressBar;

    /**
     * Text for the photo menu: a prompt line, then gallery, camera and cancel entries, which the
     * popup maps to results 1 and 2 for the two sources.
     */
    private String[] mListText = new String[]{
            "亲，您一共可以上传3张照片",
            "从相册选择",
            "拍一张",
            "取消"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopsign);
        // The data request is sent before the views are looked up, so the setdata callback relies
        // on running only after initView has filled the view fields.
        loadData();
        initView();
        setListener();
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        gridview_image = (GridView) findViewById(R.id.gridview_image);
        image_addphoto = (ImageView) findViewById(R.id.image_addphoto);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
    }

    /**
     * Picks which view to show from the two lists. If both are empty, only the add button shows.
     * If there are only bitmaps, the grid uses the bitmap adapter. If there are only URLs, it uses
     * the URL adapter. If both are non-empty, visibility and adapter stay as they were.
     */
    private void setdata() {
        headtitle.setText("营业执照");

        Log.d("+++", "setdata: " + mImageUrls);

        /**
         * 如果一张图片都没有 默认显示添加图片的按钮
         */
        if (mDataList != null && mImageUrls != null) {
            if (mDataList.size() == 0 && mImageUrls.size() == 0) {
                image_addphoto.setVisibility(View.VISIBLE);
                gridview_image.setVisibility(View.GONE);
            }
            if (mDataList.size() > 0 && mImageUrls.size() == 0) {
                image_addphoto.setVisibility(View.GONE);
                gridview_image.setVisibility(View.VISIBLE);
                mAdapter = new AddPhotoGridViewAdapter(this, mDataList, SHOP_LICENCE);
                gridview_image.setAdapter(mAdapter);
            } else if (mDataList.size() == 0 && mImageUrls.size() > 0) {
                image_addphoto.setVisibility(View.GONE);
                gridview_image.setVisibility(View.VISIBLE);
                ImageAdapter adapter = new ImageAdapter(mImageUrls, this);
                gridview_image.setAdapter(adapter);
            }
        }


    }


    private void setListener() {
        line_backe_image.setOnClickListener(this);
        image_addphoto.setOnClickListener(this);
        // A grid cell opens the same menu as the add button, but only while fewer than three
        // cropped bitmaps exist, so the fourth tap shows a toast instead.
        gridview_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mDataList.size() == 3) {
                    Toast.makeText(ShopLicenceActivity.this, "照片数已满", Toast.LENGTH_SHORT).show();
                } else {
                    showPopMenu(view);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_addphoto:
                showPopMenu(v);
                break;
            case R.id.line_backe_image:
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a cancelled crop adds nothing and uploads
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICTURE_SELECT:
                    // Gallery picks return their image as the intent data, and cropping starts
                    // only if it is present.
                    imageUri = data.getData();//获取系统返回的照片的Uri
                    if (imageUri != null) {
                        setCropPhoto();
                    }
                    break;
                case TAKE_PHOTO:
                    // The camera writes to the file already stored in imageUri by setTakePhoto, so
                    // the returned intent is not read here.
                    setCropPhoto();
                    break;
                case CROP_PHOTO:
                    try {
                        // At this point imageUri is the crop output file. A sample size of 10
                        // decodes every tenth pixel in each direction, so a 3000x2000 crop becomes
                        // a 300x200 bitmap.
                        Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri), null, getBitmapOption(10));
                        // The new bitmap is added unless the list already contains it. The adapter
                        // is created on the first bitmap and only notified after that.
                        if (!mDataList.contains(bitmap)) {
                            mDataList.add(bitmap);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            } else {
                                image_addphoto.setVisibility(View.GONE);
                                gridview_image.setVisibility(View.VISIBLE);
                                mAdapter = new AddPhotoGridViewAdapter(this, mDataList, SHOP_LICENCE);
                                gridview_image.setAdapter(mAdapter);
                            }
                        }
                        // Runs whether or not the bitmap was added, and is skipped only when
                        // opening the file throws.
                        uploadFile(imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }


    /**
     * 显示选择相片操作菜单
     */
    private void showPopMenu(final View v) {
        // Only results 1 (gallery) and 2 (camera) start an action, and any other result does
        // nothing.
        new ChosePhotoPopupWindow(this, new ChosePhotoPopupWindow.ResultListener() {
            @Override
            public void onResultChanged(int result) {
                //1：从相册中获取图片，2：拍照获取图片
                Intent intent = new Intent();
                switch (result) {
                    case 1:
                        choseHeadImageFromGallery(intent);
                        break;
                    case 2:
                        setTakePhoto(intent);
                        break;
                }
            }
        }, v, mListText);
    }


    /**
     * 从相册中获取图片
     *
     * @param intent
     */
    private void choseHeadImageFromGallery(Intent intent) {
        // GET_CONTENT restricted to image types, and the chosen item comes back under
        // PICTURE_SELECT.
        Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT, null);
        intentFromGallery.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intentFromGallery, PICTURE_SELECT);

    }

    private void setTakePhoto(Intent intent) {
        // Uses a fixed file name on external storage. Any earlier file is deleted and an empty one
        // created, so the camera writes into a fresh file. On an IOException no camera is started.
        File outputImage = new File(Environment.getExternalStorageDirectory(), "output_image.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
            // Stored before launching because the camera result handler reads the file location
            // from this field.
            imageUri = Uri.fromFile(outputImage);
            Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intentCapture, TAKE_PHOTO); //启动相机程序
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 剪切图片的方法
     */
    private void setCropPhoto() {
        //启动裁剪程序
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop input must be read from imageUri here, before the next line replaces it with
        // the output location.
        intent.setDataAndType(imageUri, "image/*");
        //设置数据为Uri
        intent.putExtra("scale", true);//设置可缩放
        // A fixed output file: every crop overwrites the previous one, and CROP_PHOTO later
        // decodes and uploads from this location.
        imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop_image.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//传入裁剪后的图片
        //华为设备使用单独的裁剪比例值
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
     * Builds decode options with the given subsample factor. A collection is requested first,
     * before the decode allocates the bitmap.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Turns an image URI into a local File, or null when it cannot be resolved.
     */
    private File getFileByUri(Uri uri) {
        String path = null;
        // For file URIs the percent-decoded path is looked up in MediaStore by its data column.
        // The loop keeps the id and path of the last matching row. If no row matches, the decoded
        // path itself is used.
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA,}, buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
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
            // For content URIs the provider is asked for the data column of the first row. With no
            // row, or a null cursor, the path stays null and null is returned.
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

        } else {
            // Any other scheme is only logged and falls through to return null.
            Log.i("+++", "Uri Scheme:" + uri.getScheme());
        }
        return null;
    }


    /**
     * 上传文件
     */
    public void uploadFile(Uri uri) {
        // The storage permission check is made before the file is resolved and read.
        PermissionUtils.verifyStoragePermissions(this);
        File file = getFileByUri(uri);
        if (file == null) {
            Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new dialog is created for each upload. The progress callback updates it and dismisses
        // it once every byte has been sent.
        setProgressBar();
        String url = "http://www.shop-server.example/ajaxfileupload";
        NetUtils.uploadFile(this, url, file, new GsonResponseHandler<String>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.d("ttt", "onFailure: " + error_msg);
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                Log.d("ttt", "onSuccess: " + response);
                // Only a 200 response is parsed. The server's saved file name from it is then sent
                // to savePhoto with flag 1.
                if (statusCode == 200) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    PhotoInfo photoInfo = gson.fromJson(response, PhotoInfo.class);
                    String newFileName = photoInfo.getSaveName();
                    savePhoto(newFileName, 1);
                }

            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                // The product is computed in long before dividing, so large files do not overflow.
                // For example, 512 of 2048 bytes gives 25.
                progressBar.setProgress((int) (currentBytes * 100 / totalBytes));
                if (currentBytes >= totalBytes) {
                    progressBar.dismiss();
                }
            }
        });

    }

    /**
     * Posts the logged-in user's merchant id, user id, token and user type. Without a logged-in
     * user nothing is sent and setdata never runs.
     */
    private void loadData() {
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            map.put("merchantUserId", String.valueOf(userInfo.getId()));
            map.put("sysToken", userInfo.getSysToken());
            map.put("userType", String.valueOf(userInfo.getIsService()));

            VolleyRequest.RequestPost(this, "http://www.shop-server.example/api/merchant/get-merchantOpenPic", "licence", map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    DownLoadImageUrls downLoadImageUrls = gson.fromJson(result, DownLoadImageUrls.class);
                    // The URL list is replaced only on a success flag, but setdata runs either
                    // way, so a failed response still shows the add button when no bitmaps exist.
                    if (downLoadImageUrls.isSuccess()) {
                        mImageUrls = downLoadImageUrls.getData();
                        Log.d("+++", "onMySuccess: " + String.valueOf(mImageUrls));
                    }
                    setdata();
                }

                @Override
                public void onMyError(VolleyError error) {

                }
            });
        }
    }

    /**
     * 保存图片到SD卡
     *
     * @param mBitmap 保存的图片
     */
    public File saveBitmapFile(Bitmap mBitmap, String photoName) {
        // Writes under a licence folder on external storage. mkdir creates only that last folder,
        // and any existing file of the same name is deleted first.
        String savePath = getSDPath() + "/licence/";
        File savedir = new File(savePath);
        if (!savedir.exists()) {
            savedir.mkdir();
        }
        File filePic = new File(savePath + photoName);
        if (filePic.exists()) {
            filePic.delete();
        }
        try {
            filePic.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(filePic);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // Written as JPEG at quality 100. The file is returned even if creating it or writing
            // fails, because both exceptions are only printed.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filePic;
    }

    public static String getSDPath() {
        File sdDir = null;
        // Returns the external storage path only when the state is mounted, otherwise null.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir == null ? null : sdDir.toString();
    }

    /**
     * Saves a server file name against the merchant. The parameter i is sent as the Flag field,
     * and uploadFile always passes 1.
     */
    private void savePhoto(String downImageUrls, int i) {
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();

        if (userInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            map.put("merchantUserId", String.valueOf(userInfo.getId()));
            map.put("sysToken", userInfo.getSysToken());
            map.put("userType", String.valueOf(userInfo.getIsService()));
            map.put("Flag", String.valueOf(i));
            map.put("Open_pics", downImageUrls);
            VolleyRequest.RequestPost(this, "http://www.shop-server.example/api/merchant/set-merchantPics", "savePhoto", map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean gives false when the key is missing, so a reply without it
                        // shows the server's info message. An unparsable reply shows nothing.
                        if (jsonObject.optBoolean("success")) {
                            Toast.makeText(ShopLicenceActivity.this, "照片上传成功", Toast.LENGTH_SHORT).show();
                        } else {
                            String msg = jsonObject.optString("info");
                            Toast.makeText(ShopLicenceActivity.this, msg, Toast.LENGTH_SHORT).show();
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


    private void setProgressBar() {
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);
        progressBar.setMessage("图片正在上传 ...");
        // Spinner style. The progress values of 0 to 100 set by the upload callback are stored on
        // the dialog.
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();
    }

}
