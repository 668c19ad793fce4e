/*
 * Lets a shop user write a new bulletin (title, content and weight) and posts it to the server.
 * onCreate binds the views and then registers this activity as the click handler for the submit
 * button and the back area. On submit, isValid copies the trimmed field text into mTitle, mContent
 * and mType, and stops at the first empty one. Only then is the request built, from those values
 * plus the logged-in user's session values. If the JSON reply has a true success flag, the screen
 * closes with a toast; otherwise the server's info text is shown and the form stays open for
 * another try.
 */
package com.selrilix.shops.activity.myshopingmall.shopmanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增店铺公告
 */

public class AddBulletinActivity extends BaseActivity implements View.OnClickListener{
    private TextView headtitle;

    private LinearLayout line_backe_image;
    private EditText title_add;
    private EditText content_add;
    private EditText weight_add;
    private Button submit_btn;

    /**
     * These are set by isValid on each submit and read when the request is built, so they always
     * hold the input from the latest passing check.
     */
    private String mTitle;
    private String mContent;
    /**
     * Holds the weight field's text, which is sent under the key "type".
     */
    private String mType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bulletin);

        initView();
        // Must run after initView, because it uses submit_btn, which initView binds.
        setListener();

    }
    private void initView(){
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("新增店铺公告");
        title_add = ((EditText) findViewById(R.id.title_add));
        content_add = ((EditText) findViewById(R.id.content_add));
        weight_add = ((EditText) findViewById(R.id.weight_add));
        submit_btn = ((Button) findViewById(R.id.submit_btn));

    }

    private void setListener(){
        //点击事件设置
        submit_btn.setOnClickListener(this);
        line_backe_image = ((LinearLayout) findViewById(R.id.line_backe_image));
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.submit_btn:
                // isValid has already shown a toast naming the first empty field, so returning
                // here just leaves the form as it is.
                if (!isValid()) {
                    return;
                }
                // 获取登录信息
                UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
                HashMap<String, String> requestParams = new HashMap<>();
                // The session identifiers go with the form fields; numeric ids are turned into
                // strings because the parameter map holds only strings.
                requestParams.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
                requestParams.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
                requestParams.put("sysToken",loginUserInfo.getSysToken());
                requestParams.put("userType",String.valueOf(loginUserInfo.getIsService()));
                requestParams.put("title", mTitle);
                requestParams.put("content", mContent);
                requestParams.put("type", mType);
                // The post is asynchronous, so this handler returns before the server answers, and
                // the outcome is handled only in the callback below.
                VolleyRequest.RequestPost(AddBulletinActivity.this, "https://www.shopapi.example/api/notice/nom-notice", "addBulletin", requestParams, new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optBoolean gives false when "success" is missing, so a reply without
                            // it takes the failure branch.
                            Boolean success = jsonObject.optBoolean("success");
                            Log.d("+++", "onMySuccess: "+ success);
                            if (success){
                                Toast.makeText(AddBulletinActivity.this,"公告增加完成",Toast.LENGTH_SHORT).show();
                                AddBulletinActivity.this.finish();
                            }else{
                                // optString gives an empty string when "info" is missing, and the
                                // toast is then blank.
                                String info = jsonObject.optString("info");
                                Toast.makeText(AddBulletinActivity.this,info,Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {

                    }
                });
                break;
        }
    }
    /**
     * Checks title, then content, then weight, and returns at the first one that is empty after
     * trimming. For example, a title of "  " trims to "" and shows the title message without
     * reading the other fields.
     */
    private boolean isValid() {
        mTitle = title_add.getText().toString().trim();
        if (TextUtils.isEmpty(mTitle)) {
            Toast.makeText(this, "公告标题不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        mContent = content_add.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            Toast.makeText(this, "公告内容不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        mType = weight_add.getText().toString().trim();
        if (TextUtils.isEmpty(mType)) {
            Toast.makeText(this, "权重不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
