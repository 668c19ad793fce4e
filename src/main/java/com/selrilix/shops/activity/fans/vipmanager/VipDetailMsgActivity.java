/*
 * Shows one customer's profile and lets the merchant edit and save it. The caller passes the
 * customer as a serialized VipInfo in the "vipInfo" extra, plus pick-list options (groups,
 * industries, occupations, consumption levels) as a JSON string in the "basicInfo" extra. onCreate
 * parses both extras, starts a POST that fetches fresh options, binds the views, fills them from
 * the VipInfo and registers click handlers. Picker rows open a Bulletinmenu or an address popup
 * whose callback writes the chosen text into a TextView; the group picker also updates mGroupId.
 * Save checks only that gender is set, then posts every field along with the logged-in merchant's
 * session values and reports the server's answer in a toast.
 */
package com.selrilix.shops.activity.fans.vipmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.dialog.Bulletinmenu;
import com.selrilix.shops.entity.UserBasicInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.entity.VipGroupInfo;
import com.selrilix.shops.entity.VipInfo;
import com.selrilix.shops.popupwindow.ChooseAddressPopupWindow;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, and onClick dispatches on view id, so every view registered in
 * setListener or initView needs a matching case there.
 */
public class VipDetailMsgActivity extends BaseActivity implements View.OnClickListener {

    private TextView headtitle;
    private LinearLayout line_backe_image;
    private ImageView vipImage; //客户头像图片
    private RelativeLayout relay_sex, relay_birthday, relay_detail_address, relay_group, relay_industry, relay_career;
    private TextView tv_add_recommend, tv_address;
    private EditText edit_detail_address, edit_birthday, edit_wechaty, edit_qq, edit_email, edit_remark;
    /**
     * Going by the code, vip_id is filled from and saved as wxName, and vip_name is filled from
     * and saved as remarkName.
     */
    private EditText vip_name, vip_id; //客户备注，微信名称
    private RelativeLayout relay_consuming_ability;

    private TextView edit_phone;
    private TextView lastBuyTime;
    private TextView buy_frequency;
    private TextView buy_goods_type;
    private TextView average_transaction;
    private TextView max_transaction;
    private TextView total_transaction;

    //最近订单信息
    private RelativeLayout transaction_record_relative;
    private TextView edit_career, edit_industry, edit_consuming_ability, edit_sex, edit_group;

