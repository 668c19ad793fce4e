/*
 * Shows one job applicant's résumé. The launching intent carries a ToApplyMessage as JSON under
 * "msg". Its résumé name becomes the screen title, and its résumé id is posted with the logged-in
 * user's merchant and session fields to fetch the full résumé. The success callback fills the
 * views through setData and stores the phone number in a field that the call button reads later. A
 * call can therefore only be placed after that response has arrived, and only if CALL_PHONE has
 * already been granted.
 */
package com.selrilix.shops.activity.store.Recruitment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.ToApplyMessage;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EmployDetailsActivity extends BaseActivity implements View.OnClickListener{
    private ImageView mHead;
    private TextView mBasic,mPhone,mDegree,mYear,mWage,mType,mIntroduce,mCall;
    /**
     * Parsed once in getData; it supplies the résumé name for the title and the résumé id sent by
     * loadData.
     */
    private ToApplyMessage messageInfo;
    /**
     * Null until a successful résumé response sets it; onClick joins it into the tel: URI as it
     * stands.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employ_details);
        // Order matters: initView and loadData both dereference messageInfo, so getData has to run
        // first. loadData's callback also writes into the views that initView looks up.
        getData();
        initView();
        loadData();
    }

    private void getData() {
        Intent intent = getIntent();
        if (intent != null){
            String msg = intent.getStringExtra("msg");
            // serializeNulls only changes how Gson writes JSON, so it has no effect on this read.
            // Fields absent from the extra keep their Java defaults, and a missing "msg" extra
            // leaves messageInfo null.
            Gson gson = new GsonBuilder().serializeNulls().create();
            messageInfo = gson.fromJson(msg, ToApplyMessage.class);
        }
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.headtitle);
        // For a résumé named "Cook" the title reads "Cook - 简历".
        title.setText(messageInfo.getResumeName()+" - 简历");
        findViewById(R.id.line_backe_image).setOnClickListener(this);

        mHead = (ImageView) findViewById(R.id.img_employ_details);
        mBasic = (TextView) findViewById(R.id.tv_employ_details_basicinfo);
        mPhone = (TextView) findViewById(R.id.tv_employ_details_phone);
        mDegree = (TextView) findViewById(R.id.tv_employ_details_degree);
        mYear = (TextView) findViewById(R.id.tv_employ_details_year);
        mWage = (TextView) findViewById(R.id.tv_employ_details_wage);
        mType = (TextView) findViewById(R.id.tv_employ_details_type);
        mIntroduce = (TextView) findViewById(R.id.tv_employ_details_introduce);
        mCall = (TextView) findViewById(R.id.tv_employ_details_call);
        mCall.setOnClickListener(this);
    }

    private void setData(String imgUrl, String name, String sex, String birthday, String phoneData, String educationBackground, String workingYear, String salary, String jobCategory, String introduce) {
        ImageUtil.setImage(mHead,imgUrl);
        // Name, sex and birthday share one line, joined by two spaces each; a null part prints as
        // the text "null".
        mBasic.setText(name+"  "+sex+"  "+birthday);
        mPhone.setText(phoneData);
        mDegree.setText(educationBackground);
        mYear.setText(workingYear);
        mWage.setText(salary);
        // jobCategory "0" means full-time, anything else part-time
        if ("0".equals(jobCategory)){
            mType.setText("全职");
        }else {
            mType.setText("兼职");
        }
        mIntroduce.setText(introduce);
    }

    private void loadData(){
        // Without a logged-in user no request is sent and the views keep their layout defaults.
        UserInfo info = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (info != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("merchantId", String.valueOf(info.getMerchantId()));
            params.put("merchantUserId", String.valueOf(info.getId()));
            params.put("sysToken", info.getSysToken());
            params.put("userType", String.valueOf(info.getIsService()));
            // The résumé id comes from the intent's message; the other four parameters identify
            // the logged-in merchant user and session.
            params.put("resumeId",String.valueOf(messageInfo.getResumeId()));
            Log.d("+++","loadData: "+ "https://www.shop-api.example/api/applyJobRecord/getResumeInfo");
            VolleyRequest.RequestPost(EmployDetailsActivity.this,"https://www.shop-api.example/api/applyJobRecord/getResumeInfo","listMsg",params, new VolleyInterface() {

                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Log.d("+++", "onMySuccess: "+result);
                        // A false or missing "success" flag shows the server's "info" text as a
                        // toast instead of filling the views.
                        if (jsonObject.optBoolean("success")) {
                            String data = jsonObject.optString("data");
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            // Each getJSONObject or getString call throws JSONException if "data"
                            // or that field is absent, and the catch only prints it. setData is
                            // then skipped, though phone may already be set if the missing field
                            // comes after it.
                            String imgUrl = jsonObject.getJSONObject("data").getString("imgUrl");
                            String name = jsonObject.getJSONObject("data").getString("name");
                            String sex = jsonObject.getJSONObject("data").getString("sex");
                            String birthday = jsonObject.getJSONObject("data").getString("birthday");
                            phone = jsonObject.getJSONObject("data").getString("phone");
                            String educationBackground = jsonObject.getJSONObject("data").getString("educationBackground");
                            String workingYear = jsonObject.getJSONObject("data").getString("workingYear");
                            String salary = jsonObject.getJSONObject("data").getString("salary");
                            String jobCategory = jsonObject.getJSONObject("data").getString("jobCategory");
                            String introduce = jsonObject.getJSONObject("data").getString("introduce");
                            setData(imgUrl, name, sex, birthday, phone, educationBackground, workingYear, salary, jobCategory, introduce);
                        }else {
                            String msg = jsonObject.optString("info");
                            Toast.makeText(EmployDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.tv_employ_details_call:
                // Without an already granted CALL_PHONE permission the tap does nothing; no
                // permission request is made here.
                int checkPermission = ContextCompat.checkSelfPermission(EmployDetailsActivity.this, Manifest.permission.CALL_PHONE);
                if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    // NEW_TASK starts the call activity in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
        }
    }
}
