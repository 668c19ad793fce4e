/*
 * Adds a new salesperson or edits an existing one, depending on the "type" extra ("addSale" or
 * "editSale"). initData parses the salesperson and the role list from JSON intent extras; initView
 * sets the title and the state row by type; setdata fills the fields and spinners. The spinner and
 * radio listeners keep mRoleId, mSex and mstate in step with the screen. The confirm button runs
 * isValid and then saveSalesMsg, which posts the form and finishes the screen on success. A
 * GoogleApiClient built in onCreate is connected in onStart and disconnected in onStop, with App
 * Indexing start and end calls around that period.
 */
package com.selrilix.shops.activity.store.salemanager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.Role;
import com.selrilix.shops.entity.SalesInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SalesEditActivity extends BaseActivity implements View.OnClickListener {
    private TextView headtitle;
    private LinearLayout line_backe_image, button_line;
    private EditText sale_name_edit, sale_tel_edit, sale_Id_edit, sale_margin_edit;
    private Spinner spinner_sex_select, spinner_role_select;
    private Button sale_add_btn, achieve_btn, cancel_btn;
    /**
     * Null when adding a salesperson, and also when the "salesInfo" extra is absent.
     */
    private SalesInfo salesInfo = null;
    /**
     * Roles offered in the role spinner, in the order the JSON gave them.
     */
    private List<Role> roleList;
    private LinearLayout state_line;
    private RadioGroup radioGroup_state;
    /**
     * Current selections, updated by the spinner and radio listeners and read when saving. mRoleId
     * is sent as roleId, and mstate is sent only in edit mode.
     */
    private String mRoleName = "";
    private String mSex = "";
    private int mRoleId = 0, mstate = 0;
    private static final int NORMAL_STATE = 0;
    private static final int FREEZE_STATE = 1;
    /**
     * Mode taken from the intent. It must be non-null, because the switch in initView and the
     * equals call in saveSalesMsg dereference it.
     */
    private String type = "";
    /**
     * App Indexing API client.
     */
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_add);
        initData();
        initView();
        setdata();
        setListener();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    private void initData() {
        Intent intent = getIntent();
        String mSalesInfo = intent.getStringExtra("salesInfo");
        String mList = intent.getStringExtra("roleList");
        type = intent.getStringExtra("type");
        Gson gson = new GsonBuilder().serializeNulls().create();
        // Both extras are optional; when either is absent its field stays null, and setdata checks
        // for null before use.
        if (mSalesInfo != null && !TextUtils.isEmpty(mSalesInfo)) {
            salesInfo = gson.fromJson(mSalesInfo, SalesInfo.class);
        }
        if (mList != null && !TextUtils.isEmpty(mList)) {
            // The TypeToken keeps the List<Role> element type, so Gson builds Role objects instead
            // of generic maps.
            roleList = gson.fromJson(mList, new TypeToken<List<Role>>() {
            }.getType());
        }
    }

    private void initView() {
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        headtitle = (TextView) findViewById(R.id.headtitle);
        sale_name_edit = (EditText) findViewById(R.id.sale_name_edit);

        sale_Id_edit = (EditText) findViewById(R.id.sale_Id_edit);
        sale_tel_edit = (EditText) findViewById(R.id.sale_tel_edit);
        sale_margin_edit = (EditText) findViewById(R.id.sale_margin_edit);
        state_line = (LinearLayout) findViewById(R.id.state_line);

        // "editSale" shows the state row and "addSale" hides it; any other value leaves the
        // layout's defaults for both the row and the title.
        switch (type) {
            case "editSale":
                state_line.setVisibility(View.VISIBLE);

                headtitle.setText("编辑业务员");
                break;
            case "addSale":

                state_line.setVisibility(View.GONE);

                headtitle.setText("新增业务员");
                break;

            default:
                break;
        }


        achieve_btn = (Button) findViewById(R.id.achieve_btn);
        cancel_btn = (Button) findViewById(R.id.cancel_btn);
        button_line = (LinearLayout) findViewById(R.id.button_line);
        // The confirm/cancel row is shown and the single add button is hidden, so saving always
        // goes through achieve_btn.
        button_line.setVisibility(View.VISIBLE);
        sale_add_btn = (Button) findViewById(R.id.sale_add_btn);
        sale_add_btn.setVisibility(View.INVISIBLE);
        spinner_sex_select = (Spinner) findViewById(R.id.spinner_sex_select);
        spinner_role_select = (Spinner) findViewById(R.id.spinner_role_select);
        radioGroup_state = (RadioGroup) findViewById(R.id.radioGroup_state);


    }


    /**
     * Prefills the fields from salesInfo when editing, then builds the role and sex spinners only
     * when roleList has entries. Without roles neither spinner gets an adapter, so mSex stays
     * empty and isValid refuses to save.
     */
    private void setdata() {
        int mPosition = 0;
        if (salesInfo != null) {
            sale_name_edit.setText(salesInfo.getName());
            sale_Id_edit.setText(salesInfo.getAccount());
            sale_margin_edit.setText(String.valueOf(salesInfo.getPercentage()));
            sale_tel_edit.setText(salesInfo.getPhone());
            mstate = salesInfo.getState();
            RadioButton nomal_radio = (RadioButton) findViewById(R.id.nomal_radio);
            RadioButton freeze_radio = (RadioButton) findViewById(R.id.freeze_radio);
            // Only state 0 or 1 checks a radio button; any other stored value leaves both as the
            // layout defines them.
            if (salesInfo.getState() == NORMAL_STATE) {
                nomal_radio.setChecked(true);
                freeze_radio.setChecked(false);
            } else if (salesInfo.getState() == FREEZE_STATE) {
                nomal_radio.setChecked(false);
                freeze_radio.setChecked(true);
            }
        }
        if (roleList != null && roleList.size() > 0) {
            // The first role is the default, so mRoleId holds a real id even before the spinner
            // listener fires.
            mRoleName = roleList.get(0).getName();
            mRoleId = roleList.get(0).getId();
            final List roleNames = new ArrayList();
            for (Role role : roleList) {
                roleNames.add(role.getName());
            }
            final ArrayAdapter roleAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, roleNames);
            spinner_role_select.setAdapter(roleAdapter);
            if (salesInfo != null && salesInfo.getRoleName() != null && salesInfo.getName().length() > 0) {
                if (roleNames.size() > 0) {
                    // The loop keeps the last index whose name equals the stored role name. With
                    // no match, position stays 0, the first role.
                    for (int i = 0; i < roleNames.size(); i++) {
                        if (roleNames.get(i).equals(salesInfo.getRoleName())) {
                            mPosition = i;
                        }
                    }
                }
            }
            spinner_role_select.setSelection(mPosition);
            spinner_role_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mRoleName = (String) roleNames.get(position);
                    // roleNames was built from roleList in the same order, so one position indexes
                    // both lists.
                    mRoleId = roleList.get(position).getId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }


            });
            final List sexList = new ArrayList<>();
            sexList.add("男");
            sexList.add("女");
            ArrayAdapter sexadapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sexList);
            roleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_sex_select.setAdapter(sexadapter);
            // An existing salesperson starts on the stored sex, so saving unchanged keeps it.
            if (salesInfo != null && sexList.contains(salesInfo.getSex())) {
                spinner_sex_select.setSelection(sexList.indexOf(salesInfo.getSex()));
            }
            spinner_sex_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // mSex is set only by this listener. isValid requires it to be non-empty
                    // before saving.
                    mSex = (String) sexList.get(i);

                }


                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }


    }

    private void setListener() {
        achieve_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        line_backe_image.setOnClickListener(this);
        radioGroup_state.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The state is chosen by the checked button's visible text, so the labels must be
                // exactly 正常 or 冻结. Any other text leaves mstate unchanged.
                int selectRadioid = group.getCheckedRadioButtonId();
                RadioButton childAt = (RadioButton) findViewById(selectRadioid);
                String mStr = childAt.getText().toString();
                if (mStr.equals("正常")) {

                    mstate = NORMAL_STATE;
                } else if (mStr.equals("冻结")) {
                    mstate = FREEZE_STATE;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.achieve_btn:
                // Nothing is sent unless every required field passes validation.
                if (!isValid()) {
                    return;
                }
                saveSalesMsg();
                break;
            case R.id.line_backe_image:
                finish();
                break;
        }
    }

    /**
     * Checks name, account, phone, sex and commission percentage in that order. The first empty
     * one shows its toast and returns false. Text fields are trimmed only for this check, and the
     * percentage is checked for emptiness only, not for being a number.
     */
    private boolean isValid() {
        String sale_name = sale_name_edit.getText().toString().trim();

        if (TextUtils.isEmpty(sale_name)) {

            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();

            return false;

        }
        String sale_Id = sale_Id_edit.getText().toString().trim();

        if (TextUtils.isEmpty(sale_Id)) {

            Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();

            return false;

        }
        String sale_tel = sale_tel_edit.getText().toString().trim();

        if (TextUtils.isEmpty(sale_tel)) {

            Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();

            return false;

        }
      

        if (TextUtils.isEmpty(mSex)) {

            Toast.makeText(this, "性别不能为空", Toast.LENGTH_SHORT).show();

            return false;

        }
        String sale_margin = sale_margin_edit.getText().toString().trim();

        if (TextUtils.isEmpty(sale_margin)) {

            Toast.makeText(this, "提成比例不能为空", Toast.LENGTH_SHORT).show();

            return false;

        }

        return true;
    }

    /**
     * Posts the session credentials with the form values. The text fields are sent untrimmed, and
     * the role and sex come from the listener-held fields rather than being read from the spinners
     * again.
     */
    private void saveSalesMsg() {
        Map<String, String> params = new HashMap<String, String>();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        params.put("merchantUserId", String.valueOf(userInfo.getId()));
        params.put("sysToken", userInfo.getSysToken());
        params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        params.put("userType", String.valueOf(userInfo.getIsService()));
        params.put("name", sale_name_edit.getText().toString());
        params.put("phone", sale_tel_edit.getText().toString());
        params.put("account", sale_Id_edit.getText().toString());
        params.put("sex", mSex);
        params.put("roleId", String.valueOf(mRoleId));
        params.put("percentage", sale_margin_edit.getText().toString());
        if (salesInfo != null) {
            // The id is included only for an existing salesperson.
            params.put("id", String.valueOf(salesInfo.getId()));
        }

        // The state is sent only in edit mode, since the state row is hidden when adding.
        if (type.equals("editSale")) {
            params.put("state", String.valueOf(mstate));
        }
        VolleyRequest.RequestPost(this, "http://www.shop-api.example/api/salesman/nom-salesman", "mysalesmanlist", params,
                new VolleyInterface() {


                    @Override

                    public void onMySuccess(String result) {

                        try {

                            JSONObject jsonObject = new JSONObject(result);

                            // On success the screen closes. Otherwise the server's info text is
                            // shown, and any parsing exception shows a generic failure toast.
                            if (jsonObject.optBoolean("success")) {

                                Toast.makeText(SalesEditActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                finish();

                            } else {

                                Toast.makeText(SalesEditActivity.this, jsonObject.optString("info"), Toast.LENGTH_SHORT).show();

                            }

                        } catch (Exception e) {

                            Toast.makeText(SalesEditActivity.this, "保存失败", Toast.LENGTH_SHORT).show();

                        }

                    }


                    @Override

                    public void onMyError(VolleyError error) {

                        Toast.makeText(SalesEditActivity.this, "NetWorkError", Toast.LENGTH_SHORT).show();

                    }

                });


    }


    /**
     * Builds the App Indexing view action used by both onStart and onStop, so the start and end
     * calls describe the same page.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("SalesEdit Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client must be connected before the start call, and in onStop the end call comes
        // before disconnect.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }


}
