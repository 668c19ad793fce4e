/*
 * Collects a job posting on a form, either prefilled from a passed RecruitmentListInfo for editing
 * or blank for a new one, then validates it and posts it to a recruitment endpoint together with
 * the logged-in merchant's session fields and the latest coordinates. onCreate runs initData,
 * which wires the views and three spinners, and then getLocal, which registers a network-provider
 * listener that keeps mLatitude and mLongitude current as strings. Job requirements are edited in
 * a separate panel that swaps visibility with the scroll view. A successful post swaps the form
 * for a success panel and stores the share fields that the share button later passes to showShare.
 */
package com.selrilix.shops.activity.store.Recruitment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.RecruitmentListInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.ChooseAddressPopupWindow;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.VerifyUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加或编辑招聘活动
 */

public class AddRecruitmentActivity extends BaseActivity implements View.OnClickListener {
    private TextView mWorkspace;
    private EditText mName;
    private EditText mAddress;
    private EditText mRequire;
    private EditText mContact;
    private EditText mPhone;
    private EditText mEmail;
    private Spinner spinner_wage;
    private String mWage;
    /**
     * Record received under the "addRecruitmen" extra; setUIdata and the three spinner setups read
     * it to prefill values, and pushNewWork reads its id in edit mode.
     */
    private RecruitmentListInfo mDataList;
    /**
     * Mode flag read by initData and pushNewWork; when the extra is absent it becomes 3, which
     * matches neither the edit nor the add case.
     */
    private int type = 0;
    private ScrollView mScro;
    private RelativeLayout mRllRequire;
    private EditText mRequireO;
    private TextView mCancel;
    private TextView mSure;
    /**
     * Set either by spinner preselection from the edit record or by the spinner listeners; isValid
     * and pushNewWork read them.
     */
    private String mYear, mDegree;
    private RelativeLayout mPublishSuccess;
    /**
     * Province, city and area are kept apart from mWorkspace's combined text because the request
     * sends them as three separate parameters.
     */
    private String mprovince = "";
    private String mcity = "";
    private String marea = "";
    private String spaceWork = "";
    //分享需要的参数
    private String shareImgUrl;
    /**
     * Filled only from a successful response; until then all four are null and the share button
     * passes them on as they are.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareLink;
    /**
     * Stored as strings because they go straight into the request map; they stay "0" until the
     * listener receives a first fix.
     */
    private String mLatitude="0";
    private String mLongitude="0";


