/*
 * Manages a merchant's photo list in a grid, backed by a server copy. On start it fetches the
 * list. Tapping a filled cell opens a viewer, tapping past the last photo opens a gallery or
 * camera menu, and a long press deletes a photo after confirmation. A picked or taken image is
 * cropped into one fixed file on external storage, uploaded, and its returned URL appended. After
 * each add or delete, the whole list is comma-joined and posted so it replaces the server's set.
 * mImageUrls is the shared list that the grid handlers read and the fetch replaces, while imageUri
 * carries the crop target across activity results, which are routed by PICTURE_SELECT, TAKE_PHOTO
 * and CROP_PHOTO.
 */
package com.selrilix.shops.activity.personal.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.PhotoViewActivity;
import com.selrilix.shops.adapter.ShopPhtoGridViewAdapter;
import com.selrilix.shops.constant.FileConstant;
import com.selrilix.shops.entity.DownLoadImageUrls;
import com.selrilix.shops.entity.UserInfo;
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

public class HomeBgActivity extends AppCompatActivity implements View.OnClickListener {


    private LinearLayout line_backe_image;
    private TextView headtitle;

    private GridView gridview_image;
    private ShopPhtoGridViewAdapter mAdapter;
    private Uri imageUri;
    /**
     * Merchant ID taken from the session in initData. It stays 0 when no user is logged in, and
     * loadPhoto then builds its folder path with 0.
     */
    private int mHomeId;
    /**
     * Spinner shown by savePhoto and dismissed in its callbacks. onDestroy sets it to null, which
     * is why those callbacks check for null before dismissing.
     */
    private ProgressDialog progressBar;
    private MyOkHttp mMyOkHttp = new MyOkHttp();
    private String TAG = "HomeBg";
    /**
     * 图片来源的文本
     */
    private String[] mListText = new String[]{"亲，您一共可以上传3张照片","从相册选择", "拍一张","取消"};
    /**
     * Type flag handed to every adapter built here and to savePhoto; it is 1 throughout this
     * activity.
     */
    private int mPhotoType = 1;
    /**
     * The list the grid shows. A successful fetch can swap in a different list object, so an
     * adapter built earlier may still hold the old one, and setdata then rebuilds it.
     */
    private List<String> mImageUrls = new ArrayList<>();


    // 从相册中选择
    private static final int PICTURE_SELECT = 1;
    // 拍照
    private static final int TAKE_PHOTO = 2;
    // 剪裁
    private static final int CROP_PHOTO = 3;
    private String mPath;

    /**
     * The order matters. initData sets mHomeId before loadPhoto builds its path, and initView
     * creates the views setListener attaches to. setProgressBar must run before any savePhoto
     * call, and loadPhoto starts the request whose callback replaces the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_bg);
        initData();
        initView();
        setListener();
        setProgressBar();
        loadPhoto();
    }

    /**
     * Dismissing a dialog that is still showing avoids leaking its window once the activity is
     * gone. Nulling the field makes later network callbacks skip their dismiss.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter = null;
        }
        if (progressBar != null) {
            if (progressBar.isShowing()) {
                progressBar.dismiss();
            }
            progressBar = null;
        }
    }

    /**
     * Without a logged-in user mHomeId keeps its default of 0.
     */
    private void initData() {
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (loginUserInfo != null) {
            mHomeId = loginUserInfo.getMerchantId();
        }

    }

    private void initView() {
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("设置首页背景");

        //初始化GridView
        gridview_image = (GridView) findViewById(R.id.gv_homebg_image);
        // The adapter starts on the empty list, so the grid shows no photos until requestPhoto's
        // success callback runs setdata.
        mAdapter = new ShopPhtoGridViewAdapter(HomeBgActivity.this, mImageUrls, mPhotoType);
        gridview_image.setAdapter(mAdapter);

    }

