/*
 * Collects the details for binding a bank card and posts them to the bind-bank endpoint. The
 * details are a bank picked from a list handed in by the caller, a branch, a card number, a holder
 * name and a province/city/area. onCreate parses the list, finds the views, sets the title and
 * attaches listeners, in that order, because the later steps use the views found earlier. The bank
 * picker and the address popup write their choices into views and into the mprovince/mcity/marea
 * fields. isValid then copies the view text into the string fields that bandCard sends, so isValid
 * must run immediately before bandCard.
 */
package com.selrilix.shops.activity.cashier;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.dialog.BankListMenuDialog;
import com.selrilix.shops.entity.BankCardInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.ChooseAddressPopupWindow;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BandBankCardActivity extends BaseActivity implements View.OnClickListener {

    private TextView headtitle;  //顶部标题
    private LinearLayout line_backe_image;  //返回按钮
    private TextView tv_choose_bank;   //选择银行按钮
    private TextView tv_area;  //选择省份按钮
    private ImageView img_bank_icon; //银行图标
    private Button bind_bank_card_save_btn;   //保存按钮
    private LinearLayout line_choose_bank;  //整整的选择银行卡
    private LinearLayout line_choose;   //选择省份的布局

    private TextView choose_bank_edit;  //银行开户行
    private EditText bank_card_num_edit;  //银行卡号
    private EditText bank_card_username_edit; //银行资质所属人姓名

    private EditText edit_detail_bank;  //详细支行信息

    /**
     * These four fields are overwritten from the views by isValid on every save attempt, so
     * bandCard always sends the text that was on screen at that moment.
     */
    private String deposit = "";    //银行的开户行
    private String number="";  //银行资质的卡号
    private String bankAccount ="";   //银行资质所属人
    private String bankName="";  //银行的需要选择的银行名称

    /**
     * Written only by the item click in the AlertDialog picker.
     */
    private String mBankLogo = "";

    /**
     * These three fields are set together, and only by the address popup callback. An empty value
     * means no region has been chosen yet, and isValid rejects that.
     */
    private String mprovince = "";  //选择省份
    private String mcity = "";      //选择城市
    private String marea = "";      //选择地区

    /**
     * This stays null when the "data" extra is missing or empty. In that case tapping the bank row
     * does nothing.
     */
    private List<BankCardInfo> mList;  //银行卡的集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_bank_card);
        initdata();
        initView();
        setdata();
        setListener();
    }


    /**
     * 初始数据
     */
    private void initdata() {
        // getStringExtra returns null when the extra is absent. The TextUtils check also skips an
        // empty string, so mList is only parsed from non-empty text.
        String data = getIntent().getStringExtra("data");
        if(data!=null&&!TextUtils.isEmpty(data)){
            //解析对象
            Gson gson=new GsonBuilder().serializeNulls().create();
            // The anonymous TypeToken subclass keeps the element type BankCardInfo despite
            // erasure. Passing a plain List.class would give a list of maps instead.
            mList = gson.fromJson(data, new TypeToken<List<BankCardInfo>>(){}.getType());
        }
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        choose_bank_edit = (TextView) findViewById(R.id.choose_bank_edit);      //银行开户行
        bank_card_num_edit = (EditText) findViewById(R.id.bank_card_num_edit);   //银行卡号
        bank_card_username_edit = (EditText) findViewById(R.id.bank_card_username_edit);  //银行资质所属人姓名

        bind_bank_card_save_btn = (Button) findViewById(R.id.bind_bank_card_save_btn);   //保存按钮
        line_choose_bank = (LinearLayout) findViewById(R.id.line_choose_bank);  //整整的选择银行卡
        tv_area = (TextView) findViewById(R.id.tv_area);
        line_choose = (LinearLayout) findViewById(R.id.line_choose);
        edit_detail_bank = (EditText) findViewById(R.id.edit_detail_bank);     //详细支行信息
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        //回显银行图标
        img_bank_icon = (ImageView) findViewById(R.id.img_bank_icon);
    }

    private void setdata() {
        headtitle.setText("绑定银行卡");
        if (mList != null) {
            int size = mList.size();
        }
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
        line_choose.setOnClickListener(this);
        bind_bank_card_save_btn.setOnClickListener(this);
        line_choose_bank.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.line_choose_bank:
                if (mList != null) {
                    // The picker opens only when the list was parsed in initdata.
                    initBankChoiceDialog();
                }
                break;
            case R.id.line_choose:
                // A new popup is created on each tap, anchored to the tapped row.
                ChooseAddressPopupWindow popupWindow = new ChooseAddressPopupWindow(
                        BandBankCardActivity.this, v);
                //选择省级地址的结果
                popupWindow.setOnResultListener(new ChooseAddressPopupWindow.ResultListener() {
                    @Override
                    public void OnResult(String province, String city, String area, String areaid) {
                        // The three parts are joined with no separator, so "P", "C" and "A" are
                        // shown as "PCA". The areaid argument is ignored.
                        tv_area.setText(province + city + area);
                        mprovince = province;
                        mcity = city;
                        marea = area;
                    }
                });
                break;
            case R.id.bind_bank_card_save_btn:
                // bandCard only sends the request. The screen closes from the callback once the
                // server confirms the binding, so a rejected card can be corrected and saved again.
                if (isValid()) {
                    bandCard();
                }
                break;
            case R.id.line_backe_image:
                finish();
                break;

        }
    }

    /**
     * 判断输入信息是否合法
     */
    private boolean isValid() {
        // The checks run in a fixed order: branch, bank, card number, holder, then province, city
        // and area. Only the first empty field gets a toast. Because of trim, a field holding only
        // spaces counts as empty.
        bankName = edit_detail_bank.getText().toString().trim();
        if(TextUtils.isEmpty(bankName)){
            Toast.makeText(BandBankCardActivity.this, "银行支行名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // choose_bank_edit is a TextView that only the bank picker fills, so this check fails
        // until a bank has been chosen.
        deposit = choose_bank_edit.getText().toString().trim();
        if (TextUtils.isEmpty(deposit)) {
            Toast.makeText(BandBankCardActivity.this, "开户行不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        number = bank_card_num_edit.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(BandBankCardActivity.this, "银行卡号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        bankAccount = bank_card_username_edit.getText().toString().trim();
        if (TextUtils.isEmpty(bankAccount)) {
            Toast.makeText(BandBankCardActivity.this, "持卡人不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mprovince)) {
            Toast.makeText(BandBankCardActivity.this, "请选择省份", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(mcity)) {
            Toast.makeText(BandBankCardActivity.this, "请选择省份", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(marea)) {
            Toast.makeText(BandBankCardActivity.this, "请选择省份", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 绑定银行卡接口
     */
    private void bandCard() {
        // When nobody is logged in, no request is sent and the screen stays open.
        UserInfo user = SessionUtils.getInstance(
                getApplicationContext()).getLoginUserInfo();
        if (user != null) {
            // Every value is a string. The numeric user fields go through String.valueOf, so a
            // merchant id of 12 is sent as "12".
            HashMap<String, String> params = new HashMap<>();
            params.put("merchantId", String.valueOf(user.getMerchantId()));
            params.put("merchantUserId", String.valueOf(user.getId()));
            params.put("sysToken", user.getSysToken());
            params.put("userType", String.valueOf(user.getIsService()));
            params.put("deposit", deposit);
            params.put("number", number);
            params.put("bankAccount", bankAccount);
            params.put("bankName", bankName);
            params.put("province", mprovince);
            params.put("city", mcity);
            params.put("area", marea);
            String url = "https://www.shopapi.example/api/merchant-bank/bind-bank";
            VolleyRequest.RequestPost(BandBankCardActivity.this, url, "bandCard", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean returns false when "success" is missing or not a boolean, so
                        // such a reply takes the else branch. That branch shows "info", or an
                        // empty toast when "info" is absent.
                        if (jsonObject.optBoolean("success")) {
                            Toast.makeText(BandBankCardActivity.this, "银行卡绑定成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            String error = jsonObject.optString("info");
                            Toast.makeText(BandBankCardActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // For a reply that is not JSON, only a stack trace is printed. No toast
                        // appears and the form stays filled in.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    // The form keeps its contents after a network failure, so tapping save again
                    // resends the same values.
                    Toast.makeText(BandBankCardActivity.this, "银行卡绑定失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Each selection writes the bank name into choose_bank_edit, which isValid later reads as
     * deposit. The icon view becomes visible only on the first selection.
     */
    private void initBankChoiceDialog() {
        BankListMenuDialog dialog = new BankListMenuDialog(BandBankCardActivity.this, mList);
        dialog.setOnResultListener(new BankListMenuDialog.OnResultListener() {
            @Override
            public void onSelect(String bankName, String bankIcon) {
                choose_bank_edit.setText(bankName);
                img_bank_icon.setVisibility(View.VISIBLE);
                ImageUtil.setImage(img_bank_icon, bankIcon);
            }
        });
        // Android requires window features to be requested before the dialog's content is set up,
        // so this call has to come before show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * This builds an AlertDialog picker over mList. An item tap only stores the choice in bankName
     * and mBankLogo, and the positive button copies it into the views. The stored bankName is
     * replaced by the branch text the next time isValid runs.
     */
    private void initDialog() {
        AlertDialog.Builder window = new AlertDialog.Builder(BandBankCardActivity.this);
        View interPortView = View.inflate(BandBankCardActivity.this, R.layout.bullentinmenu, null);
        ListView mInterport_listview = (ListView) interPortView
                .findViewById(R.id.dialog_select_listview);
        mInterport_listview.setAdapter(new PowerfulAdapter<BankCardInfo>(
                BandBankCardActivity.this, mList, //数据源
                R.layout.listview_item) { //item界面

            @Override
            public void convert(ViewHolder myViewHolder, BankCardInfo item) {
                myViewHolder.setTextToTextView(R.id.tv_bank_name, item.getName());
                myViewHolder.setUrlToImageView(R.id.image_bank_card_icon, item.getLogo());
            }

            // This is left empty on purpose, so rows get no listeners of their own. Item taps are
            // handled by the ListView listener below.
            @Override
            public void setListener(ViewHolder myViewHolder, int position, View.OnClickListener listener) {

            }

        });
        mInterport_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly because the adapter was built on that same list.
                bankName = mList.get(position).getName();
                mBankLogo = mList.get(position).getLogo();
            }
        });
        window.setView(interPortView);
        window.setTitle("请选择银行卡");
        window.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                choose_bank_edit.setText(bankName);
                img_bank_icon.setVisibility(View.VISIBLE);
                ImageUtil.setImage(img_bank_icon, mBankLogo);
                dialog.dismiss();
            }
        });
        window.create().show();
    }
}