    /**
     * Only onLocationChanged does any work: it overwrites both coordinate strings, so a post sends
     * the most recent fix received before publish was pressed.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
        @Override
        public void onLocationChanged(Location location) {
            double lat= location.getLatitude();
            double lng= location.getLongitude();
            mLatitude=String.valueOf(lat);
            mLongitude=String.valueOf(lng);
            Log.e("经纬 ",mLatitude+"---"+mLongitude);

        }
    };
    private String provider;
    /**
     * Kept in a field so onDestroy can remove the listener; it stays null if getLocal never ran.
     */
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_recruitment);

        // initData runs first because getLocal may start a settings activity, and the form views
        // must already be wired when the user returns.
        initData();
        getLocal();

    }



    private void getLocal() {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        try {
            // The branch accepts either provider, but updates are requested from NETWORK_PROVIDER
            // only, at most every 2000 ms or 10 m; the permission is checked but never requested
            // here, so without it no listener is registered and the coordinates stay "0".
            if (locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null||locationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 10, locationListener);

                }

            }
            //无法定位：1、提示用户打开定位服务；2、跳转到设置界面
            else   {
                // When isMIUI returns true, a vendor permission editor is opened for this package;
                // if that activity is not found, the generic app details screen is shown instead.
                if (!isMIUI()){
                    Toast.makeText(AddRecruitmentActivity.this,"无法定位，请打开定位服务",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    startActivity(intent);
                }else {
                    try {
                        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                        intent.setComponent(componentName);
                        intent.putExtra("extra_pkgname", getPackageName());
                        Toast.makeText(AddRecruitmentActivity.this,"用户需开启定位权限",Toast.LENGTH_SHORT).show();
                        startActivity(intent);
                    }catch (ActivityNotFoundException e){
                        // The "package" URI names this app, so the details settings screen opens
                        // on its own entry.
                        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(localIntent);
                    }
                }



            }
        }catch ( Exception e ){
            // Any exception thrown while looking up providers or registering updates ends in the
            // same toast and app details settings screen.
            e.printStackTrace();
            Toast.makeText(AddRecruitmentActivity.this,"用户需开启定位权限",Toast.LENGTH_SHORT).show();
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(localIntent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the permission check in getLocal, and the null check covers the case where
        // getLocal never assigned the manager.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (locationManager != null) {
                // 关闭程序时将监听器移除
                locationManager.removeUpdates(locationListener);
            }
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 3);//0为编辑，1为新增
            mDataList = (RecruitmentListInfo) intent.getSerializableExtra("addRecruitmen");
        }
        // Only 0 and 1 are handled, so for any other value, including the default 3, initUI is
        // never called and no view is looked up or given a listener.
        switch (type) {
            case 0://编辑
                initUI();
                // Must run after initUI because it writes into the views that initUI looks up, and
                // it needs mDataList to be non-null.
                setUIdata();
                break;
            case 1://新增
                initUI();
                break;
        }
    }

    private void setUIdata() {
        mName.setText(mDataList.getJobsName());
        mAddress.setText(mDataList.getAddress());
        mRequire.setText(mDataList.getJobRequirements());
        mContact.setText(mDataList.getContact());
        mPhone.setText(mDataList.getPhone());
        mEmail.setText(mDataList.getEmail());
        // The shown place is plain concatenation, for example "A" + "B" + "C" shows "ABC", so the
        // separate fields are copied as well for the request.
        mWorkspace.setText(mDataList.getProvince() + mDataList.getCity() + mDataList.getArea());
        mprovince = mDataList.getProvince();
        mcity = mDataList.getCity();
        marea = mDataList.getArea();
        spaceWork = mDataList.getProvince() + mDataList.getCity() + mDataList.getArea();
    }

    /**
     * Wires the form, the requirement panel and the success panel, then sets up the spinners,
     * which read mDataList for preselection; the panel starts hidden.
     */
    public void initUI() {
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        ((TextView) findViewById(R.id.headtitle)).setText("添加招聘信息");
        mName = (EditText) findViewById(R.id.edt_addrecruitment_name);
        mWorkspace = (TextView) findViewById(R.id.edt_addrecruitment_workspace);
        mAddress = (EditText) findViewById(R.id.edt_addrecruitment_address);
        mRequire = (EditText) findViewById(R.id.edt_addrecruitment_requirejob);
        // Made non-focusable so that a tap fires the click handler that opens the full requirement
        // panel instead of bringing up the keyboard.
        mRequire.setFocusable(false);
        mRequire.setOnClickListener(this);
        mContact = (EditText) findViewById(R.id.edt_addrecruitment_contact);
        mPhone = (EditText) findViewById(R.id.edt_addrecruitment_phone);
        mEmail = (EditText) findViewById(R.id.edt_addrecruitment_email);
        findViewById(R.id.rll_addrecruitment_push).setOnClickListener(this);
        mWorkspace.setOnClickListener(this);
        mScro = (ScrollView) findViewById(R.id.scrollView2);
        //岗位要求编辑面板
        mRllRequire = (RelativeLayout) findViewById(R.id.rll_addrecruitment_require);
        mRllRequire.setOnClickListener(this);
        mRequireO = (EditText) findViewById(R.id.edt_addrecruitment_require);
        mCancel = (TextView) findViewById(R.id.tv_addrecruitment_cancel);
        mSure = (TextView) findViewById(R.id.tv_addrecruitment_sure);
        mRllRequire.setVisibility(View.GONE);
        mCancel.setOnClickListener(this);
        mSure.setOnClickListener(this);
        //成功上传招聘
        mPublishSuccess = (RelativeLayout) findViewById(R.id.rll_addrecruitment_publishsuccess);
        findViewById(R.id.tv_addrecruitment_share).setOnClickListener(this);
        findViewById(R.id.rll_addrecruitment_goadd).setOnClickListener(this);

        //设置工资水平   选择工作年限   学历
        setWage();
        setYear();
        setDegree();
    }

    //设置工资水平
    public void setWage() {
        spinner_wage = (Spinner) findViewById(R.id.spinner_headtitle);
        final List<String> contents = new ArrayList<String>();
        contents.add("不限");
        contents.add("1k-2k");
        contents.add("2k-3k");
        contents.add("3k-4k");
        contents.add("4k-5k");
        contents.add("5k-6k");
        contents.add("6k-7k");
        contents.add("7k-8k");
        contents.add("8k-9k");
        contents.add("9k-10k");
        contents.add("10k-20k");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, contents);
        //为适配器设置下拉列表下拉时的菜单样式。
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将适配器添加到下拉列表上
        spinner_wage.setAdapter(adapter);
        //设置默认值
        int flag = 0;
        // Exact string match against the stored salary: "3k-4k" gives index 3; with no match, flag
        // stays 0 ("不限") and mWage stays unset until the listener fires.
        if (mDataList != null) {
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i).equals(mDataList.getSalary())) {
                    mWage = contents.get(i);
                    flag = i;
                }
            }
        }
        // The selection is set before the listener is attached; the Spinner reports its current
        // selection to the listener once it is laid out, which is how mWage gets a value on a new
        // posting.
        spinner_wage.setSelection(flag);
        //添加事件Spinner事件监听
        spinner_wage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // The listener records the chosen label and resizes the selected item's text on
                // every selection.
                mWage = contents.get(i);
                ((TextView) view).setTextSize(13);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //监听器未选中
            }
        });
    }

    //设置工作年限
    public void setYear() {
        // Same pattern as setWage, this time for working years; the spinner field is reused.
        spinner_wage = (Spinner) findViewById(R.id.spinner_year);
        final List<String> contents = new ArrayList<String>();
        contents.add("不限");
        contents.add("优秀应届生");
        contents.add("1年");
        contents.add("2年");
        contents.add("3年");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, contents);
        //为适配器设置下拉列表下拉时的菜单样式。
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将适配器添加到下拉列表上
        spinner_wage.setAdapter(adapter);
        //设置默认值
        int flag = 0;
        if (mDataList != null) {
            for (int i = 0; i < contents.size(); i++) {
                // A stored working year that is not one of these five labels leaves the spinner on
                // index 0.
                if (contents.get(i).equals(mDataList.getWorkingYear())) {
                    mYear = contents.get(i);
                    flag = i;
                }
            }
        }
        spinner_wage.setSelection(flag);
        //添加事件Spinner事件监听
        spinner_wage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                mYear = contents.get(i);
                ((TextView) view).setTextSize(13);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //监听器未选中
            }
        });
    }


    public void setDegree() {
        // Same pattern again, for education level; after this call spinner_wage refers to this
        // spinner.
        spinner_wage = (Spinner) findViewById(R.id.spinner_degree);
        final List<String> contents = new ArrayList<String>();
        contents.add("不限");
        contents.add("中专及以下");
        contents.add("高中及以上");
        contents.add("大专及以上");
        contents.add("本科及以上");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, contents);
        //为适配器设置下拉列表下拉时的菜单样式。
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将适配器添加到下拉列表上
        spinner_wage.setAdapter(adapter);
        //设置默认值
        int flag = 0;
        if (mDataList != null) {
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i).equals(mDataList.getEducationBackground())) {
                    mDegree = contents.get(i);
                    flag = i;
                }
            }
        }
        spinner_wage.setSelection(flag);
        //添加事件Spinner事件监听
        spinner_wage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                mDegree = contents.get(i);
                ((TextView) view).setTextSize(13);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //监听器未选中
            }
        });
    }

    /**
     * Checks the fields in form order and stops at the first failure with a toast naming it; only
     * the name is trimmed, so a name made of spaces fails while an address made of spaces passes.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(mName.getText().toString().trim())) {
            Toast.makeText(this, "请填写岗位名称", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Every spinner label is non-empty, so this and the year and degree checks pass once a
        // selection has been recorded.
        if (mWage.isEmpty()) {
            Toast.makeText(this, "请选择薪资水平", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The place text stays empty until the address popup or the edit record fills it.
        if (mWorkspace.getText().toString().isEmpty()) {
            Toast.makeText(this, "请选择工作地点", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mAddress.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mYear.isEmpty()) {
            Toast.makeText(this, "请填写工作年限", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mRequire.getText().toString().isEmpty()) {
            Toast.makeText(this, "请填写岗位要求", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mDegree.isEmpty()) {
            Toast.makeText(this, "请填写学历", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mContact.getText().toString().isEmpty()) {
            Toast.makeText(this, "请填写联系人姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mPhone.getText().toString().isEmpty()) {
            Toast.makeText(this, "请填写联系电话", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mEmail.getText().toString().isEmpty()) {
            Toast.makeText(this, "请填写邮箱", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The format check runs only after the emptiness check, so the two failures get different
        // toasts.
        if (!VerifyUtil.checkEmail(mEmail.getText().toString())) {
            Toast.makeText(this, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
            return false;
        }


        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                this.finish();

                break;
            //工作地点
            case R.id.edt_addrecruitment_workspace:
                // The popup is anchored to the tapped view; its result overwrites the shown place
                // and the three separate fields, and the fourth callback value is not used.
                ChooseAddressPopupWindow addressPopupWindow = new ChooseAddressPopupWindow(AddRecruitmentActivity.this, v);
                addressPopupWindow.setOnResultListener(new ChooseAddressPopupWindow.ResultListener() {
                    @Override
                    public void OnResult(String Province, String city, String arear, String address) {
                        mWorkspace.setText(Province + city + arear);
                        mprovince = Province;
                        mcity = city;
                        marea = arear;
                    }
                });
                break;
            //发布新的招聘按钮
            case R.id.rll_addrecruitment_push:
                pushNewWork();
                break;
            //岗位要求
            case R.id.edt_addrecruitment_requirejob:
                // Swaps the form for the panel; if the field is empty, the method returns early,
                // leaving whatever text the panel already holds, for example from an earlier
                // cancel.
                mScro.setVisibility(View.GONE);
                mRllRequire.setVisibility(View.VISIBLE);
                if (mRequire.getText().toString().isEmpty()) {
                    return;
                }
                mRequireO.setText(mRequire.getText().toString());

                break;
            //岗位要求编辑面板的取消
            case R.id.tv_addrecruitment_cancel:
                mScro.setVisibility(View.VISIBLE);
                mRllRequire.setVisibility(View.GONE);
                break;
            //岗位要求编辑面板的确定
            case R.id.tv_addrecruitment_sure:
                // Confirming with empty panel text does nothing and keeps the panel open, so the
                // requirement field cannot be cleared through the panel.
                if (mRequireO.getText().toString().isEmpty()) {
                    return;
                }
                mRequire.setText(mRequireO.getText().toString());
                mScro.setVisibility(View.VISIBLE);
                mRllRequire.setVisibility(View.GONE);
                break;
            // 继续添加招聘
            case R.id.rll_addrecruitment_goadd:
                // Only swaps the panels back; the previous entries, the type and the share fields
                // are kept.
                mScro.setVisibility(View.VISIBLE);
                mPublishSuccess.setVisibility(View.GONE);
                break;
            //分享招聘信息
            case R.id.tv_addrecruitment_share:
                showShare(shareTitle, shareImgUrl, shareLink, shareDesc);
                break;
            default:
                break;
        }
    }

    /**
     * Sends nothing if validation fails or no user is logged in; the same endpoint handles both
     * add and update, told apart by the presence of id.
     */
    private void pushNewWork() {
        if (!isValid()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        UserInfo userInfo = SessionUtils.getInstance(this).getLoginUserInfo();
        if (userInfo != null) {
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken", userInfo.getSysToken());
            params.put("userType", String.valueOf(userInfo.getIsService()));
            params.put("jobsName", mName.getText().toString());
            params.put("salary", mWage);
            params.put("address", mAddress.getText().toString());
            params.put("workingYear", mYear);
            params.put("jobRequirements", mRequire.getText().toString());
            params.put("educationBackground", mDegree);
            params.put("contact", mContact.getText().toString());
            params.put("phone", mPhone.getText().toString());
            params.put("email", mEmail.getText().toString());
            params.put("longitude",  mLongitude);
            params.put("latitude", mLatitude);
            // In edit mode this reads mDataList, which initData set from the intent.
            if (type == 0) {
                //编辑时才要传的id
                params.put("id", String.valueOf(mDataList.getId()));
            }
            params.put("province",mprovince);
            params.put("city",mcity);
            params.put("area",marea);

            // The "addRecruitment" string is passed to VolleyRequest along with the URL and the
            // parameters; the reply arrives in onMySuccess as raw text.
            VolleyRequest.RequestPost(getApplicationContext(), "https://www.recruit-host.example/api/recruitment/addOrUpdate-recruitment",
                    "addRecruitment", params, new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optBoolean gives false when "success" is missing; on success the
                                // optString calls store "" for any missing share field, and the
                                // form is swapped for the success panel.
                                if (jsonObject.optBoolean("success")) {
                                    shareImgUrl = jsonObject.optString("imgUrl");
                                    shareTitle = jsonObject.optString("title");
                                    shareDesc = jsonObject.optString("desc");
                                    shareLink = jsonObject.optString("link");
                                    mScro.setVisibility(View.GONE);
                                    mPublishSuccess.setVisibility(View.VISIBLE);
                                }else if(jsonObject.has("info")){
                                    // If the reply is neither a success nor carries "info",
                                    // nothing is shown.
                                    Toast.makeText(AddRecruitmentActivity.this,""+jsonObject.getString("info"),Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                // A reply that is not valid JSON is only logged, and the form
                                // stays visible.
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
     * Copies a fix into the coordinate strings the same way onLocationChanged does, plus a log
     * line.
     */
    private void showLocation(Location location){
        Log.e("经纬度","latitude is"+location.getLatitude()+"\nlongitude is"+location.getLongitude());
        mLatitude=String.valueOf(location.getLatitude());
        mLongitude=String.valueOf(location.getLongitude());

    }

    /**
     * Compares Build.MANUFACTURER exactly and case-sensitively with a fixed string, printing it to
     * standard output; getLocal uses the result to choose which settings screen to open.
     */
    public static boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        System.out.println("Build.MANUFACTURER = " + manufacturer);
        if (manufacturer.equals("Xiaomi")) {
            System.out.println("this is a xiaomi device");
            return true;
        } else{
            return false;
        }
    }



}
