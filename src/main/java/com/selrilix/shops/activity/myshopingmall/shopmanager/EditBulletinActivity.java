/*
 * Lets a shop user edit an existing shop bulletin. initView fills the title, content and type
 * fields from the launching intent's extras. The submit button runs isValid, then isFull, then
 * editBullient, in that order. isValid stores the trimmed field text in mTitle, mContent and
 * mtype, and both isFull and the request read those values, so the checks must run before the
 * POST. A successful server reply closes the screen, while a failed one shows the server's info
 * text.
 */
package com.selrilix.shops.activity.myshopingmall.shopmanager;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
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

public class EditBulletinActivity extends BaseActivity implements View.OnClickListener {

    private TextView headtitle;
    private Button submit_btn;
    private EditText title_add;
    private EditText content_add;
    private EditText weight_add;
    private LinearLayout line_backe_image;

    /**
     * Trimmed form values cached by isValid for isFull and editBullient; bulletinId tells the
     * server which bulletin to update.
     */
    private String mTitle;
    private String mContent;
    private String mtype;
    private int bulletinId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bulletin);


        initView();
    }

    private void initView() {
        // Requires the launching intent to carry extras; id and type come back as 0 from getInt
        // when their keys are absent.
        Bundle bundle=getIntent().getExtras();
        bulletinId=bundle.getInt("id");

        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("编辑店铺公告");
        title_add = (EditText) findViewById(R.id.title_add);
        // LengthFilter stops input past 100 characters, so isFull can only reject a title that is
        // exactly 100 characters long after trimming.
        title_add.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        title_add.setText(bundle.getString("title"));
        content_add = (EditText) findViewById(R.id.content_add);
        content_add.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
        content_add.setText(bundle.getString("content"));
        weight_add = (EditText) findViewById(R.id.weight_add);
        // The int type is shown as text (for example 2 becomes "2") and is later sent back
        // unparsed as the type parameter.
        weight_add.setText(""+ bundle.getInt("type"));
        submit_btn = (Button) findViewById(R.id.submit_btn);
        submit_btn.setText("完成");
        submit_btn.setOnClickListener(this);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                if (!isValid()) {
                    return;
                }
                if (!isFull()) {
                    return;
                }
                editBullient();
                break;
            case R.id.line_backe_image:
                finish();
                break;
        }
    }

    /**
     * Stops at the first empty field with a toast naming it, so later fields are not read; the
     * three cached values are all current only after a true result.
     */
    private Boolean isValid() {
        mTitle = title_add.getText().toString().trim();
        if (TextUtils.isEmpty(mTitle)) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        mContent = content_add.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        mtype = weight_add.getText().toString().trim();
        if (TextUtils.isEmpty(mtype)) {
            Toast.makeText(this, "类型不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The comparison is >=, so with the 100 and 255 input filters a title is rejected at exactly
     * 100 characters and content at exactly 255.
     */
    private boolean isFull() {
        if (mTitle.length() >= 100) {
            Toast.makeText(this, "标题字数不能超过100", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mContent.length() >= 255) {
            Toast.makeText(this, "内容字数不能超过255", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void editBullient() {
        UserInfo info = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        HashMap<String, String> params = new HashMap<>();
        // Without a logged-in session no request is sent and a login-error toast is shown instead.
        if (info != null) {
            params.put("merchantId", String.valueOf(info.getMerchantId()));
            params.put("merchantUserId", String.valueOf(info.getId()));
            params.put("sysToken", info.getSysToken());
            params.put("userType", String.valueOf(info.getIsService()));
            params.put("title", mTitle);
            params.put("content", mContent);
            params.put("type", mtype);
            params.put("id", String.valueOf(bulletinId));

            // Posts the session credentials plus the edited title, content, type and bulletin id;
            // the JSON reply's success flag decides between closing the screen and showing info.
            VolleyRequest.RequestPost(this, "https://www.shopapi.example/api/notice/nom-notice", "editBulletin", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            Toast.makeText(EditBulletinActivity.this, "编辑完成", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            String info = jsonObject.optString("info");
                            Toast.makeText(EditBulletinActivity.this, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {

                }
            });
        } else {
            Toast.makeText(this, "登录出错", Toast.LENGTH_SHORT).show();
        }
    }
}
