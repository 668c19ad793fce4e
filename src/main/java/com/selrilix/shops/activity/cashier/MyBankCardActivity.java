/*
 * Lists the logged-in merchant's bound bank cards from the list-bank endpoint. When started with
 * "change" set to true, a tap returns the chosen card to the caller; otherwise a tap offers to
 * mark the card as default in the session. A long press offers deletion, and the add button
 * fetches the available banks and opens BandBankCardActivity with that list as its "data" extra.
 * mDataList is the one list shared by the adapter and the network callbacks. It is cleared and
 * reloaded on every onPostResume and after each successful delete, so coming back from the binding
 * screen shows the new card.
 */
package com.selrilix.shops.activity.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.BankCardCheckAdapter;
import com.selrilix.shops.entity.BankCardInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.PutupGoodsWindow;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBankCardActivity extends BaseActivity implements View.OnClickListener{

    private TextView headtitle;   //顶部标题
    private LinearLayout line_backe_image;   //返回按钮
    private ListView bank_card_list;   //listview的展示方式
    private BankCardCheckAdapter adapter;   //listview的适配器
    /**
     * This list is created once and never replaced, because the adapter keeps a reference to this
     * exact instance.
     */
    private List<BankCardInfo> mDataList = new ArrayList<>(); //listview的数据源

    private ImageView add_action;    //添加按钮

    /**
     * This is the result code passed to setResult. Its value 1 equals Activity.RESULT_FIRST_USER,
     * so callers can compare the two.
     */
    public static final int CHANGE_BANK_CARD_RESULT = 1;
    /**
     * Defaults to false when the extra is missing.
     */
    private boolean isChange = false;   //是否选择银行卡

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mybankcard);
        // onPostResume, which Android calls after onCreate, clears the list and loads it again, so
        // opening the screen sends two list requests. The contains check in loadData filters out
        // entries that BankCardInfo.equals treats as repeats.
        initData();
        loadData();
        initView();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // By this point adapter exists, because initView ran in onCreate. Notifying right after
        // the clear shows an empty list until the reply arrives.
        mDataList.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    private void initData() {
        if (getIntent() != null) {
            isChange = getIntent().getBooleanExtra("change", false);
        }
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("我的银行卡");
        bank_card_list = (ListView) findViewById(R.id.lv_bank_card);

        adapter = new BankCardCheckAdapter(mDataList,this.getApplicationContext());
        bank_card_list.setAdapter(adapter);
        bank_card_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (isChange) {
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    // The cast requires BankCardInfo to implement Parcelable; if it did not, this
                    // tap would throw ClassCastException.
                    b.putParcelable("changeBankCard", (Parcelable) mDataList.get(position));
                    intent.putExtras(b);
                    setResult(CHANGE_BANK_CARD_RESULT, intent);
                    finish();
                } else {
                    //设置默认银行卡
                    String setDefault = "确定设置为默认银行卡？";
                    String certain = "确定";
                    String cancelation = "取消";
                    String[] sets = new String[]{setDefault, certain,
                            cancelation};
                    PutupGoodsWindow setDefaultCard = new PutupGoodsWindow(
                            MyBankCardActivity.this, view, position, new PutupGoodsWindow.ResultListener() {
                        @Override
                        public void onchecked(int position, View view) {
                            // This uses the position the window hands back. Only this object's
                            // flag is set and it is saved to the session; nothing is sent to the
                            // server.
                            BankCardInfo bankCardInfo = mDataList.get(position);
                            bankCardInfo.setDefault(true);
                            //保存
                            SessionUtils.getInstance(getApplicationContext()).saveDefaultBankCard(bankCardInfo);
                            adapter.notifyDataSetChanged();
                        }
                    },sets);

                    setDefaultCard.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        //删除银行卡
        bank_card_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                String message = "确定删除银行卡？";
                String certain = "确定";
                String cancelation = "取消";
                String[] datas = new String[]{message, certain, cancelation};
                PutupGoodsWindow deleteBankCard = new PutupGoodsWindow(MyBankCardActivity.this, view, position, new PutupGoodsWindow.ResultListener() {
                    @Override
                    public void onchecked(int position, View view) {
                        // The id is sent to the server. Right after that, and before any reply
                        // arrives, a matching default card is cleared from the session, even if
                        // the server later rejects the delete.
                        BankCardInfo info = mDataList.get(position);
                        int id = info.getId();
                        deleteBankCard(id);
                        BankCardInfo defaultCard = SessionUtils.getInstance(getApplicationContext()).getDefaultBankCard();
                        if (defaultCard != null) {
                            //如果删除的是默认银行卡
                            if (info.getId() == defaultCard.getId()) {
                                //删除默认的银行卡
                                SessionUtils.getInstance(getApplicationContext()).removeDefaultBankCard();
                            }
                        }
                    }
                },datas);

                deleteBankCard.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // Returning true consumes the long press, so the item click handler (change or set
                // default) does not also run.
                return true;
            }
        });

        add_action = (ImageView) findViewById(R.id.add_action);
        add_action.setVisibility(View.VISIBLE);
        add_action.setOnClickListener(this);

        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            //添加银行卡
            case R.id.add_action:
                // No login check is done here, and the GET carries no parameters.
                getBankList();
                break;
            //返回按钮
            case R.id.line_backe_image:
                finish();
                break;
        }

    }


    private void loadData() {
        UserInfo user = SessionUtils.getInstance(
                getApplicationContext()).getLoginUserInfo();
        if (user != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("merchantId", String.valueOf(user.getMerchantId()));
            params.put("merchantUserId", String.valueOf(user.getId()));
            params.put("sysToken", user.getSysToken());
            params.put("userType", String.valueOf(user.getIsService()));

            String url = "https://www.shopapi.example/api/merchant-bank/list-bank";
            // Results are appended, never replacing the list, so every caller clears mDataList
            // first.
            VolleyRequest.RequestPost
                    (MyBankCardActivity.this
                            , url
                            , "myBankList"
                            , params
                            , new VolleyInterface() {//实现接口回调
                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject jb = new JSONObject(result);
                                if (jb.optBoolean("success")) {
                                    //获取JSON数据的真实对象
                                    JSONObject dataObj = jb.getJSONObject("data");
                                    //得到了多层JSON数据中的其中一个的真实JSON数组
                                    String jArray = dataObj.getJSONArray("list").toString();
                                    //实例化Gson对象
                                    Gson gson = new GsonBuilder().serializeNulls().create();
                                    //使用Gson解析JSON数据
                                    List<Map> listinfo = gson.fromJson(jArray, List.class);
                                    // An empty list skips notify, so the view stays as it was
                                    // after the last clear.
                                    if (!listinfo.isEmpty()) {
                                        for (Map map : listinfo) {
                                            //Map集合解析
                                            //需要先将Map转换为JSON数据格式，再转换为JavaBean对象
                                            BankCardInfo bean = gson.fromJson(gson.toJson(map), BankCardInfo.class);
                                            if (!mDataList.contains(bean)) {
                                                mDataList.add(bean);
                                                String sd = "listTYPE:HOT=" + bean.getBankLogo();
                                                Log.d("+++", sd);
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    String msg = jb.optString("info");
                                    Toast.makeText(MyBankCardActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // If "data" or "list" is missing, getJSONObject or getJSONArray
                                // throws. The exception is caught here and only logged, so no
                                // toast appears.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMyError(VolleyError error) {
                            // This is shown for any network or HTTP failure from the list request.
                            Toast.makeText(MyBankCardActivity.this, "NetError", Toast.LENGTH_SHORT).show();
                        }
                    });
        }


    }

    //长摁删除银行卡的接口
    private void deleteBankCard(int index) {
        UserInfo user = SessionUtils.getInstance(
                getApplicationContext()).getLoginUserInfo();
        if (user != null) {

            HashMap<String, String> params = new HashMap<>();
            params.put("merchantId", String.valueOf(user.getMerchantId()));
            params.put("merchantUserId", String.valueOf(user.getId()));
            params.put("sysToken", user.getSysToken());
            params.put("userType", String.valueOf(user.getIsService()));
            params.put("id", String.valueOf(index));

            String url = "https://www.shopapi.example/api/merchant-bank/del-merchantBank";
            VolleyRequest.RequestPost(this, url,
                    "deleteBankCard",
                    params, new VolleyInterface() {//实现接口回调
                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.optBoolean("success")) {
                                    Toast.makeText(MyBankCardActivity.this, "银行卡删除成功！", Toast.LENGTH_SHORT).show();
                                    // The list is cleared and a reload is requested, then notify
                                    // runs before that reload answers. The list therefore shows
                                    // empty until the reply's own notify in loadData.
                                    mDataList.clear();
                                    loadData();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    String error = jsonObject.optString("info");
                                    Toast.makeText(MyBankCardActivity.this, error, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // Failures are ignored: no toast, and the list is left unchanged. A
                        // matching default card has already been removed from the session by the
                        // long-press handler.
                        @Override
                        public void onMyError(VolleyError error) {

                        }
                    });
        }

    }

    /**
     * 可用银行卡接口
     */
    private void getBankList() {
        //银行卡列表
        String url = "https://www.shopapi.example/api/merchant-bank/available-bank";
        // Each tap sends a new request, and each successful reply starts another binding screen.
        VolleyRequest.RequestGet(MyBankCardActivity.this, url, "getBankList", new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jb = new JSONObject(result);//创建一个新的JSONObject对象,此时的返回值result以字符串的形式传入
                    if (jb.optBoolean("success")) {
                        String dataString = jb.optString("data");
                        // "data" is read as a string and parsed again. When it is missing,
                        // optString gives "" and new JSONObject("") throws, which the catch below
                        // logs. When "list" is missing, bankList is "", and BandBankCardActivity
                        // then leaves its list null.
                        String bankList = new JSONObject(dataString).optString("list");
                        //携带数据跳转到绑定银行卡界面
                        Intent intent = new Intent(MyBankCardActivity.this, BandBankCardActivity.class);
                        intent.putExtra("data", bankList);
                        startActivity(intent);

                    } else {
                        String msg = jb.optString("info");
                        Toast.makeText(MyBankCardActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(MyBankCardActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
