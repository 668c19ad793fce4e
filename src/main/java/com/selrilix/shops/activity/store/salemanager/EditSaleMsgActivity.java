/*
 * Lets a merchant write a sales message with a title, body and audience, then post it to the
 * server as a draft or as a published message. onCreate reads the launching Intent in a set order:
 * initGroup decodes the optional JSON group list into parallel name and selection arrays, initView
 * binds the widgets, and setData fills the form from a passed Salemanager when editing. The radio
 * group keeps mType in step with the chosen audience and opens a multi-choice dialog for groups.
 * The save and publish buttons validate the form, fold the ticked groups into mGroup, set mStorage
 * and send everything through VolleyRequest.
 */
package com.selrilix.shops.activity.store.salemanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.Salemanager;
import com.selrilix.shops.entity.UserGroupInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.ChosePhotoPopupWindow;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑销售工具消息
 *
 */

public class EditSaleMsgActivity extends BaseActivity implements View.OnClickListener {

    private TextView headtitle;
    private LinearLayout line_backe_image, activity_edit_sale_msg;

    private EditText sale_msg_title_edit;//标题
    private EditText edit_msg_content;  //内容
    private ImageView add_msg_photo;  //添加图片
    private Button btn_save_article, btn_public_article;  //保存，发布
    private RadioGroup radioGroup;
    private RadioButton allcheck, checkgroup, checksales;

    /**
     * groupList and boolChoose are parallel arrays of equal length, where boolChoose[i] marks
     * whether groupList[i] is picked; both stay null when no group extra was passed or it decoded
     * to an empty list.
     */
    private String[] groupList; //分组名数组
    /**
     * Labels for ChosePhotoPopupWindow; position 0 opens the gallery and position 1 the camera in
     * showTakephotoPopMenu.
     */
    private String[] mphotos = {"从相册选择", "拍一张"};
    private boolean[] boolChoose; //选择的分组标识数组
    private static final int PICTURE_SELECT = 1;
    private static final int TAKE_PHOTO = 2;
    /**
     * Audience codes, sent as the "type" parameter and matched against Salemanager.getType() in
     * setData.
     */
    private static final int ALL_MEMBER = 0;
    private static final int GROUP = 1;
    private static final int SALES = 2;
    /**
     * Values of mStorage, sent as the "storage" parameter.
     */
    private static final int PUBLIC = 1;
    private static final int TEMP = 0;
    private int mType = ALL_MEMBER;
    /**
     * Comma-joined names of the ticked groups, rebuilt by getGroup before each save; it keeps its
     * earlier value when boolChoose is null or empty.
     */
    private String mGroup = "";
    private int mStorage = 0; //保存状态 1.发布 0.存草稿