    private void loadPhoto() {

        // With FILE_IMAGE_DIR "D" and merchant 42, the path is "D/42/shopphoto".
        mPath = FileConstant.FILE_IMAGE_DIR + "/" + mHomeId + "/shopphoto";
        mListText[0] = "亲，您一共可以上传3张照片";
        File file = new File(mPath);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders, so the nested per-merchant path
            // works on first use.
            file.mkdirs();
        }
        Log.d(TAG, "本地无照片，进行网络请求图片");
        //本地无图片，进行网络请求
        requestPhoto();

    }

    /**
     * Cancelable, so the back key can dismiss the spinner while a save is still running.
     */
    private void setProgressBar() {
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);
        progressBar.setMessage("操作正在进行 ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        line_backe_image.setOnClickListener(this);
        // Positions at or past mImageUrls.size() are cells beyond the photos and open the source
        // menu; lower positions open the viewer. For example, with 2 URLs, positions 0 and 1 open
        // the viewer and position 2 opens the menu. With an empty list every tap opens the menu.
        gridview_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "position: " + position);
                if (mImageUrls != null && mImageUrls.size() > 0) {
                    Log.d(TAG, "mImageUrls.size(): " + mImageUrls.size());
                    if (position > mImageUrls.size() - 1) {
                        showPopMenu(view);
                    } else {
                        startActivity(PhotoViewActivity.createIntent(HomeBgActivity.this, mImageUrls.get(position)));
                    }
                } else {
                    showPopMenu(view);
                }

            }
        });
        // Only positions holding a photo can be deleted. Returning true consumes the long press,
        // so the click handler does not also fire.
        gridview_image.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mImageUrls != null && mImageUrls.size() > 0) {
                    Log.d(TAG, "mImageUrls.size(): " + mImageUrls.size());
                    if (position <= mImageUrls.size() - 1) {
                        deletePhoto(position);
                    }
                }
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            default:

                break;
        }
    }


    /**
     * The position is captured when the long press happens and used when the user confirms. The
     * local list is changed right away, whatever the server's answer to the save.
     */
    private void deletePhoto(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeBgActivity.this);
        builder.setTitle("删除照片");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // remove(int) removes by index, not by value.
                mImageUrls.remove(position);

                // The join adds a trailing comma that is then trimmed: ["a","b"] gives "a,b," and
                // then "a,b".
                String imagePaths = "";
                for (String path : mImageUrls) {
                    imagePaths += path + ",";
                }
                // Deleting the last photo leaves an empty string, which is still saved so the
                // server list is cleared too.
                if (imagePaths.length() > 0) {
                    imagePaths = imagePaths.substring(0, imagePaths.length() - 1);
                }
                savePhoto(imagePaths, mPhotoType);

                // updateData gives the adapter the edited list, and notifyDataSetChanged redraws
                // the grid.
                if (mAdapter != null) {
                    //刷新
                    mAdapter.updateData(mImageUrls);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter = new ShopPhtoGridViewAdapter(HomeBgActivity.this, mImageUrls, mPhotoType);
                    mAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 请求照片资源
     */
    private void requestPhoto() {
        // The session user supplies the merchant, user, token and user-type fields. Without a user
        // no request is sent and only a toast appears.
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (loginUserInfo != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));//商家ID
            params.put("merchantUserId", String.valueOf(loginUserInfo.getId()));//商家下用户ID
            params.put("sysToken", loginUserInfo.getSysToken());//平台令牌(动态码)
            params.put("userType", String.valueOf(loginUserInfo.getIsService()));//商家用户类型
            VolleyRequest.RequestPost(HomeBgActivity.this, "https://www.shops-server.example/api/merchantUser/get-merchantUserPic", "shopphoto", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    //后台下发照片路径数据，提取完成后更新，或者添加
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    DownLoadImageUrls downLoadImageUrls = gson.fromJson(result, DownLoadImageUrls.class);
                    // A parse that yields null, or success false, shows a toast and leaves the
                    // grid untouched.
                    if (downLoadImageUrls != null && downLoadImageUrls.isSuccess()) {
                        // Null or empty server data keeps the current list, but setdata still
                        // rebuilds the adapter.
                        if (downLoadImageUrls.getData() != null && downLoadImageUrls.getData().size() > 0) {
                            mImageUrls = downLoadImageUrls.getData();
                        }

                        setdata();
                    } else {
                        Toast.makeText(HomeBgActivity.this, "后台下发图片失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(HomeBgActivity.this, "网络请求图片失败", Toast.LENGTH_LONG).show();
                }
            });

        } else {
            Log.d(TAG, "获取userInfo失败，无法发起网络请求");
            Toast.makeText(HomeBgActivity.this, "获取userInfo失败，无法发起网络请求", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 设置GridView数据
     */
    private void setdata() {
        //初始化GridView
        mAdapter = new ShopPhtoGridViewAdapter(HomeBgActivity.this, mImageUrls, mPhotoType);
        // A fresh adapter is attached because mImageUrls may now be a different list object than
        // the one the old adapter holds.
        gridview_image.setAdapter(mAdapter);
    }

    /**
     * 弹出底部菜单
     */
    private void showPopMenu(View view) {
        // The popup reports a result code that is matched against PICTURE_SELECT and TAKE_PHOTO.
        // Any other code, such as cancel, does nothing.
        new ChosePhotoPopupWindow(this, new ChosePhotoPopupWindow.ResultListener() {
            @Override
            public void onResultChanged(int resultCode) {
                switch (resultCode) {
                    case PICTURE_SELECT://从相册中选取
                        choseHeadImageFromGallery();
                        break;
                    case TAKE_PHOTO://拍照
                        setTakePhoto();
                        break;
                    default:

                        break;
                }
            }
        }, view, mListText);
    }

    /**
     * 从相册中选取
     */
    private void choseHeadImageFromGallery() {
        // The picker returns the chosen image's Uri in the result intent, handled under
        // PICTURE_SELECT in onActivityResult.
        Intent intentPick = new Intent(Intent.ACTION_PICK);
        intentPick.setType("image/*");
        startActivityForResult(intentPick, PICTURE_SELECT);
    }

    /**
     * 拍照
     */
    private void setTakePhoto() {
        // 创建File对象，用于存储拍照后的图片
        File outputImage = new File(Environment.getExternalStorageDirectory(), "output_image.jpg");
        // The same output_image.jpg is reused for every capture and crop. Deleting and recreating
        // it leaves an empty file for the camera to write into. On an IOException nothing is
        // launched and imageUri keeps its previous value.
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
            // imageUri now names the capture file, which the TAKE_PHOTO result crops into itself.
            imageUri = Uri.fromFile(outputImage);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, TAKE_PHOTO);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the full comma-joined URL list, which becomes the server's photo set. The progress
     * dialog is dismissed in the success branch and on a network error.
     */
    private void savePhoto(String imagePaths, int mPhotoType) {
        progressBar.show();
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (loginUserInfo != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
            params.put("sysToken", loginUserInfo.getSysToken());
            params.put("userType", String.valueOf(loginUserInfo.getIsService()));
            // Comma-joined URLs; after the last photo is deleted this is an empty string.
            params.put("pics", imagePaths);//照片地址
            Log.d(TAG, "savePhoto: " + "https://www.shops-server.example/api/merchantUser/set-merchantUserPics" + params);
            VolleyRequest.RequestPost(HomeBgActivity.this, "https://www.shops-server.example/api/merchantUser/set-merchantUserPics", "savePhoto", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject != null && jsonObject.optBoolean("success")) {
                            if (progressBar != null && progressBar.isShowing()) {
                                progressBar.dismiss();
                                progressBar.cancel();
                            }
                            // optString returns an empty string when "info" is absent, so the
                            // toast may be blank.
                            String info = jsonObject.optString("info");
                            Toast.makeText(HomeBgActivity.this, info, Toast.LENGTH_SHORT).show();
                            Toast.makeText(HomeBgActivity.this, info, Toast.LENGTH_SHORT).show();

                        } else {
                            String info = jsonObject.optString("info");
                            Toast.makeText(HomeBgActivity.this, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onMyError(VolleyError error) {
                    if (progressBar != null && progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                    Toast.makeText(HomeBgActivity.this, "网络请求失败，照片未保存", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    if (imageUri != null) {
                        // For a camera shot, the crop source and its output are both the capture
                        // file in imageUri.
                        setCropPhoto(imageUri);
                    }

                }
                break;
            case PICTURE_SELECT://图库的相片
                if (resultCode == RESULT_OK) {
                    // The crop reads the gallery image and writes to a separate local file held
                    // in imageUri.
                    Uri pickedUri = data.getData();
                    imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "output_image.jpg"));
                    String picurl = pickedUri.getPath();
                    Log.d(TAG, "选择图片后的路径为" + picurl);
                    if (pickedUri != null) {
                        setCropPhoto(pickedUri);
                    }


                }

                break;
            case CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    if (imageUri != null) {
                        String picurl = imageUri.getPath();
                        Log.d(TAG, "选择图片后的路径为" + picurl);
                        // imageUri holds the crop output written by setCropPhoto, which is the
                        // file sent to the server.
                        uploadFile(imageUri);
                    }


                }
                break;
            default:
                break;
        }
    }

    /**
     * 剪裁图片，结果写入imageUri
     */
    private void setCropPhoto(Uri sourceUri) {
        // Launches a crop activity through an intent action string and expects RESULT_OK back
        // under CROP_PHOTO. The output always goes to the current imageUri, so callers must set
        // imageUri before calling this.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // One manufacturer, matched case-insensitively, gets a different aspect pair; every other
        // device gets 1:1, a square crop.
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
     * 上传图片
     *
     * @param imageUri 图片路径
     */
    public void uploadFile(Uri imageUri) {
        // Resolves the Uri to a File first; if that fails, a toast is shown and nothing is
        // uploaded.
        PermissionUtils.verifyStoragePermissions(HomeBgActivity.this);
        String url = "https://www.shops-server.example/ajaxfileupload";
        File file = getFileByUri(imageUri);
        if (file == null) {
            Toast.makeText(HomeBgActivity.this, "读取图片失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // onFailure only logs, so the list and the grid stay as they were.
        NetUtils.uploadFile(this, url, file, new GsonResponseHandler<String>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.d(TAG, "onFailure: " + error_msg);
                Log.d(TAG, "onFailure: " + statusCode);

            }

            @Override
            public void onSuccess(int statusCode, String response) {
                Log.d(TAG, "onSuccess: " + response);
                // Only status 200 is handled. The body must be JSON with a "url" field; getString
                // throws when it is missing, the catch logs it, and nothing is added.
                if (statusCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String url = jsonObject.getString("url");
                        // A URL already in the list is not added a second time, but the list is
                        // still saved below.
                        if (mImageUrls != null && !mImageUrls.contains(url)) {
                            mImageUrls.add(url);
                            if (mAdapter != null) {
                                //刷新
                                mAdapter.updateData(mImageUrls);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter = new ShopPhtoGridViewAdapter(HomeBgActivity.this, mImageUrls, mPhotoType);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        //调用接口保存照片地址
                        String paths = "";
                        for (String imagePath : mImageUrls) {
                            paths += imagePath + ",";
                        }
                        if (paths.length() > 0) {
                            paths = paths.substring(0, paths.length() - 1);
                            savePhoto(paths, mPhotoType);
                        }

                        savePhoto(paths, mPhotoType);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
            }
        });
    }

    /**
     * 根据Uri获取文件
     */
    private File getFileByUri(Uri contentUri) {
        String path = null;
        if ("file".equals(contentUri.getScheme())) {
            path = contentUri.getEncodedPath();
            if (path != null) {
                // Decoding turns escapes back into characters, for example %20 into a space, so
                // the path matches the stored data column.
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(DATA=?)" so that the path is bound as an argument rather
                // than pasted into the query.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                // When several rows match, the last row's path wins. With no rows, or no cursor,
                // the decoded path is kept.
                if (cur != null) {
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                        dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        path = cur.getString(dataIdx);
                    }
                    cur.close();
                }
                if (index != 0) {
                    Uri.parse("content://media/external/images/media/" + index);
                }
            }
            // For a file Uri this is null only when the Uri has no encoded path.
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(contentUri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            // Only the first row's DATA value is read. getColumnIndexOrThrow throws
            // IllegalArgumentException if the column is absent, and with no rows path stays null,
            // so the method returns null.
            Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            if (path != null) {
                return new File(path);
            }
        } else {
            // Any other scheme is only logged and falls through to return null.
            Log.i(TAG, "Uri Scheme:" + contentUri.getScheme());
        }
        return null;
    }
}
