/*
 * Runs the second step of creating a team. It collects a business-license photo, the legal
 * person's name and ID number, and front and back ID-card photos, then submits them together with
 * the form from the previous screen. That form arrives as JSON in the launching intent and is
 * parsed into mForm, which every later step reads and fills. Tapping an image sets photoType and
 * opens a gallery-or-camera dialog; the picker's callback uploads the file, and the upload
 * response stores the server's saved name in mForm and shows the returned image. On submit the
 * fields are validated and posted; on success the saved user info is updated, the success screen
 * opens, an RxBus event is posted and the activity closes.
 */
package com.selrilix.shops.teashops.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.selrilix.shops.Myapplication;
import com.selrilix.shops.R;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.entity.CreateTeamForm;
import com.selrilix.shops.teashops.util.FileUtils;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.ImagePicker;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.NetUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.hwangjr.rxbus.RxBus;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证信息填写页面
 */
public class TeamCreate2Activity extends BaseBusActivity {

    /**
     * Request codes for the gallery pick, camera capture and crop launches started by the helper
     * methods below; onActivityResult does not branch on them.
     */
    private final int PICTURE_SELECT = 4;
    private final int TAKE_PHOTO = 5;
    private final int CROP_PHOTO = 6;
    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_license)
    ImageView mIvLicense;
    @BindView(R.id.et_legal_person)
    EditText mEtLegalPerson;
    @BindView(R.id.et_legal_idnum)
    EditText mEtLegalIdnum;
    @BindView(R.id.iv_idcard_front)
    ImageView mIvIdcardFront;
    @BindView(R.id.iv_idcard_reverse)
    ImageView mIvIdcardReverse;
    @BindView(R.id.tv_submit_btn)
    TextView mTvSubmitBtn;
    /**
     * Form parsed from the intent's JSON. The upload callbacks and isValid write into it, and
     * requestOperate reads every submitted field from it.
     */
    private CreateTeamForm mForm;
    /**
     * Uri of the latest camera output file; setCropPhoto reads it as the crop source and then
     * points it at the crop output.
     */
    private Uri imageUri;
    /**
     * Weak self-reference that isContextNull checks before the camera flow and that the
     * FileProvider call dereferences.
     */
    private WeakReference<TeamCreate2Activity> mContext;
    /**
     * Absolute path of the camera output file, carried across activity recreation by
     * onSaveInstanceState and onRestoreInstanceState.
     */
    private String mFilePath;
    //图片控件的选择类型　1 : 营业执照上传 2 : 身份证正面　3： 身份证反面
    private int photoType = 0;
    /**
     * Created in preInitData; its finish callback hands the chosen file to uploadFile(File), and
     * onActivityResult forwards every result to it.
     */
    private ImagePicker mImagePicker;
    private final String TAG = "TeamCreateTwoActivity";

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_team_create_2;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {

        // The caller must put the first step's form as JSON under the "jsonStr" extra. Fields from
        // it such as name, storeName and address are sent unchanged by requestOperate.
        Intent intent = getIntent();
        String jsonStr = intent.getStringExtra("jsonStr");

        Gson mGson = new GsonBuilder().serializeNulls().create();
        mForm = mGson.fromJson(jsonStr, CreateTeamForm.class);
        mContext = new WeakReference<TeamCreate2Activity>(this);

        mTvTitle.setText("创建团队");
        // Each picked or captured file is uploaded at once. Which image slot it fills is decided
        // by the value of photoType when the upload response arrives.
        mImagePicker = new ImagePicker(this, new ImagePicker.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                Log.e("", "" + outputFile.getAbsolutePath());
                uploadFile(outputFile);
            }
        }, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Single handler for all five bound views. Each image tap sets photoType before opening the
     * dialog, because the later upload response is routed by that value.
     */
    @OnClick({R.id.iv_toback, R.id.iv_license, R.id.iv_idcard_front, R.id.iv_idcard_reverse, R.id.tv_submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toback:
                finish();
                break;
            case R.id.iv_license:
                //营业执照上传
                photoType = 1;
                // The license photo is uploaded without cropping, while both ID-card sides are
                // cropped first.
                mImagePicker.setShouldCrop(false);
                choosePhoto(view);
                break;
            case R.id.iv_idcard_front:
                //身份证正面
                photoType = 2;
                mImagePicker.setShouldCrop(true);
                choosePhoto(view);
                break;
            case R.id.iv_idcard_reverse:
                //身份证反面
                photoType = 3;
                mImagePicker.setShouldCrop(true);
                choosePhoto(view);
                break;
            case R.id.tv_submit_btn:
                // The request is sent only when isValid passes. isValid also copies the trimmed
                // name and ID number into mForm, and requestOperate depends on that.
                if (isValid()) {
                    requestOperate();
                }
                break;
        }
    }

    /**
     * 验证输入的信息是否有效
     */
    private boolean isValid() {
        // Checks run in order and stop at the first failure with a toast: license image, then
        // legal person, then ID number. The ID-card images are not required here. Text is trimmed
        // before the empty check, so "  Li Lei " is stored as "Li Lei", and a field of only spaces
        // becomes "" and fails.
        if (TextUtils.isEmpty(mForm.getCompanyImg())) {
            CommonUtils.showToast("营业执照不能为空");
            return false;
        }
        mForm.setPrincipal(mEtLegalPerson.getText().toString().trim());
        if (TextUtils.isEmpty(mForm.getPrincipal())) {
            CommonUtils.showToast("法人名不能为空");
            return false;
        }
        mForm.setIdcardNo(mEtLegalIdnum.getText().toString().trim());
        if (TextUtils.isEmpty(mForm.getIdcardNo())) {
            CommonUtils.showToast("身份证号不能为空");
            return false;
        }
        return true;
    }

    /**
     * Shows a two-item list: index 0 starts the picker's gallery selection and index 1 its camera
     * capture. The cancel button just closes the dialog.
     */
    private void choosePhoto(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择图片");
        String[] items = new String[]{"本地相册", "拍一张照片"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        mImagePicker.selectPhoto();
                        break;
                    case 1:
                        //拍一张照片
                        mImagePicker.takePhoto();
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * 申请存储权限后从相册选择图片
     */
    private void choseHeadImageFromGallery() {
        // Asks for external-storage write permission, with a rationale naming the app. A gallery
        // pick with request code PICTURE_SELECT starts only after the permission is granted.
        TedPermission tedPermission = new TedPermission(Myapplication.getApp());
        tedPermission.setRationaleMessage("我们需要读写SD卡的权限，用于存放照片。\n当 Android 系统请求将写外部存储权限授予 " + Myapplication.getApp().appName + " 时，请选择『允许』。")
                .setRationaleConfirmText("确定")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
                        intentFromGallery.setType("image/*");
                        startActivityForResult(intentFromGallery, PICTURE_SELECT);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                    }

                }).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera output path so that a result arriving after recreation can still find
        // the file.
        outState.putString("FilePath", mFilePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Fills mFilePath only when it is empty, so a path already set on this instance wins over
        // the saved one.
        if (TextUtils.isEmpty(mFilePath)) {
            mFilePath = savedInstanceState.getString("FilePath");
        }
    }

    /**
     * 设置拍照
     */
    private void setTakePhoto() {
        // Returns early when the weak self-reference is gone, because the FileProvider call below
        // dereferences it.
        if (isContextNull()) {
            return;
        }
        TedPermission tedPermission = new TedPermission(Myapplication.getApp());
        tedPermission.setRationaleMessage("我们需要使用您设备上的相机以完成拍照。\n\n当 Android 系统请求将相机权限授予 " + Myapplication.getApp().appName + " 时，请选择『允许』。")
                .setDeniedMessage("如果您不对 " + Myapplication.getApp().appName + " 授予相机权限，您将不能完成拍照。")
                .setRationaleConfirmText("确定")
                .setDeniedCloseButtonText("关闭")
                .setGotoSettingButtonText("设定")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // getFileByUri maps any fileprovider Uri back to this same fixed file
                        // name, which is how a capture result is found again.
                        File file = FileUtils.createImageFile("output_takephoto.png");
                        mFilePath = file.getAbsolutePath();
                        // The authority is the package name plus ".fileprovider"; getFileByUri
                        // recognizes these Uris by that substring.
                        imageUri = FileProvider.getUriForFile((Context) mContext.get(), mContext.get().getPackageName() + ".fileprovider", file);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The read and write grants let the camera app write into the Uri passed
                        // in EXTRA_OUTPUT.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // 下面这句指定调用相机拍照后的照片存储的路径
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, TAKE_PHOTO);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                    }

                }).setPermissions(Manifest.permission.CAMERA)
                .check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the picker without a requestCode check, including results for the
        // codes this activity launches itself.
        mImagePicker.attachToActivityForResult(requestCode, resultCode, data);
    }

    public void uploadFile(File fileUri) {
        // Posts the file to the upload endpoint. A failure is only logged, and mForm and the image
        // views stay unchanged.
        NetUtils.uploadFile(this, "https://www.shop-api.example/ajaxfileupload", fileUri, new GsonResponseHandler<String>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.d(TAG, "onFailure: " + error_msg);
                Log.d(TAG, "onFailure: " + statusCode);
            }

            @Override
            public void onSuccess(int statusCode, String response) {

                CommonUtils.printErrLog("response::::" + response);
                // Only a 200 response is parsed, and it must contain both "url" and "saveName". If
                // either is missing, getString throws, the exception is caught and nothing is
                // stored.
                if (statusCode == 200) {
                    try {
                        JSONObject json = new JSONObject(response);
                        String url = json.getString("url");
                        String saveName = json.getString("saveName");

                        // saveName goes into the form for submission, while url is only used for
                        // display. photoType 1, 2 and 3 fill the license, ID front and ID back;
                        // any other value stores nothing.
                        switch (photoType) {
                            case 1:
                                mForm.setCompanyImg(saveName);
                                ImageUtil.setImage(mIvLicense, url);
                                break;
                            case 2:
                                mForm.setIdcardFront(saveName);
                                ImageUtil.setImage(mIvIdcardFront, url);
                                break;
                            case 3:
                                mForm.setIdcardReverse(saveName);
                                ImageUtil.setImage(mIvIdcardReverse, url);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                //当前上传的进度
            }
        });
    }

    /**
     * This does the same as the File overload, but first resolves the Uri to a file. If
     * getFileByUri returns null, nothing is uploaded.
     */
    public void uploadFile(Uri uri) {
        File file = getFileByUri(uri);
        if (file == null) {
            CommonUtils.showToast("读取图片失败");
            return;
        }
        NetUtils.uploadFile(this, "https://www.shop-api.example/ajaxfileupload", file, new GsonResponseHandler<String>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.d(TAG, "onFailure: " + error_msg);
                Log.d(TAG, "onFailure: " + statusCode);
            }

            @Override
            public void onSuccess(int statusCode, String response) {

                CommonUtils.printErrLog("response::::" + response);
                if (statusCode == 200) {
                    try {
                        JSONObject json = new JSONObject(response);
                        String url = json.getString("url");
                        String saveName = json.getString("saveName");

                        // Routing here matches the File overload: the current photoType picks the
                        // slot that gets saveName and url.
                        switch (photoType) {
                            case 1:
                                mForm.setCompanyImg(saveName);
                                ImageUtil.setImage(mIvLicense, url);
                                break;
                            case 2:
                                mForm.setIdcardFront(saveName);
                                ImageUtil.setImage(mIvIdcardFront, url);
                                break;
                            case 3:
                                mForm.setIdcardReverse(saveName);
                                ImageUtil.setImage(mIvIdcardReverse, url);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                //当前上传的进度
            }
        });
    }

    /**
     * Crops the image at imageUri into output_image.jpg at the external storage root, then
     * launches the crop action with request code CROP_PHOTO.
     */
    private void setCropPhoto() {
        // The source Uri is kept aside because imageUri is reassigned to the output file just
        // below.
        Uri oldUri = imageUri;
        try {
            File file = new File(Environment.getExternalStorageDirectory(), "output_image.jpg");
            // Any earlier output file is deleted and an empty one created. If this throws,
            // imageUri keeps its old value, so the crop target equals its source.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            imageUri = Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(oldUri, "image/*");
        intent.putExtra("crop", "true");
        // Non-Huawei devices get a 1:1 aspect ratio; Huawei devices get a different pair of
        // values.
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("scale", true);//黑边
        // With return-data false and EXTRA_OUTPUT set, the crop activity is asked to write the
        // result to the file rather than return a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //设置输出格式为JPEG
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * Resolves a file or content Uri to a local File. Returns null when no path is found or the
     * scheme is neither of the two.
     */
    private File getFileByUri(Uri mImageUri) {
        String picPath = null;
        int id = 0;
        if (ContentResolver.SCHEME_FILE.equals(mImageUri.getScheme())) {
            picPath = mImageUri.getEncodedPath();
            if (picPath != null) {
                picPath = Uri.decode(picPath);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                // Looks up MediaStore image rows whose DATA column equals the decoded path, passed
                // as a selection argument.
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{picPath}, null);
                cur.moveToFirst();
                // When several rows match, the loop keeps the last row's id and path; when none
                // match, picPath stays the decoded path.
                while (!cur.isAfterLast()) {   //让游标不在数据库的最后一条记录时一直进行循环
                    id = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    picPath = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    cur.moveToNext();
                }
                cur.close();
                if (id != 0) {
                    Uri uri = Uri
                            .parse("content://media/external/images/media/" + id);
                }
            }
            if (picPath != null) {
                return new File(picPath);
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(mImageUri.getScheme())) {
            // Any content Uri whose text contains "fileprovider" is treated as setTakePhoto's
            // camera output and mapped to that same named file without a query.
            if (mImageUri.toString().contains("fileprovider")) {
                return FileUtils.createImageFile("output_takephoto.png");
            } else {
                // Other content Uris are resolved by reading the DATA column of their first row.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(mImageUri, proj, null,
                        null, null);
                String imagePath = null;
                // With no cursor or no row found, imagePath stays null and null is returned.
                if (cursor != null && cursor.moveToFirst()) {
                    imagePath = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                if (cursor != null) {
                    cursor.close();
                }
                return imagePath != null ? new File(imagePath) : null;
            }
        } else {
            // Schemes other than file and content are logged and lead to null.
            Log.i(TAG, "Uri Scheme:" + mImageUri.getScheme());
        }
        return null;
    }

    /**
     * 提交创建团队 信息
     */
    private void requestOperate() {

        // Builds the POST parameters from the mUserInfo session values, the fixed type "1", and
        // the form. Required fields are always added; optional ones only when non-empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        map.put("sysToken", mUserInfo.getSysToken());
        map.put("userType", String.valueOf(mUserInfo.getIsService()));
        map.put("name", mForm.getName());
        map.put("type", "1");
        map.put("principal", mForm.getPrincipal());
        if (!TextUtils.isEmpty(mForm.getIdcardNo())) {
            map.put("idcardNo", mForm.getIdcardNo());
        }
        map.put("storeName", mForm.getStoreName());
        map.put("companyNo", "54564325324cc34e324");
        map.put("companyImg", mForm.getCompanyImg());
        // Both ID-card images are sent as one comma-joined value, and only when both are present.
        // For example, front "f.png" and back "b.png" give "f.png,b.png"; if either is missing the
        // key is left out.
        if (!TextUtils.isEmpty(mForm.getIdcardFront())
                && !TextUtils.isEmpty(mForm.getIdcardReverse())) {
            map.put("idcardImg", mForm.getIdcardFront() + "," + mForm.getIdcardReverse());
        }
        if (!TextUtils.isEmpty(mForm.getProvince())) {
            map.put("province", mForm.getProvince());
        }
        if (!TextUtils.isEmpty(mForm.getCity())) {
            map.put("city", mForm.getCity());
        }
        if (!TextUtils.isEmpty(mForm.getArea())) {
            map.put("area", mForm.getArea());
        }
        if (!TextUtils.isEmpty(mForm.getAddress())) {
            map.put("address", mForm.getAddress());
        }

        CommonUtils.printErrLog("applyAuthMerchant::url::https://www.shop-api.example/api/merchant/applyAuthMerchant");
        VolleyRequest.RequestPost(this, "https://www.shop-api.example/api/merchant/applyAuthMerchant", "applyAuthMerchant", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {

                CommonUtils.printErrLog("applyAuthMerchant...:" + result);

                try {
                    JSONObject object = new JSONObject(result);
                    // A true "success" sets the team status to "0" and saves the user info before
                    // moving on. A false or missing flag shows the server's "info" text.
                    if (object.optBoolean("success")) {

                        //刷新状态，跳转至创建成功页面
                        mUserInfo.setCTeamStatus("0");
                        SessionUtils.getInstance(mActivity).saveLoginUserInfo(mUserInfo);

                        Intent intent = new Intent(mActivity, CreateSuccessActivity.class);
                        startActivity(intent);
                        // Posts an empty payload under the "createSuccess" tag on RxBus before
                        // this screen finishes.
                        RxBus.get().post("createSuccess", "");
                        finish();
                    } else {
                        // If "info" is absent, getString throws and control reaches the catch
                        // below, which shows the generic network-error toast.
                        Toast.makeText(mActivity, object.getString("info"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    /**
     * 判空mContext
     */
    private boolean isContextNull() {
        // True when the reference was never set or its activity has been garbage collected.
        return mContext == null || mContext.get() == null;
    }

}