    /**
     * Customer being edited; its id is sent as userId on save and handed to the order screen as
     * vipId.
     */
    private VipInfo vipInfo = null;
    private UserInfo mUserInfo;
    /**
     * Pick-list options; first parsed from the intent extra, then replaced when getBasicInfo's
     * response succeeds; picker rows read it at click time, so they use whichever copy is current.
     */
    private UserBasicInfo mbasicInfo = null;
    /**
     * Group id sent as userGroupId on save; starts as the customer's current group and changes
     * only through the group picker.
     */
    private int mGroupId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initData must run before getBasicInfo because it loads mUserInfo;
        // initView must run before setData and setListener because both use the view fields.
        // getBasicInfo only queues the request, and its response is handled later in a callback,
        // so setData does not wait for it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_detail_msg);
        initData();
        getBasicInfo();
        initView();
        setData();
        setListener();
    }


    private void initData() {
        vipInfo = (VipInfo) getIntent().getSerializableExtra("vipInfo");
        mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        Bundle b = getIntent().getExtras();
        // The options arrive as a JSON string and are parsed with Gson into the same UserBasicInfo
        // shape that getBasicInfo parses from the response's data field.
        String json = b.getString("basicInfo");
        Gson mGson = new GsonBuilder().serializeNulls().create();
        mbasicInfo = mGson.fromJson(json, UserBasicInfo.class);
        // Seeds mGroupId so a save without opening the group picker keeps the customer's existing
        // group.
        mGroupId = vipInfo.getUserGroupId();
    }


    private void initView() {

        headtitle = (TextView) findViewById(R.id.headtitle);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        vipImage = (ImageView) findViewById(R.id.vipImage);

        vip_id = (EditText) findViewById(R.id.vip_id);
        vip_name = (EditText) findViewById(R.id.vip_name);
        edit_detail_address = (EditText) findViewById(R.id.edit_detail_address);
        edit_sex = (TextView) findViewById(R.id.edit_sex);
        relay_sex = (RelativeLayout) findViewById(R.id.relay_sex);
        edit_birthday = (EditText) findViewById(R.id.edit_birthday);
        relay_birthday = (RelativeLayout) findViewById(R.id.relay_birthday);
        tv_address = (TextView) findViewById(R.id.tv_address);
        relay_detail_address = (RelativeLayout) findViewById(R.id.relay_detail_address);
        edit_group = (TextView) findViewById(R.id.edit_group);
        relay_group = (RelativeLayout) findViewById(R.id.relay_group);
        edit_industry = (TextView) findViewById(R.id.edit_industry);
        relay_industry = (RelativeLayout) findViewById(R.id.relay_industry);
        edit_career = (TextView) findViewById(R.id.edit_career);
        relay_career = (RelativeLayout) findViewById(R.id.relay_career);
        edit_consuming_ability = (TextView) findViewById(R.id.edit_consuming_ability);
        relay_consuming_ability = (RelativeLayout) findViewById(R.id.relay_consuming_ability);
        edit_wechaty = (EditText) findViewById(R.id.edit_wechaty);
        edit_qq = (EditText) findViewById(R.id.edit_qq);
        edit_email = (EditText) findViewById(R.id.edit_email);
        edit_remark = (EditText) findViewById(R.id.edit_remark);
        edit_phone = (TextView) findViewById(R.id.edit_phone);
        lastBuyTime = (TextView) findViewById(R.id.lastBuyTime);
        buy_frequency = (TextView) findViewById(R.id.buy_frequency);
        buy_goods_type = (TextView) findViewById(R.id.buy_goods_type);
        average_transaction = (TextView) findViewById(R.id.average_transaction);
        max_transaction = (TextView) findViewById(R.id.max_transaction);
        total_transaction = (TextView) findViewById(R.id.total_transaction);
        transaction_record_relative = (RelativeLayout) findViewById(R.id.transaction_record_relative);

        tv_add_recommend = (TextView) findViewById(R.id.tv_add_recommend);
        // The header's right-hand text view becomes the Save button; its clicks reach the
        // tv_add_recommend case, which is why it is registered here and not in setListener.
        tv_add_recommend.setVisibility(View.VISIBLE);
        tv_add_recommend.setText("保存");
        tv_add_recommend.setOnClickListener(this);
    }


    private void setData() {
        headtitle.setText("客户资料");
        // When vipInfo is null every field keeps its layout default.
        if (vipInfo != null) {
            vip_id.setText(vipInfo.getWxName());
            vip_name.setText(vipInfo.getRemarkName());

            edit_phone.setText(vipInfo.getPhone());
            tv_address.setText(vipInfo.getAddress());

            edit_birthday.setText(vipInfo.getBirthTime());
            edit_group.setText(vipInfo.getUserGroupName());
            edit_industry.setText(vipInfo.getIndustries());
            edit_sex.setText(vipInfo.getSex());
            // Position is written only when non-null; the other fields are set even when the
            // getter returns null, which a TextView shows as empty text.
            if (!(vipInfo.getPosition() == null)){
                edit_career.setText(vipInfo.getPosition());
            }
            edit_consuming_ability.setText(vipInfo.getConsumeAbility());
            edit_wechaty.setText(vipInfo.getWxNumber());
            edit_qq.setText(vipInfo.getQqNumber());
            edit_email.setText(vipInfo.getEmail());
            edit_remark.setText(vipInfo.getRemark());

            // The avatar is loaded only when there is a picture URL; otherwise the layout's image
            // stays.
            if (!TextUtils.isEmpty(vipInfo.getWxPic())) {
                ImageUtil.setImageAndClickEvent(vipImage, vipInfo.getWxPic(), VipDetailMsgActivity.this);
            }

            buy_goods_type.setText("购买商品种类：");
            // Each statistic is shown after a fixed Chinese label, with the number turned into
            // text by String.valueOf.
            lastBuyTime.setText("最近购买：" + vipInfo.getLatelyByTime());
            buy_frequency.setText("购买频率：" + String.valueOf(vipInfo.getBuyFrequency()));
            average_transaction.setText("平均交易额：" + String.valueOf(vipInfo.getAvgPayPrice()));
            total_transaction.setText("总交易额：" + String.valueOf(vipInfo.getTotalPayPrice()));
            max_transaction.setText("单笔最高：" + String.valueOf(vipInfo.getMaxPayPrice()));
        }
    }

    /**
     * Save's listener is set in initView; these are the back button, the picker rows and the
     * order-history row.
     */
    private void setListener() {
        line_backe_image.setOnClickListener(this);
        relay_sex.setOnClickListener(this);
        relay_birthday.setOnClickListener(this);
        relay_detail_address.setOnClickListener(this);
        relay_group.setOnClickListener(this);
        relay_industry.setOnClickListener(this);
        relay_career.setOnClickListener(this);
        relay_consuming_ability.setOnClickListener(this);
        transaction_record_relative.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;

            case R.id.relay_sex:
                // The array is final so the callback can capture it; the index returned by the
                // menu maps back into this same array.
                final String[] sexlist = {"男", "女"};
                Bulletinmenu sex = new Bulletinmenu(
                        VipDetailMsgActivity.this,
                        sexlist,
                        new Bulletinmenu.ResultListener() {

                            @Override
                            public void onResult(int value) {
                                edit_sex.setText(sexlist[value]);
                            }
                        });
                sex.requestWindowFeature(Window.FEATURE_NO_TITLE);
                sex.show();

                break;
            case R.id.relay_detail_address:
                // Only province, city and county are shown; towns is dropped. For example, picking
                // "A", "B", "C", "D" sets the text to "ABC".
                ChooseAddressPopupWindow popup = new ChooseAddressPopupWindow(this, v);
                popup.setOnResultListener(new ChooseAddressPopupWindow.ResultListener() {
                    @Override
                    public void OnResult(String province, String city, String county, String towns) {
                        tv_address.setText(province + city + county);
                    }
                });

                break;
            case R.id.relay_group:
                // Names are added in the same order as getUserGroup, so one index picks both the
                // label and the id. For example, with groups [{id 3, "x"}, {id 7, "y"}], choosing
                // index 1 shows "y" and sets mGroupId to 7.
                final List<String> consumingList = new ArrayList<>();
                // While the options are null, this row and the other picker rows do nothing when
                // tapped.
                if (mbasicInfo != null) {
                    for (VipGroupInfo info : mbasicInfo.getUserGroup()) {
                        consumingList.add(info.getName());
                    }
                    Bulletinmenu bulletinmenu = new Bulletinmenu(
                            VipDetailMsgActivity.this,
                            consumingList,
                            new Bulletinmenu.ResultListener() {

                                @Override
                                public void onResult(int value) {
                                    edit_group.setText(consumingList.get(value));
                                    // The id is looked up in the list held at selection time,
                                    // which lines up with the shown names only while it is the
                                    // same list the menu was built from.
                                    mGroupId = mbasicInfo.getUserGroup().get(value).getId();
                                }
                            });
                    bulletinmenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    bulletinmenu.show();
                }
                break;
            case R.id.relay_industry:
                if (mbasicInfo != null) {
                    // The menu is built straight from the option list, and the callback reads the
                    // chosen entry back from that list by index.
                    Bulletinmenu bulletinmenu = new Bulletinmenu(
                            VipDetailMsgActivity.this,
                            mbasicInfo.getIndustry(),
                            new Bulletinmenu.ResultListener() {

                                @Override
                                public void onResult(int value) {
                                    edit_industry.setText(mbasicInfo.getIndustry().get(value));
                                }
                            });
                    bulletinmenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    bulletinmenu.show();
                }
                break;
            case R.id.relay_career:
                if (mbasicInfo != null) {
                    Bulletinmenu bulletinmenu = new Bulletinmenu(
                            VipDetailMsgActivity.this,
                            mbasicInfo.getOccupation(),
                            new Bulletinmenu.ResultListener() {

                                @Override
                                public void onResult(int value) {
                                    edit_career.setText(mbasicInfo.getOccupation().get(value));
                                }
                            });
                    bulletinmenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    bulletinmenu.show();
                }
                break;
            case R.id.relay_consuming_ability:
                if (mbasicInfo != null) {
                    Bulletinmenu bulletinmenu = new Bulletinmenu(
                            VipDetailMsgActivity.this,
                            mbasicInfo.getCapacity(),
                            new Bulletinmenu.ResultListener() {

                                @Override
                                public void onResult(int value) {
                                    edit_consuming_ability.setText(mbasicInfo.getCapacity().get(value));
                                }
                            });
                    bulletinmenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    bulletinmenu.show();
                }
                break;
            case R.id.transaction_record_relative:
                // The order screen opens even when vipInfo is null; the vipId extra is then left
                // out.
                Intent intent = new Intent(this,VipOrderInfoActivity.class);
                if (vipInfo!=null) {
                    intent.putExtra("vipId", vipInfo.getId());
                }
                startActivity(intent);
                break;
            case R.id.tv_add_recommend:
                // Save checks only that gender is non-blank after trimming; all other fields may
                // be empty when modifyUser runs.
                if (TextUtils.isEmpty(edit_sex.getText().toString().trim())) {
                    Toast.makeText(VipDetailMsgActivity.this, "性别不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    modifyUser();
                }
                break;

        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first one that is blank after trimming,
     * showing one toast for it and returning false; whitespace-only input counts as blank. Returns
     * true only when all ten fields have text.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(edit_sex.getText().toString().trim())) {
            Toast.makeText(VipDetailMsgActivity.this, "性别不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_birthday.getText().toString().trim())) {
            Toast.makeText(VipDetailMsgActivity.this, "关注日期不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_group.getText().toString().trim())) {
            Toast.makeText(VipDetailMsgActivity.this, "请选择分组", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_industry.getText().toString().trim())) {
            Toast.makeText(VipDetailMsgActivity.this, "行业不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_career.getText().toString().trim())) {
            Toast.makeText(VipDetailMsgActivity.this, "职位不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_consuming_ability.getText().toString().trim())) {
            Toast.makeText(VipDetailMsgActivity.this, "消费能力不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_wechaty.getText().toString().trim())) {
            Toast.makeText(VipDetailMsgActivity.this, "微信号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_qq.getText().toString().trim())) {
            Toast.makeText(VipDetailMsgActivity.this, "QQ不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_email.getText().toString().trim())) {
            Toast.makeText(VipDetailMsgActivity.this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edit_remark.getText().toString().trim())) {
            Toast.makeText(VipDetailMsgActivity.this, "remark不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Posts the merchant's session values and, on a response with success true, replaces
     * mbasicInfo with the parsed data field. On success false the server's "info" text is toasted;
     * a body that is not JSON is only printed. No request is sent when there is no logged-in user.
     */
    private void getBasicInfo() {
        Map<String, String> params = new HashMap<>();
        if (mUserInfo != null) {
            // These four session values identify the merchant making the call and are built the
            // same way in modifyUser.
            params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            params.put("sysToken", mUserInfo.getSysToken());
            params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            params.put("userType", String.valueOf(mUserInfo.getIsService()));
            VolleyRequest.RequestPost(this, "https://www.shop.example/api/user/get-userBasicInfo", "getBasicInfo", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // optBoolean yields false when the key is missing or not a boolean, so
                        // such replies take the failure branch.
                        if (object.optBoolean("success")) {
                            String data = object.optString("data");
                            Gson mGson = new GsonBuilder().serializeNulls().create();
                            // The views are not refreshed here; the new lists show up only the
                            // next time a picker row is opened.
                            mbasicInfo = mGson.fromJson(data, UserBasicInfo.class);

                        } else {
                            String msg = object.optString("info");
                            Toast.makeText(VipDetailMsgActivity.this, msg, Toast.LENGTH_SHORT).show();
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
     * Builds the form from the current view text, each value trimmed, and posts it. A response
     * with success true shows a saved toast and the screen stays open; otherwise the server's
     * "info" text is toasted. No request is sent when there is no logged-in user.
     */
    private void modifyUser() {
        Map<String, String> params = new HashMap<>();
        if (mUserInfo != null) {
            params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            params.put("sysToken", mUserInfo.getSysToken());
            params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            params.put("userType", String.valueOf(mUserInfo.getIsService()));
            //以上是userInfo 用来提交哪一个用户

            params.put("userId", String.valueOf(vipInfo.getId()));
            //这是要编辑的用户

            params.put("sex", edit_sex.getText().toString().trim());
            // wxName comes from vip_id and remarkName from vip_name, the same mapping used when
            // the fields are filled.
            params.put("wxName", vip_id.getText().toString().trim());
            params.put("remarkName", vip_name.getText().toString().trim());
            params.put("birthTime", edit_birthday.getText().toString().trim());
            // The saved address is the region text followed directly by the detail text, with no
            // separator. For example, "ABC" and "Room 5" are sent as "ABCRoom 5".
            params.put("address", tv_address.getText().toString().trim() + edit_detail_address.getText().toString().trim());
            // Holds either the customer's original group or the last group chosen in the picker.
            params.put("userGroupId", String.valueOf(mGroupId));
            params.put("industries", edit_industry.getText().toString().trim());
            params.put("position", edit_career.getText().toString().trim());
            params.put("consumeAbility", edit_consuming_ability.getText().toString().trim());
            params.put("wxNumber", edit_wechaty.getText().toString().trim());
            params.put("qqNumber", edit_qq.getText().toString().trim());
            params.put("email", edit_email.getText().toString().trim());
            params.put("remark", edit_remark.getText().toString().trim());

            // Debug log of the endpoint about to be called.
            Log.d("+++", "modifyUser: " + "https://www.shop.example/api/user/modify-user");

            // "VipMSG" is the tag string passed to VolleyRequest for this request; getBasicInfo
            // passes "getBasicInfo".
            VolleyRequest.RequestPost(this, "https://www.shop.example/api/user/modify-user", "VipMSG", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.optBoolean("success")) {
                            Toast.makeText(VipDetailMsgActivity.this, "客户信息保存成功", Toast.LENGTH_SHORT).show();
                        } else {
                            String msg = object.optString("info");
                            Toast.makeText(VipDetailMsgActivity.this, msg, Toast.LENGTH_SHORT).show();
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

}
