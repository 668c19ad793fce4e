/*
 * Lists a merchant's income and spending records page by page in a pull-to-refresh list, with
 * summary totals passed in by the calling screen. Startup reads the extras, builds the views,
 * fills the totals and requests page 1. loadData posts the user's session values, the page number
 * and a type filter; its success callback parses each record, skips ones already present, appends
 * the rest to mDataList and refreshes the adapter. Pulling down, or picking a spinner filter,
 * clears the list and restarts at page 1, while pulling up requests the next page. A tap sends the
 * record as JSON to a detail screen chosen by its type.
 */
package com.selrilix.shops.activity.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.IncomSpending;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.NumberUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BalancePaymentActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "cwj";

    private PowerfulAdapter<IncomSpending> adapter;
    private LinearLayout line_backe_image;
    private PullToRefreshListView balance_payment_list;
    /**
     * The same list is cleared and appended to in place, and notifyDataSetChanged follows each
     * change so the adapter shows it.
     */
    private List<IncomSpending> mDataList=new ArrayList<>();
    private String[] types =new String[0];
    /**
     * Page number of the last page requested; it is stepped back after an empty, failed or
     * unparsable reply so the next pull-up asks for the same page again, e.g. page 3 empty gives
     * 2, and the next pull asks for 3.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private String mbalanceType="";
    private Spinner spinner_headtitle;
    private Intent mIntent;
    private TextView tab_title_num1, tab_title_num2, tab_title_num3, tab_title_num4, tab_title1, tab_title2, tab_title3, tab_title4;

    private UserInfo userInfo;

    private TextView headtitle;

    private double mTotalIncom=0;
    private double mTotalWithDraw=0;
    private double mTotalPurchase=0;
    private String merchantBalance="";

    /**
     * Ids of records already shown, used with mDataList.contains to keep a record from being added
     * twice when the same page arrives more than once.
     */
    private List<Integer> idList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_payment);
        // Only the request is issued here; Volley delivers the reply on the main thread after
        // onCreate returns, by which time initView has built the adapter and list.
        loadData(pageIndex);
        initdata();
        initView();
        setdata();
    }

    private void initdata(){
        types=getResources().getStringArray(R.array.balancepayments);
        // The balance is kept as a string and shown unchanged, while the three totals are doubles
        // that read as 0 if the extra is absent.
        merchantBalance = getIntent().getExtras().getString("余额");
        mTotalIncom = getIntent().getExtras().getDouble("总收入");
        mTotalWithDraw = getIntent().getExtras().getDouble("总提现");
        mTotalPurchase = getIntent().getExtras().getDouble("总进货");
    }

    private void initView() {

        tab_title_num1 = (TextView) findViewById(R.id.tab_title_num1);  //收入金额
        tab_title_num2 = (TextView) findViewById(R.id.tab_title_num2);  //提现金额
        tab_title_num3 = (TextView) findViewById(R.id.tab_title_num3);  //进货金额
        tab_title_num4 = (TextView) findViewById(R.id.tab_title_num4);  //余额
        tab_title_num1.setTextColor(getResources().getColor(R.color.colorOrange));
        tab_title_num2.setTextColor(getResources().getColor(R.color.colorOrange));
        tab_title_num3.setTextColor(getResources().getColor(R.color.colorOrange));
        tab_title_num4.setTextColor(getResources().getColor(R.color.colorOrange));
        tab_title1 = (TextView) findViewById(R.id.tab_title1);  //收入
        tab_title2 = (TextView) findViewById(R.id.tab_title2);  //提现
        tab_title3 = (TextView) findViewById(R.id.tab_title3);  //进货
        tab_title4 = (TextView) findViewById(R.id.tab_title4);  //余额

        balance_payment_list = (PullToRefreshListView) findViewById(R.id.balance_payment_list);
        // The arguments select only the loading indicator at the end of the list, so these labels
        // apply to the pull-up page load.
        balance_payment_list.getLoadingLayoutProxy(false,true).setPullLabel("上拉刷新");
        balance_payment_list.getLoadingLayoutProxy(false,true).setRefreshingLabel("正在加载...");
        balance_payment_list.getLoadingLayoutProxy(false,true).setReleaseLabel("放开以加载");

        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(BalancePaymentActivity.this);
        adapter = new PowerfulAdapter<IncomSpending>(this,mDataList,R.layout.withdraw_cash_recorder_list_item) {
            @Override
            public void convert(ViewHolder helper, IncomSpending item) {

                helper.setTextToTextView(R.id.withdraw_cash_bank_text, item.getTypestr());
                helper.setTextToTextView(R.id.withdraw_cash_time_text, item.getCreatetime());
                helper.setTextToTextView(R.id.withdraw_cash_state_text, "余额: "+ NumberUtils.format(item.getBanlance()));
                // An empty or null amount string is shown as blank text.
                helper.setTextToTextView(R.id.withdraw_cash_money_text, !TextUtils.isEmpty(item.getMoneyStr())?item.getMoneyStr():"");

            }

            @Override
            public void setListener(ViewHolder helper, int position, View.OnClickListener listener) {

            }
        };
        balance_payment_list.setAdapter(adapter);

        balance_payment_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A full reload: page, records and seen ids all reset before page 1 is requested.
                pageIndex=1;
                mDataList.clear();
                idList.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex++;
                loadData(pageIndex);
            }
        });

        balance_payment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code subtracts one, so list position 1 maps to mDataList index 0.
                IncomSpending incomSpending  = mDataList.get(position-1);
                // The whole record, nulls included, is passed as a JSON string under a key that
                // differs per detail screen; types other than 0 to 3 open nothing.
                String json = new GsonBuilder().serializeNulls().create().toJson(incomSpending);
                Log.d("+++", "onItemClick: "+json);

                if(incomSpending!=null){
                    switch (mDataList.get(position-1).getType()){
                        case 0:     //订单
                            mIntent=new Intent(BalancePaymentActivity.this,OrderIncomActivity.class);
                            mIntent.putExtra("order",json);
                            startActivity(mIntent);
                            break;
                        case 1:     //进货
                            mIntent=new Intent(BalancePaymentActivity.this,StockupDetailActivity.class);
                            mIntent.putExtra("stockUp",json);
                            startActivity(mIntent);
                            break;
                        case 2:     //提现
                            mIntent=new Intent(BalancePaymentActivity.this,WithdrowCashDetalActivity.class);
                            mIntent.putExtra("withdraw",json);
                            mIntent.putExtra("title","balancePament");
                            startActivity(mIntent);
                            break;
                        case 3:     //推荐收入
                            mIntent=new Intent(BalancePaymentActivity.this,RecommendBusinessActivity.class);
                            mIntent.putExtra("recommend",json);
                            startActivity(mIntent);
                            break;
                    }
                }

            }
        });

        spinner_headtitle = (Spinner) findViewById(R.id.spinner_headtitle);

        //数据
        List<String> data_list = new ArrayList<String>();

        // These labels are matched by position to the strings in R.array.balancepayments, so both
        // lists must keep the same order.
        data_list.add("全部");
        data_list.add("收入");
        data_list.add("提现");
        data_list.add("进货");

        data_list.add("引荐");

        //适配器
        ArrayAdapter<String> spinneradapter = new ArrayAdapter<String>(BalancePaymentActivity.this, android.R.layout.simple_spinner_item, data_list);

        //设置样式
        spinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //加载适配器
        spinner_headtitle.setAdapter(spinneradapter);

        spinner_headtitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView)view).setTextColor(getResources().getColor(R.color.colorWhite));
                // The chosen string decides the type parameter in loadData; a value that matches
                // no case there sends an empty type.
                mbalanceType=types[position];
                mDataList.clear();
                idList.clear();
                adapter.notifyDataSetChanged();
                pageIndex=1;
                loadData(pageIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setdata(){

        // The three totals go through NumberUtils.format, while the balance string is shown as
        // received.
        tab_title_num1.setText(String.valueOf(NumberUtils.format(mTotalIncom)));
        tab_title_num2.setText(String.valueOf(NumberUtils.format(mTotalWithDraw)));
        tab_title_num3.setText(String.valueOf(NumberUtils.format(mTotalPurchase)));
        tab_title_num4.setText(String.valueOf(merchantBalance));
        tab_title1.setText("总收入");
        tab_title2.setText("总提现");
        tab_title3.setText("总进货");
        tab_title4.setText("余额");
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.line_backe_image){
            finish();
        }
    }

    //收支记录
    private void loadData(final int position){
        // Without a logged-in user no request is sent.
        userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken", userInfo.getSysToken()); // 设置系统码
            params.put("userType", String.valueOf(userInfo.getIsService()));        //设置用户类型
            // The page number, not a record offset, is sent under startIndex.
            params.put("startIndex", String.valueOf(position));        //startIndex:起始索引
            params.put("pageSize", String.valueOf(pageSize));
            // "全部" has no mapping and sends an empty type, which requests every record.
            switch (mbalanceType){
                case "提现":
                    params.put("type", String.valueOf(2));
                    break;
                case "进货":
                    params.put("type", String.valueOf(1));
                    break;
                case "引荐":
                    params.put("type", String.valueOf(3));
                    break;
                case "收入":
                    params.put("type", String.valueOf(0));
                    break;
                default:
                    params.put("type", "");
            }

            Log.d(TAG, "loadData: " + "https://www.shop-server.example/api/merchant-bank/list-income-spending");
            VolleyRequest.RequestPost(BalancePaymentActivity.this, "https://www.shop-server.example/api/merchant-bank/list-income-spending", "balancePayment", params, new VolleyInterface() {

                @Override
                public void onMySuccess(String result) {
                    JSONObject resultJson = null;
                    try {
                        resultJson = new JSONObject(result);
                        String data = resultJson.optString("data");
                        Log.d(TAG, "后台下发数据: " + data);

                        // Only a success flag leads to parsing; otherwise the server's info text
                        // is shown as a toast.
                        if (resultJson.optBoolean("success")) {
                            JSONObject jsonObject = new JSONObject(data);
                            Gson gson = new GsonBuilder().serializeNulls().create();

                            // The list is first parsed into plain maps, and each map is written
                            // back to JSON and read as an IncomSpending.
                            List<Map> list = gson.fromJson(resultJson.getJSONObject("data").getJSONArray("list").toString(), List.class);
                            if(!list.isEmpty()){
                                for(Map map: list){
                                    IncomSpending incomSpending = gson.fromJson(gson.toJson(map), IncomSpending.class);

                                    // A record is added only if it is neither equal to one already
                                    // listed nor shares an id with one.
                                    if(!mDataList.contains(incomSpending)){
                                        if(!idList.contains(incomSpending.getId())){
                                            mDataList.add(incomSpending);
                                            idList.add(incomSpending.getId());
                                            Log.d("+++", "incomSpending.getId: "+incomSpending.getId());
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }else {
                                // An empty page means there is nothing more to load, so the page
                                // counter steps back.
                                Toast.makeText(BalancePaymentActivity.this,"全部加载完毕",Toast.LENGTH_SHORT).show();
                                pageIndex--;
                            }
                        } else {
                            String info = resultJson.optString("info");
                            Toast.makeText(BalancePaymentActivity.this, info, Toast.LENGTH_SHORT).show();
                            pageIndex--;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pageIndex--;
                    }
                    // Reached after success, an empty page, a server refusal or a JSON error
                    // alike, so the refresh indicator always stops.
                    balance_payment_list.onRefreshComplete();

                }

                @Override
                public void onMyError(VolleyError error) {
                    // A network failure also steps the page back and stops the indicator, so the
                    // same page can be requested again.
                    pageIndex--;
                    balance_payment_list.onRefreshComplete();
                }
            });
        }
    }
}