    private static final String TAG = "EditSaleMsgActivity";
    /**
     * 0 means a new article; any other value is sent as "id" so the request refers to an existing
     * one.
     */
    private int mArticleId = 0; //文章ID
    private Salemanager salemanager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sale_msg);
        // The returned title is not used here; initView calls initdata again to set the header
        // text.
        initdata();
        // initGroup must run before setData because it loads salemanager, and initView must run
        // before setData and setListener because both use the bound widgets.
        initGroup();
        initView();
        // Runs before setListener, so checking the group radio button while filling the form does
        // not open the group dialog.
        setData(); //编辑赋值
        setListener();
    }

    private String initdata() {
        // getExtras() must not be null, so the Intent has to carry extras; a missing or empty
        // title falls back to "文章".
        String title = getIntent().getExtras().getString("title");
        if (title != null && !TextUtils.isEmpty(title)) {
            return title;
        }
        return "文章";
    }

    private void initGroup() {
        // getInt yields 0 when "id" is absent, which saveArticle treats as a new article.
        mArticleId = getIntent().getExtras().getInt("id");
        String group = getIntent().getExtras().getString("group");
        this.salemanager = (Salemanager) getIntent().getSerializableExtra("salemanager");
        if (group != null) {

            // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
            // List<UserGroupInfo> and not a list of maps.
            Type type = new TypeToken<List<UserGroupInfo>>() {
            }.getType();
            Gson gson = new GsonBuilder().serializeNulls().create();
            List<UserGroupInfo> groups = gson.fromJson(group, type);
            if (groups != null && groups.size() > 0) {
                boolChoose = new boolean[groups.size()];
                groupList = new String[groups.size()];
                for (int i = 0; i < groups.size(); i++) {
                    groupList[i] = groups.get(i).getName();
                    // Every group starts unticked, and the same array backs each later dialog, so
                    // ticks persist between openings.
                    boolChoose[i] = false;
                }
            }
        }
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText(initdata());
        sale_msg_title_edit = (EditText) findViewById(R.id.sale_msg_title_edit);
        allcheck = (RadioButton) findViewById(R.id.allcheck);
        checkgroup = (RadioButton) findViewById(R.id.checkgroup);
        checksales = (RadioButton) findViewById(R.id.checksales);
        edit_msg_content = (EditText) findViewById(R.id.edit_msg_content);
        activity_edit_sale_msg = (LinearLayout) findViewById(R.id.activity_edit_sale_msg);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        btn_save_article = (Button) findViewById(R.id.btn_save_article);
        btn_public_article = (Button) findViewById(R.id.btn_public_article);
        add_msg_photo = (ImageView) findViewById(R.id.add_msg_photo);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

    }

    private void setData() {
        if (this.salemanager != null) {
            sale_msg_title_edit.setText(this.salemanager.getTitle());
            edit_msg_content.setText(this.salemanager.getContent());
            // Values other than 0, 1 or 2 leave the radio buttons unchecked and mType at its
            // ALL_MEMBER default.
            switch (this.salemanager.getType()){
                case 0:
                    allcheck.setChecked(true);
                    mType = ALL_MEMBER;
                    break;
                case 1:
                    checkgroup.setChecked(true);
                    mType = GROUP;
                    break;
                case 2:
                    checksales.setChecked(true);
                    mType = SALES;
                    break;
                default:
                    break;
            }

        }
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
        btn_save_article.setOnClickListener(this);
        btn_public_article.setOnClickListener(this);
        add_msg_photo.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the currently checked id from the group rather than using checkedId.
                int checkedId1 = group.getCheckedRadioButtonId();
                RadioButton checkedbutton = (RadioButton) findViewById(checkedId1);
                switch (checkedId1) {
                    case R.id.allcheck:
                        mType = ALL_MEMBER;
                        break;
                    case R.id.checkgroup: //群组发送
                        mType = GROUP;
                        // The dialog opens each time the group option becomes checked, showing the
                        // ticks left from earlier openings.
                        chooseGroup();
                        break;
                    case R.id.checksales:
                        mType = SALES;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image: //点击标题栏返回
                finish();
                break;
            case R.id.btn_save_article: //保存
                // Validation comes first, so empty input changes neither mStorage nor mGroup and
                // sends nothing.
                if (!isVaild()) return;
                mStorage = TEMP; //0 为存草稿
                // getGroup must run before saveArticle so mGroup reflects the current ticks when
                // the request is built.
                getGroup();
                saveArticle();
                break;
            case R.id.btn_public_article: //发布
                if (!isVaild()) return;
                getGroup();
                mStorage = PUBLIC; //1 正式发布
                saveArticle();
                break;
            case R.id.add_msg_photo: //添加图片dialog
                // Each tap appends another 300-pixel image showing the add-photo icon to the
                // layout before opening the photo popup.
                ImageView photoview = new ImageView(EditSaleMsgActivity.this);
                addImageView(photoview, activity_edit_sale_msg);
                showTakephotoPopMenu(v);
                break;
            default:
                break;
        }
    }

    /**
     * 拍照或从相册选择弹框
     *
     * @param view
     */
    private void showTakephotoPopMenu(View view) {
        new ChosePhotoPopupWindow(this, new ChosePhotoPopupWindow.ResultListener() {
            //点击回掉，获得点击 item
            @Override
            public void onResultChanged(int selected) {
                Intent intent = new Intent();
                switch (selected) {
                    case 0:
                        choseHeadImageFromGallery(intent);
                        break;
                    case 1:
                        //拍照
                        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(captureIntent, TAKE_PHOTO);
                        break;
                    default:
                        break;
                }
            }
        }, view, mphotos);
    }

    //    从相册选择一张照片
    private void choseHeadImageFromGallery(Intent intentFromGallery) {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
        // Limits the picker to images in the external media store; the result returns under
        // PICTURE_SELECT.
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, PICTURE_SELECT);
    }

    /**
     * @param mImageView 添加在详情中的图片
     */
    private void addImageView(ImageView mImageView, LinearLayout addlay) {

        // LayoutParams sizes and margins are raw pixels, not dp.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                300, 300);
        params1.setMargins(60, 60, 0, 0);
        mImageView.setLayoutParams(params1);
        mImageView.setImageResource(R.mipmap.addphoto);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addlay.addView(mImageView);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * @return 表单验证
     */
    private boolean isVaild() {
        // Trimming means a title or body of only spaces is rejected like an empty one.
        if (TextUtils.isEmpty(sale_msg_title_edit.getText().toString().trim())) {
            Toast.makeText(EditSaleMsgActivity.this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_msg_content.getText().toString().trim())) {
            Toast.makeText(EditSaleMsgActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 分组选择弹框
     */
    private void chooseGroup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择分组");
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", null);
        //各个选项的点击监听
        if (groupList == null || boolChoose == null || groupList.length <= 0 || boolChoose.length <= 0)
            return;
        DialogInterface.OnMultiChoiceClickListener listener = new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Ticking the last entry sets every flag, its own included, to the same value;
                // with groups {A, B, C}, ticking index 2 makes boolChoose {true, true, true}.
                if (which == groupList.length - 1) {//最后一项同时选中或取消所有分组
                    for (int a = 0; a < boolChoose.length; a++) {
                        boolChoose[a] = isChecked;
                    }
                } else {
                    boolChoose[which] = isChecked;
                }
            }
        };
        // Passing boolChoose makes the dialog open with the current ticks; both buttons have null
        // listeners, so either one just closes the dialog and keeps the ticks made.
        builder.setMultiChoiceItems(groupList, boolChoose, listener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void saveArticle() {
        //发送请求
        Map<String, String> params = new HashMap<>();
        // Without a logged-in user no request is built and the user gets no message.
        UserInfo userinfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userinfo != null) {
            params.put("merchantUserId", String.valueOf(userinfo.getId()));
            params.put("sysToken", userinfo.getSysToken());
            params.put("merchantId", String.valueOf(userinfo.getMerchantId()));
            params.put("userType", String.valueOf(userinfo.getIsService()));
            params.put("title", sale_msg_title_edit.getText().toString().trim());
            params.put("type", String.valueOf(mType));//发送类型（会员 1.群组 2.销售）默认会员 0
            // Group names are sent only for the group audience; other types omit the "groups" key.
            if (mType == GROUP) {
                params.put("groups", mGroup); //分组名,用逗号隔开
            }
            params.put("content", edit_msg_content.getText().toString().trim());
            Date date = new Date();
            // sendtime is the device's local time at the moment of the tap.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            params.put("sendtime", formatter.format(date));
            params.put("storage", String.valueOf(mStorage));
            if (mArticleId != 0) {
                params.put("id", String.valueOf(mArticleId));
            }
            String url = "http://www.merchant-host.example/api/merchantMessage/nom-merchant-message";
            VolleyRequest.RequestPost(EditSaleMsgActivity.this, url, "editSaleMsg", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        // optBoolean gives false when "success" is missing, so such a reply takes
                        // the else branch and shows "info", which optString turns into an empty
                        // string when absent.
                        Boolean success = object.optBoolean("success");
                        if (success) {
                            Toast.makeText(EditSaleMsgActivity.this, "文章发送成功", Toast.LENGTH_SHORT).show();
                            EditSaleMsgActivity.this.finish();
                        } else {
                            String message = object.optString("info");
                            Toast.makeText(EditSaleMsgActivity.this, message, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        // A reply that is not JSON is only logged, and the activity stays open
                        // with the form intact.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onMyError(VolleyError error) {
                    // Every request failure shows the same toast and leaves the form open for
                    // another try.
                    Toast.makeText(EditSaleMsgActivity.this, "网络问题", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Builds mGroup from the ticked names in list order; with groupList {A, B, C} and boolChoose
     * {true, false, true} the loop yields "A,C," and the trim gives "A,C".
     */
    private void getGroup() {
        if (mType == GROUP) {
            if (boolChoose != null && boolChoose.length > 0) {
                mGroup = "";
                for (int j = 0; j < boolChoose.length; j++) {
                    if (boolChoose[j]) {
                        mGroup = mGroup + groupList[j] + ",";
                    }
                }
                // Strips the trailing comma; when nothing is ticked mGroup stays "", so the length
                // check skips the substring.
                if (mGroup.length() > 1) {
                    mGroup = mGroup.substring(0, mGroup.length() - 1);
                }
            }
        }
    }


}
