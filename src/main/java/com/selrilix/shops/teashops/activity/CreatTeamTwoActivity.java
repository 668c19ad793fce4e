/*
 * Second step of creating a team. It restores the partly filled CreateTeamForm passed as JSON in
 * the intent and lets the user pick or shoot three photos: a business licence, the ID front and
 * the ID back. Each photo goes through a chain of activity results: gallery pick or camera
 * capture, then the system crop activity, then upload. imageUri carries the image file between
 * those steps, and photoType records which of the three slots the upload answer fills. The upload
 * stores the server's saveName in mForm; isValid checks those names before requestOperate posts
 * the whole form. On success the user's team status is saved, CreateSuccessActivity opens, a
 * "createSuccess" bus event is posted and this screen closes.
 */
package com.selrilix.shops.teashops.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.selrilix.shops.teashops.util.BitmapUtils;
import com.selrilix.shops.teashops.util.FileUtils;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.NetUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.hwangjr.rxbus.RxBus;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatTeamTwoActivity extends BaseBusActivity {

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
     * Form state from the previous step. The three image fields hold server saveNames written by
     * uploadFile, and the two text fields are copied from the edit boxes in isValid.
     */
    private CreateTeamForm mForm;
    /**
     * Image target shared by the photo chain. It is set before camera capture or after a gallery
     * pick, given to the crop intent as both input and output, then read by uploadFile.
     */
    private Uri imageUri;
    /**
     * Request codes for startActivityForResult. onActivityResult switches on them to move from
     * pick or capture to crop, and from crop to upload.
     */
    private final int PICTURE_SELECT = 4;
    private final int TAKE_PHOTO = 5;
    private final int CROP_PHOTO = 6;
    /**
     * Set in onViewClicked before the chooser opens, but read only when the upload answer arrives.
     * The slot that is filled is whichever one was tapped last before the response came back.
     */
    private int photoType = 0;//1:营业执照，2：身份证正面，3：身份证反面
    /**
     * Holds the activity so the anonymous permission listeners can pass it to FileProvider.
     */
    private CreatTeamTwoActivity mContext;
    private final String TAG = "CreatTeamTwoActivity";

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_createteam_two;
    }


    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        // The previous step's form arrives as a JSON string extra. Gson returns null for a null
        // string, so a missing extra leaves mForm null.
        String jsonStr = getIntent().getStringExtra("jsonStr");
        Gson gson = new GsonBuilder().serializeNulls().create();
        mForm = gson.fromJson(jsonStr, CreateTeamForm.class);
        mContext = this;
        mTvTitle.setText("创建团队");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_toback, R.id.iv_license, R.id.iv_idcard_front, R.id.iv_idcard_reverse, R.id.tv_submit_btn})
    public void onViewClicked(View view) {
        // Each image slot sets photoType before opening the chooser, because the upload callback
        // later uses it to pick the form field and the ImageView that get the result.
        switch (view.getId()) {
            case R.id.iv_toback:
                finish();
                break;
            case R.id.iv_license:
                photoType = 1;
                choosePhoto(view);
                break;
            case R.id.iv_idcard_front:
                photoType = 2;
                choosePhoto(view);
                break;
            case R.id.iv_idcard_reverse:
                photoType = 3;
                choosePhoto(view);
                break;
            case R.id.tv_submit_btn:
                // isValid also copies the two text fields into mForm, so it must run before
                // requestOperate reads them.
                if (isValid()) {
                    requestOperate();
                }
                break;
        }
    }

    /**
     * 校验输入框
     *
     * @return true 为正确 、false 为错误
     */
    private boolean isValid() {
        // The checks run in form order and stop at the first empty value with a toast. An image
        // field stays empty until its upload succeeds, so a failed upload blocks submission here.
        if (TextUtils.isEmpty(mForm.getCompanyImg())) {
            CommonUtils.showToast("营业执照不能为空");
            return false;
        }
        // The value is trimmed before the check, so a name of only spaces counts as empty. It is
        // written into mForm even when a later check fails.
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
        if (TextUtils.isEmpty(mForm.getIdcardFront())) {
            CommonUtils.showToast("身份证正面照不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mForm.getIdcardReverse())) {
            CommonUtils.showToast("身份证反面照不能为空");
            return false;
        }

        return true;
    }


    /**
     * 选择图片
     *
     * @param view
     */
    @SuppressLint("NewApi")
    private void choosePhoto(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择图片");
        // The item order must match the cases below: index 0 opens the gallery and index 1 the
        // camera. The negative button only closes the dialog.
        final String[] stringItems = {"本地相册", "拍一张照片"};

        builder.setNegativeButton("取消", null);

        builder.setItems(stringItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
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
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 从本地相册选择图片
     */
    private void choseHeadImageFromGallery() {
        // The gallery pick runs only after the external-storage write permission is granted. It
        // then starts ACTION_PICK for any image type and returns under PICTURE_SELECT. A denial
        // does nothing.
        new TedPermission(Myapplication.getApp()).setRationaleMessage("我们需要读写SD卡的权限，用于存放照片。\n" +
                "当 Android 系统请求将写外部存储权限授予 " + Myapplication.getApp().appName + " 时，请选择『允许』。")
                .setRationaleConfirmText("确定")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, PICTURE_SELECT);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> arrayList) {

                    }
                })
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
    }

    /**
     * 使用照相机活动进行拍照
     */
    private void setTakePhoto() {
        // The camera runs only after the CAMERA permission is granted. The denied and settings
        // texts let TedPermission offer a way to the system settings.
        new TedPermission(Myapplication.getApp())
                .setRationaleMessage("我们需要使用您设备上的相机以完成拍照。\n\n当 Android 系统请求将相机权限授予 " + Myapplication.getApp().appName + " 时，请选择『允许』。")
                .setDeniedMessage("如果您不对 " + Myapplication.getApp().appName + " 授予相机权限，您将不能完成拍照。")
                .setRationaleConfirmText("确定")
                .setDeniedCloseButtonText("关闭")
                .setGotoSettingButtonText("设定")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        //创建file对象，用于存储拍照后的图片
                        File outputImage = FileUtils.createImageFile("output_takephoto");

                        // The camera app writes through a content URI from the FileProvider
                        // authority "<package>.fileprovider". The URI is kept in the field because
                        // the result intent does not hand it back.
                        imageUri = FileProvider.getUriForFile(
                                mContext, mContext.getPackageName() + ".fileprovider",
                                outputImage);
                        //此地址可以外部读取
                        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // These flags let the camera app write to the provider URI it receives.
                        takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(takePhotoIntent, TAKE_PHOTO);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> arrayList) {

                    }
                })
                .setPermissions(Manifest.permission.CAMERA)
                .check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // Cancelled or failed results are ignored, so the slot keeps its previous image and can be
        // tapped again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICTURE_SELECT:
                    Uri uri = dataIntent.getData();//用户未选择任何照片时，data为null
                    // The gallery result is resolved to a file path, compressed, and rewritten to
                    // output_takephoto. imageUri is then pointed at that copy, so the crop works
                    // on the app's own file and not on the picked original.
                    File file = new File(FileUtils.getRealFilePath(uri));
                    //原图要压缩一次吗, 压缩到然后再保存
                    //保存文件为 output_takephoto.jpg
                    BitmapUtils.writeBitmapToFile(BitmapUtils.compressToResolution(file, 921600L), "output_takephoto");
                    File outputImage = FileUtils.createImageFile("output_takephoto");

                    imageUri = FileProvider.getUriForFile(
                            mContext, mContext.getPackageName() + ".fileprovider",
                            outputImage);
                    setCropPhoto();
                    break;
                case TAKE_PHOTO:
                    // The camera has already written to imageUri, so cropping can start straight
                    // away.
                    setCropPhoto();//裁剪图片
                    break;
                case CROP_PHOTO:
                    // 上传裁剪后的照片
                    uploadFile(imageUri);
                    break;
                default:
                    break;
            }

        }
    }

    /*
     * 上传文件到服务器
     */
    public void uploadFile(Uri uri) {
        // The URI is resolved to a local file; if that fails, a toast is shown and no request is
        // made. A 200 response is parsed as JSON with url and saveName. saveName goes into the
        // form for submission, and url is shown in the matching ImageView.
        String uploadUrl = "https://www.shop.example/ajaxfileupload";
        File file = getFileByUri(uri);
        if (file == null) {
            CommonUtils.showToast("读取图片失败");
            return;
        }
        NetUtils.uploadFile(this, uploadUrl, file, new GsonResponseHandler<String>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failures are only logged. The slot stays empty, so isValid blocks submission
                // until an upload succeeds.
                Log.d(TAG, "onFailure: " + error_msg);
                Log.d(TAG, "onFailure: " + statusCode);
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                CommonUtils.printErrLog("response::::" + response);
                if (statusCode == 200) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        String url = obj.getString("url");
                        String saveName = obj.getString("saveName");
                        // For example, photoType 2 stores saveName as idcardFront and shows url in
                        // the ID-front view. A missing key throws before any field is set.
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
                            default:
                                break;
                        }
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

    /**
     * 启动裁剪
     */
    private void setCropPhoto() {
        // Input and output are the same imageUri, so the crop overwrites the source file. The
        // result is a 300x300 JPEG returned under CROP_PHOTO.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cropIntent.setDataAndType(imageUri, "image/*");
        cropIntent.putExtra("crop", "true");
        // The manufacturer name is compared without regard to case. Those devices get their own
        // aspect pair; every other device uses 1:1.
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            cropIntent.putExtra("aspectX", 9998);
            cropIntent.putExtra("aspectY", 9999);

        } else {
            cropIntent.putExtra("aspectX", 1);// 裁剪框比例
            cropIntent.putExtra("aspectY", 1);
        }
        cropIntent.putExtra("outputX", 300);// 输出图片大小
        cropIntent.putExtra("outputY", 300);
        cropIntent.putExtra("scale", true);// 设置是否允许拉伸
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("noFaceDetection", false);
        startActivityForResult(cropIntent, CROP_PHOTO);
    }

    @SuppressLint("LongLogTag")
    private File getFileByUri(Uri uri) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(_data=?)" so the path is passed as a bound argument, not
                // spliced into the query.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                // The loop keeps the values of the last matching row. With no rows, index stays 0
                // and the decoded path is used as it is.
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
            //处理呼吸图片的uri地址,使其获取的地址转为真实目录文件
            if (uri.toString().contains("fileprovider")) {
                return FileUtils.createImageFile("output_takephoto");
            } else {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
                // With no cursor or no row, path stays null and null is returned.
                if (actualimagecursor != null && actualimagecursor.moveToFirst()) {
                    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = actualimagecursor.getString(actual_image_column_index);
                }
                if (actualimagecursor != null) {
                    actualimagecursor.close();
                }
                return path != null ? new File(path) : null;
            }
        } else {
            // Unknown schemes are only logged.
            Log.i("CreatTeamTwoActivity", "Uri Scheme:" + uri.getScheme());
        }
        // Unknown schemes return null, which the upload refuses.
        return null;
    }

    /**
     * 网络请求
     */
    private void requestOperate() {
        //1.创建团队
        HashMap<String, String> map1 = new HashMap<>();
        // The user id, token and user type come from the inherited mUserInfo. type is always "1",
        // and the other values come from mForm.
        map1.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        map1.put("sysToken", mUserInfo.getSysToken());
        map1.put("userType", String.valueOf(mUserInfo.getIsService()));
        map1.put("name", mForm.getName());
        map1.put("type", "1");
        map1.put("principal", mForm.getPrincipal());
        map1.put("idcardNo", mForm.getIdcardNo());
        map1.put("storeName", mForm.getStoreName());
        map1.put("companyNo", "54564325324cc34e324");
        map1.put("companyImg", mForm.getCompanyImg());
        // The two ID image names are joined with a comma, for example "front.jpg,back.jpg".
        map1.put("idcardImg", mForm.getIdcardFront() + "," + mForm.getIdcardReverse());

        // 日志中不输出令牌
        HashMap<String, String> logMap = new HashMap<>(map1);
        // A copy is used, so removing the token for the log leaves map1 complete for the request.
        logMap.remove("sysToken");
        CommonUtils.printErrLog("applyAuthMerchant::url::https://www.shop.example/api/merchant/applyAuthMerchant::map::" + logMap);
        // The request is posted with the tag "applyAuthMerchant".
        VolleyRequest.RequestPost(this, "https://www.shop.example/api/merchant/applyAuthMerchant", "applyAuthMerchant", map1, new VolleyInterface() {
            @Override
            public void onMySuccess(String s) {
                CommonUtils.printErrLog("applyAuthMerchant...:" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    // optBoolean gives false when "success" is missing or not a boolean. The else
                    // branch then reads "info", and a missing "info" throws into the catch, which
                    // shows the network-error toast.
                    boolean success = object.optBoolean("success");
                    if (success) {
                        // Status "3" is saved to the session before this screen leaves. The bus
                        // event with tag "createSuccess" tells subscribers, and finish removes
                        // this step from the back stack.
                        mUserInfo.setCTeamStatus("3");//已认证成功，提交审核
                        SessionUtils.getInstance(mActivity).saveLoginUserInfo(mUserInfo);
                        Intent intent = new Intent(mActivity, CreateSuccessActivity.class);
                        startActivity(intent);
                        RxBus.get().post("createSuccess", "");
                        finish();
                    } else {
                        //创建团队不成功
                        Toast.makeText(mActivity, object.getString("info"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMyError(VolleyError volleyError) {

            }
        });

    }
}
