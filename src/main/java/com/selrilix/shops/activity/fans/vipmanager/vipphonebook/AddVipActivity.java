/*
 * Shows a form for adding one customer and sends it to the shop API when the save button is
 * tapped. onCreate records today's date and calls initUI, which binds every field and routes all
 * taps to onClick. The avatar takes several steps: a popup chooses the gallery or the camera,
 * onActivityResult sends the picture to the system cropper, and the cropped file is uploaded so
 * its URL can be saved. The group row fetches the merchant's groups from the server before showing
 * a picker. Saving runs isValid first and then AddVipJson. The steps share state through imageUri,
 * wxPicUrl, mbasicInfo and mGroupId.
 */
package com.selrilix.shops.activity.fans.vipmanager.vipphonebook;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.dialog.Bulletinmenu;
import com.selrilix.shops.entity.PhotoInfo;
import com.selrilix.shops.entity.UserBasicInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.entity.VipGroupInfo;
import com.selrilix.shops.popupwindow.ChooseAddressPopupWindow;
import com.selrilix.shops.popupwindow.ChosePhotoPopupWindow;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.DateUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.VerifyUtil;
import com.selrilix.shops.util.network.NetUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.RoundedImageView;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增会员
 */
public class AddVipActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Each form field becomes one request key in AddVipJson. mSex, mBirstday, mAddress, mHYDJ and
     * mGroup are TextViews that are filled by pickers rather than typed into.
     */
    private EditText vipNC, beiZm, vipJF;
    private TextView mAddress;
    private TextView mBirstday;
    private EditText mCard;
    private EditText vipNam;
    private EditText mPhone;
    private TextView mSex;
    private EditText mBeiZ;
    private EditText mWx;
    private EditText mQQ;
    private EditText mAlipay;
    private EditText mEmail;
    private TextView mHYDJ;
    private TextView mGroup;
    /**
     * Set once in onCreate as yyyy-MM-dd, for example 2020-01-31. It is shown as the join date and
     * sent as concernTimeStr.
     */
    private String mNowData = "";

    /**
     * Handed to ChosePhotoPopupWindow. In showPopMenu, state 1 opens the gallery, state 2 opens
     * the camera, and any other state does nothing.
     */
    private String[] mListText = {"请选择要上传的照片", "从相册选择", "拍一张", "取消"};
    //头像图片
    private RoundedImageView imaHead;


    //选图
    private static final int PICTURE_SELECT = 1;
    //拍照
    private static final int TAKE_PHOTO = 2;
    //缩放
    private static final int CROP_PHOTO = 3;

    /**
     * Carried between activity results. setTakePhoto sets it before the camera starts, and a
     * gallery result replaces it. setCropPhoto then points it at crop_image.jpg, so when
     * CROP_PHOTO arrives it names the cropped file.
     */
    private Uri imageUri;
    /**
     * Written only by the upload callback, so it stays null until an upload returns status 200.
     */
    private String wxPicUrl;    //上传后的头像地址
    /**
     * Holds the ids already present in groupList so that repeated fetches skip duplicates. Both
     * lists only grow while the activity lives.
     */
    private List<Integer> groupListIds = new ArrayList<>();      //分组的ID
    private List<VipGroupInfo> groupList = new ArrayList<>();        //分组列表
    /**
     * Replaced by each successful getBasicInfo response. setDialoGroup builds its picker from this
     * object's group list.
     */
    private UserBasicInfo mbasicInfo = null;
    /**
     * Stays 0 until a group is chosen in setDialoGroup.
     */
    private int mGroupId;
    /**
     * The raw "data" string from the last successful basic-info response, before Gson parses it.
     */
    private String baseInfoData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vip);

        // The date is computed once, so a form left open past midnight still sends the day it was
        // opened.
        mNowData = DateUtils.getNowTime("yyyy-MM-dd");

        initUI();
    }

    private void initUI() {
        ((TextView) findViewById(R.id.headtitle)).setText("新增客户");

        TextView addvip = (TextView) findViewById(R.id.tv_add_recommend);
        addvip.setVisibility(View.VISIBLE);
        addvip.setText("保存");

        addvip.setOnClickListener(this);

        View back = findViewById(R.id.line_backe_image);
        back.setOnClickListener(this);
        //头像
        imaHead = (RoundedImageView) findViewById(R.id.image_logo);
        imaHead.setOnClickListener(this);
        vipNC = (EditText) findViewById(R.id.edt_addvip_vipnicheng);
        beiZm = (EditText) findViewById(R.id.edt_addvip_beizhuming);
        mCard = (EditText) findViewById(R.id.edt_addvip_card);
        vipNam = (EditText) findViewById(R.id.edt_addvip_vipname);
        mPhone = (EditText) findViewById(R.id.edt_addvip_phone);
        mBeiZ = (EditText) findViewById(R.id.edt_addvip_beizhu);
        vipJF = (EditText) findViewById(R.id.edt_addvip_vipjif);
        mSex = (TextView) findViewById(R.id.tv_addvip_sex);

        mBirstday = (TextView) findViewById(R.id.tv_addvip_birstday);

        // Birthday selection is handled by DateUtils.tvDatePick on mBirstday. onClick has no
        // birthday case.
        DateUtils.tvDatePick(this, mBirstday, false);
        mAddress = (TextView) findViewById(R.id.tv_addvip_address);
        mWx = (EditText) findViewById(R.id.edt_addvip_wx);
        mQQ = (EditText) findViewById(R.id.edt_addvip_qq);
        mAlipay = (EditText) findViewById(R.id.edt_addvip_alipay);
        mEmail = (EditText) findViewById(R.id.edt_addvip_email);
        mHYDJ = (TextView) findViewById(R.id.tv_addvip_hydj);
        mGroup = (TextView) findViewById(R.id.tv_addvip_group);

        TextView mCongerCostomer = (TextView) findViewById(R.id.tv_addvip_chengweihy);
        // The join date is display-only and is filled from mNowData.
        mCongerCostomer.setText(mNowData);


        findViewById(R.id.rll_addvip_sex).setOnClickListener(this);
        RelativeLayout birstday = (RelativeLayout) findViewById(R.id.rll_addvip_birstday);
        birstday.setOnClickListener(this);
        View address = findViewById(R.id.rll_addvip_address);
        address.setOnClickListener(this);
        findViewById(R.id.rll_addvip_hydj).setOnClickListener(this);
        findViewById(R.id.rll_addvip_group).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as a cancel, leaves the avatar and wxPicUrl
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICTURE_SELECT://打开相册之后的操作
                    // The content Uri returned by the picker becomes the input to the crop step.
                    imageUri = data.getData();
                    imageUri.getPath();
                    if (imageUri != null) {
                        setCropPhoto();
                    }
                    break;
                case TAKE_PHOTO://拍完照后的操作
                    // The camera wrote to the file whose Uri setTakePhoto stored before launching
                    // it, so the result intent is not read.
                    if (imageUri != null) {
                        setCropPhoto();
                    }
                    break;
                // The cropped image was written to imageUri, so the avatar is refreshed from that
                // Uri and uploaded.
                case CROP_PHOTO:
                    if (imageUri != null) {
                        imageUri.getPath();
                        imaHead.setImageURI(imageUri);
                        uploadFile(imageUri);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks the system crop activity to crop imageUri and write the result to crop_image.jpg, held
     * in imageUri, so the CROP_PHOTO result can show imageUri without reading any returned data.
     */
    private void setCropPhoto() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("scale", true);// 去黑边
        // Devices whose manufacturer is reported as huawei get their own aspect pair. All other
        // devices get 1:1.
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            intent.putExtra("aspectX", 9998);//输出是X方向的比例
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1); //输出是X方向的比例
            intent.putExtra("aspectY", 1);
        }
        // The output is a file of its own, so a gallery pick is not overwritten.
        imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop_image.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CROP_PHOTO);// 启动裁剪程序
    }

    /**
     * Uploads the cropped avatar; the URL that comes back is what the save sends as "wxPic".
     */
    private void uploadFile(Uri uri) {
        // The File is built from uri.getPath(), so the Uri must be a file Uri. The crop output
        // always is one, because setCropPhoto builds it with Uri.fromFile.
        NetUtils.uploadFile(this, "https://www.shop-api.example/ajaxfileupload", new File(uri.getPath()), new GsonResponseHandler<String>() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // Only status 200 is parsed. The response is read as a PhotoInfo and its url is
                // kept. Any other code leaves wxPicUrl as it was.
                if (statusCode == 200) {
                    wxPicUrl = new GsonBuilder().serializeNulls().create().fromJson(response, PhotoInfo.class).getUrl();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failure only shows a toast. wxPicUrl keeps its previous value, which is null
                // or the URL of an earlier upload.
                Toast.makeText(AddVipActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 判断选择
     */
    private boolean isValid() {
        // Checks run in a fixed order, and the first empty or malformed field shows its toast and
        // stops the save. The user therefore sees one message at a time. The avatar is not
        // checked, so a save can go ahead without one.
        if (TextUtils.isEmpty(vipNC.getText().toString())) {
            Toast.makeText(this, "客户名称不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (TextUtils.isEmpty(beiZm.getText().toString())) {
            Toast.makeText(this, "备注名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (TextUtils.isEmpty(mCard.getText().toString())) {
            Toast.makeText(this, "卡号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (TextUtils.isEmpty(vipNam.getText().toString())) {
            Toast.makeText(this, "客户姓名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (TextUtils.isEmpty(mPhone.getText().toString())) {
            Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The phone format is checked with CommonUtils.isPhone only after the field is known to be
        // non-empty.
        if (!CommonUtils.isPhone(mPhone.getText().toString())) {
            Toast.makeText(this, "请输入正确的联系电话", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (TextUtils.isEmpty(mBeiZ.getText().toString())) {
            Toast.makeText(this, "备注不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (TextUtils.isEmpty(vipJF.getText().toString())) {
            Toast.makeText(this, "客户积分不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (TextUtils.isEmpty(mSex.getText().toString())) {
            Toast.makeText(this, "性别不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (TextUtils.isEmpty(mBirstday.getText().toString())) {
            Toast.makeText(this, "生日不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (TextUtils.isEmpty(mAddress.getText().toString())) {
            Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (TextUtils.isEmpty(mWx.getText().toString())) {
            Toast.makeText(this, "微信不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (TextUtils.isEmpty(mQQ.getText().toString())) {
            Toast.makeText(this, "QQ不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (TextUtils.isEmpty(mAlipay.getText().toString())) {
            Toast.makeText(this, "支付宝不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (TextUtils.isEmpty(mEmail.getText().toString())) {
            Toast.makeText(this, "邮箱", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!TextUtils.isEmpty(mEmail.getText().toString())) {
            // The email format is checked with VerifyUtil.checkEmail.
            if (!VerifyUtil.checkEmail(mEmail.getText().toString())) {
                Toast.makeText(this, "请输入正确邮箱好", Toast.LENGTH_SHORT).show();
                return false;
            }
        }


        if (TextUtils.isEmpty(mHYDJ.getText().toString())) {
            Toast.makeText(this, "客户等级不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (TextUtils.isEmpty(mGroup.getText().toString())) {
            Toast.makeText(this, "分组不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }


        if (TextUtils.isEmpty(mGroup.getText().toString())) {
            Toast.makeText(this, "分组不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        // mNowData comes from DateUtils in onCreate, and this check covers the case where that
        // string is empty.
        if (TextUtils.isEmpty(mNowData)) {
            Toast.makeText(this, "成为客户日期不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;

    }

    private void AddVipJson() {
        // Without a logged-in session user, nothing is sent and no message appears.
        Log.e("image", "" + imageUri);
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (loginUserInfo != null) {
            String url = "https://www.shop-api.example/api/user/addOrUpdateUser";
            Map<String, String> map = new HashMap<>();
            // The same four session values (userType, merchantUserId, sysToken and merchantId) are
            // also sent by getBasicInfo.
            map.put("userType", String.valueOf(loginUserInfo.getIsService()));
            map.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
            map.put("sysToken", loginUserInfo.getSysToken());
            map.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
            map.put("wxName", vipNC.getText().toString());
            // wxPic is the uploaded avatar's URL, or "null" when no avatar was uploaded.
            map.put("wxPic", String.valueOf(wxPicUrl));
            map.put("remarkName", beiZm.getText().toString());
            map.put("number", mCard.getText().toString());
            map.put("name", vipNam.getText().toString());
            map.put("phone", mPhone.getText().toString());
            map.put("remark", mBeiZ.getText().toString());
            map.put("score", vipJF.getText().toString());
            map.put("sex", mSex.getText().toString());
            map.put("birthTimeStr", mBirstday.getText().toString());
            map.put("address", mAddress.getText().toString());
            map.put("wxNumber", mWx.getText().toString());
            map.put("qqNumber", mQQ.getText().toString());
            map.put("alipay", mAlipay.getText().toString());
            map.put("email", mEmail.getText().toString());
            // The grade is always sent as 1. The text picked into mHYDJ is only required by
            // isValid and is not part of the request.
            map.put("userGradeId", String.valueOf(1));
            // The id chosen in setDialoGroup, or 0 if no group was chosen.
            map.put("userGroupId", String.valueOf(mGroupId));
            map.put("concernTimeStr", mNowData);

            VolleyRequest.RequestPost(this, url, "addvip", map, new VolleyInterface() {


                @Override
                public void onMySuccess(String result) {
                    Log.d("tag", "onResponse: " + result);
                    try {
                        JSONObject object = new JSONObject(result);
                        // A response without a "success" field reads as false. In that case the
                        // server's "info" text is shown and the form stays open.
                        boolean success = object.optBoolean("success");
                        if (success) {
                            Toast.makeText(AddVipActivity.this, "客户添加成功", Toast.LENGTH_SHORT).show();
                            // On success the activity closes and returns to the screen that opened
                            // it.
                            AddVipActivity.this.finish();
                        } else {
                            String info = object.optString("info");
                            Toast.makeText(AddVipActivity.this, info, Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        // A body that is not JSON is only printed, and the user gets no message.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    // Network errors show a fixed toast, and the form keeps its contents so the
                    // user can save again.
                    Toast.makeText(AddVipActivity.this, "NetWorkError", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    private void showPopMenu(View view) {
        // The popup is anchored to the given view, which here is always the avatar.
        new ChosePhotoPopupWindow(AddVipActivity.this, new ChosePhotoPopupWindow.ResultListener() {

            @Override
            public void onResultChanged(int state) {
                switch (state) {
                    case 1:
                        choseHeadImageFromGallery();
                        break;
                    case 2:
                        setTakePhoto();
                        break;
                }
            }
        }, view, mListText);

    }


    /**
     * 从相册获取头像图片
     */
    private void choseHeadImageFromGallery() {
        // The picked image comes back through onActivityResult under PICTURE_SELECT.
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
        // 设置文件类型
        intentFromGallery.setType("image/*");
        startActivityForResult(intentFromGallery, PICTURE_SELECT);
    }

    /**
     * 拍照获取图片
     */
    private void setTakePhoto() {
        // Uses a fixed file in the external storage root. An existing copy is deleted and an empty
        // one created, so the camera writes into a fresh file.
        File outputImage = new File(Environment.getExternalStorageDirectory(), "output_image.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
            // The Uri is stored before launching because the camera writes to EXTRA_OUTPUT, and
            // onActivityResult reads imageUri rather than the returned intent.
            imageUri = Uri.fromFile(outputImage);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, TAKE_PHOTO);
        } catch (IOException e) {
            // If the file cannot be created, the camera is not started and the error is only
            // printed.
            e.printStackTrace();
        }

    }


    /**
     * 获取分组
     */
    private void getBasicInfo() {
        //默认添加
        if (!groupListIds.contains(0)) {
            // The "所有客户" entry with id 0 is added to the local lists once. It is not shown in the
            // picker, which reads mbasicInfo.
            groupList.add(new VipGroupInfo(0, "所有客户", 0));
            groupListIds.add(0);
        }
        //开始请求网络
        String url = "https://www.shop-api.example/api/user/get-userBasicInfo";
        // The groups are fetched again on every tap of the group row.
        Map<String, String> map = new HashMap<>();
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (loginUserInfo != null) {
            map.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
            map.put("sysToken", loginUserInfo.getSysToken());
            map.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
            map.put("userType", String.valueOf(loginUserInfo.getIsService()));
            VolleyRequest.RequestPost(this, url, "getBasicInfo", map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean success = object.optBoolean("success");
                        if (success) {
                            baseInfoData = object.optString("data");
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            mbasicInfo = gson.fromJson(baseInfoData, UserBasicInfo.class);
                            if (mbasicInfo != null) {
                                // The picker opens only when the server returns at least one
                                // group. An empty list, a failed response or a network error
                                // leaves the row as it was.
                                if (mbasicInfo.getUserGroup() != null && mbasicInfo.getUserGroup().size() > 0) {
                                    for (VipGroupInfo groupInfo : mbasicInfo.getUserGroup()) {
                                        // Server groups are merged by id. For example, a second
                                        // fetch returning ids 3 and 5 again adds nothing new.
                                        if (!groupListIds.contains(groupInfo.getId())) {
                                            groupList.add(groupInfo);
                                            groupListIds.add(groupInfo.getId());
                                        }
                                    }
                                    setDialoGroup();
                                }
                            }
                        } else {
                            String info = object.optString("info");
                            Toast.makeText(AddVipActivity.this, info, Toast.LENGTH_SHORT).show();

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


    /**
     * Builds the picker from mbasicInfo's group names in server order; the chosen index maps back
     * into that same list: the name is written to mGroup and the id kept in mGroupId.
     */
    public void setDialoGroup() {
        final List<Object> consumingList = new ArrayList<>();
        if (mbasicInfo != null) {
            // One name per server group, in server order, so index i in this list matches the
            // group at index i.
            for (VipGroupInfo consuming : mbasicInfo.getUserGroup()) {
                consumingList.add(consuming.getName());
            }
            final Bulletinmenu bulletinmenu = new Bulletinmenu(AddVipActivity.this, consumingList, new Bulletinmenu.ResultListener() {
                @Override
                public void onResult(int i) {
                    mGroup.setText((CharSequence) consumingList.get(i));
                    mGroupId = mbasicInfo.getUserGroup().get(i).getId();
                }
            });
            bulletinmenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
            bulletinmenu.show();
        }

    }

    @Override

    public void onClick(View v) {

        // Every tappable view registered in initUI arrives here and is dispatched by its id.
        switch (v.getId()) {
            case R.id.rll_addvip_group://分组
                getBasicInfo();
                break;

            case R.id.rll_addvip_hydj://会员等级
                // The six entries all use the same label. The choice only fills mHYDJ, which
                // isValid requires.
                final List<Object> consumingList = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    consumingList.add("王者组");
                }
                final Bulletinmenu bulletinmenu = new Bulletinmenu(this, consumingList, new Bulletinmenu.ResultListener() {
                    @Override
                    public void onResult(int i) {
                        mHYDJ.setText((CharSequence) consumingList.get(i));
                    }
                });
                bulletinmenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
                bulletinmenu.show();
                break;

            case R.id.rll_addvip_sex://性别
                // The tapped index selects from this array, so 0 gives 男 and 1 gives 女.
                final String[] sexList = {"男", "女"};
                final Bulletinmenu bulletinmenu3 = new Bulletinmenu(this, sexList, new Bulletinmenu.ResultListener() {
                    @Override
                    public void onResult(int i) {
                        mSex.setText(sexList[i]);
                    }
                });
                bulletinmenu3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                bulletinmenu3.show();
                break;
            case R.id.rll_addvip_address:
                // The popup is anchored to the address row.
                final ChooseAddressPopupWindow popupWindowAdddress = new ChooseAddressPopupWindow(this, v);
                popupWindowAdddress.setOnResultListener(new ChooseAddressPopupWindow.ResultListener() {
                    @Override
                    public void OnResult(String province, String city, String town, String villgae) {
                        // Province, city and town are joined with no separator, and the fourth
                        // value is dropped. For example, "A", "B", "C" and "D" produce "ABC".
                        mAddress.setText(province + city + town);
                    }
                });

                break;

            case R.id.image_logo:
                showPopMenu(imaHead);
                break;

            case R.id.line_backe_image:
                // Back closes the form without saving and without asking for confirmation.
                finish();
                break;

            // 保存: the form is checked first, then sent.
            case R.id.tv_add_recommend:
                if (isValid())
                    AddVipJson();

                break;


        }


    }
}
