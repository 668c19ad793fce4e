/*
 * Shows the merchant's freight templates in a pull-to-refresh list, fetched ten at a time by POST,
 * and lets the user pick, edit, delete or create one. Tapping a row ends the screen with result
 * code 7 and the template's name and id, while the fixed default option ends it with a name only.
 * The chosen id lives in SharedPreferences "saveCheck" under "modelId": initUI and every row bind
 * read it, and the check-image handlers write it. transportModels is the one list shared by the
 * adapter, loadData and the delete path; each reset clears it, sets pageNo to 1 and reloads, and
 * loadData appends pages and rolls pageNo back when a page fails or is empty.
 */
package com.selrilix.shops.activity.myshopingmall.goods;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.TransportAdapter;
import com.selrilix.shops.entity.TransportModel;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.PutupGoodsWindow;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运费模版
 */
public class TransportModelActivity extends AppCompatActivity implements View.OnClickListener {
    private PullToRefreshListView goodslist;
    private List<TransportModel> mDataList = new ArrayList<TransportModel>();
    private TransportAdapter<TransportModel> adapter;
    private TransportAdapter.PowerfulListener mPowerfulListener;
    private ImageView mModel;
    /**
     * Backing list handed to the adapter in setdata; loadData only appends to it and the reset
     * paths clear it, so the adapter always shows its current contents.
     */
    private ArrayList<TransportModel> transportModels = new ArrayList<TransportModel>();
    /**
     * Page sent as startIndex; it starts at 1, is raised before a pull-up request and lowered
     * again by loadData when that page brings nothing.
     */
    private int pageNo = 1;
    /**
     * Rows requested per call, sent as pageSize.
     */
    private int pageSize = 10;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_model);
        // The response callback uses goodslist and adapter, so it depends on initUI having set
        // them up before the answer is handled.
        loadData(pageNo);
        initUI();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate and on return from NewTransportModelActivity, so
        // created or edited templates appear after coming back.
        pageNo = 1;
        transportModels.clear();
        adapter.notifyDataSetChanged();
        // Reloads the list from page 1.
        loadData(pageNo);
    }

    private void initUI() {
        TextView textView = (TextView) findViewById(R.id.headtitle);
        textView.setText("运费模版");
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        findViewById(R.id.rll_transport_model_new).setOnClickListener(this);
        findViewById(R.id.relativeLayout20).setOnClickListener(this);
        mModel = (ImageView) findViewById(R.id.img_check_model_id);
        mModel.setOnClickListener(this);
        goodslist = (PullToRefreshListView) findViewById(R.id.goodslist);
        // A stored -1, which is also the fallback when nothing is saved, means the default option
        // is checked; isCheckM mirrors that so onClick knows which way to toggle.
        modelId = getSharedPreferences("saveCheck", MODE_PRIVATE).getInt("modelId", -1);
        if (modelId == -1) {
            mModel.setSelected(true);
            isCheckM = true;
        }
        setdata();
    }

    private int modelId;

    private void setdata() {
        NumberFormat doubleFormat = NumberFormat.getInstance();
        doubleFormat.setMaximumFractionDigits(2);

        final ArrayList<TransportModel> transport = transportModels;
        // The four child views in each row whose clicks are routed to mPowerfulListener along with
        // the row position.
        final int[] ids = {R.id.checkimage, R.id.rll_transport_model, R.id.img_transport_model_del, R.id.img_transport_model_edt};
        adapter = new TransportAdapter<TransportModel>(this, transport,
                R.layout.item_transport_model) {

            @Override
            public void convert(ViewHolder viewHolder, TransportModel t, int position) {
                // Builds the detail text: the default rule first, then one line per area rule. For
                // example, start count 1, start freight 10, every count 1, every freight 5 gives
                // "默认运费: 1件内10元, 每增加1件, 运费增加5元".
                viewHolder.setTextToTextView(R.id.tv_transport_model, t.getName());
                StringBuilder builder = new StringBuilder();
                if (t.getFsiList() == null || t.getFsiList().isEmpty()) {
                    builder.append("默认运费: ");
                    builder.append(t.getDefaultStartCount());
                    builder.append("件内");
                    builder.append(t.getDefaultStartFreight());
                    builder.append("元, 每增加");
                    builder.append(t.getDefaultEveryCount());
                    builder.append("件, 运费增加");
                    builder.append(t.getDefaultEveryFreight());
                    builder.append("元");
                } else {
                    builder.append("默认运费: ");
                    builder.append(t.getDefaultStartCount());
                    builder.append("件内");
                    builder.append(t.getDefaultStartFreight());
                    builder.append("元, 每增加");
                    builder.append(t.getDefaultEveryCount());
                    builder.append("件, 运费增加");
                    builder.append(t.getDefaultEveryFreight());
                    builder.append("元");
                    builder.append("\n");
                    // Each area rule gets its province names in brackets, comma-separated, ahead
                    // of its own counts and freights, and ends with a newline.
                    for (TransportModel.FsiListBean bean : t.getFsiList()) {
                        builder.append("指定地区运费: ");
                        if (bean.getIfpList() != null && !bean.getIfpList().isEmpty()) {
                            builder.append("(");
                            for (int i = 0; i < bean.getIfpList().size(); i++) {
                                TransportModel.FsiListBean.IfpListBean listBean = bean.getIfpList().get(i);
                                if (!TextUtils.isEmpty(listBean.getProvinceName())) {
                                    builder.append(listBean.getProvinceName());
                                    if (i < bean.getIfpList().size() - 1) {
                                        builder.append(",");
                                    }
                                }
                            }
                            builder.append(")");
                        }
                        builder.append(bean.getStartCount());
                        builder.append("件内");
                        builder.append(bean.getStartFreight());
                        builder.append("元, 每增加");
                        builder.append(bean.getEveryCount());
                        builder.append("件, 运费增加");
                        builder.append(bean.getEveryFreight());
                        builder.append("元");
                        builder.append("\n");
                    }
                }
                viewHolder.setTextToTextView(R.id.tv_transport_model_details, builder.toString());

                // The saved id is read again on every bind so a choice committed elsewhere shows
                // at once; convert only ever sets the flag to true and never clears it.
                int modelId = getSharedPreferences("saveCheck", MODE_PRIVATE).getInt("modelId", -1);
                if (t.getId() == modelId) {
                    t.setIsSelected(true);
                }
                viewHolder.setViewSelectStatus(R.id.checkimage, t.getIsSelected());

            }

            @Override
            public void setListener(ViewHolder viewHolder, int position,
                                    View.OnClickListener clickListener) {
                // Every bound row attaches the same clickListener to all four ids.
                for (int i = 0; i < ids.length; i++) {
                    viewHolder.setListenerToView(ids[i], clickListener);
                }
            }
        };
        //设置adapter内部控件点击时间接口   供外层使用
        mPowerfulListener = new TransportAdapter.PowerfulListener() {

            @Override
            public void onClick(View view, int position) {
                switch (view.getId()) {
                    // Records the tapped position, stores the template's id as the saved choice,
                    // unchecks the default image, then toggles the tapped view and copies its new
                    // state into the model.
                    case R.id.checkimage:
                        mIndex = position;
                        adapter.cleanAllstate(position);
                        SharedPreferences.Editor editor = getSharedPreferences("saveCheck",
                                MODE_PRIVATE).edit();  //获取 SharedPreferences 对象
                        editor.putInt("modelId", transportModels.get(position).getId());
                        // commit writes synchronously, so the next convert call already reads the
                        // new id.
                        editor.commit();//持久化 Preferences 数据
                        isCheckM = false;
                        mModel.setSelected(false);
                        view.setSelected(!view.isSelected());
                        transportModels.get(position).setIsSelected(view.isSelected());
                        break;
                    // Same result code 7 as the default option in onClick; only this path adds
                    // modelCode, so the caller can tell a template from the default by that extra.
                    case R.id.rll_transport_model:
                        Intent data = new Intent();
                        data.putExtra("modelName", transportModels.get(position).getName());
                        data.putExtra("modelCode", transportModels.get(position).getId());
                        setResult(7, data);
                        finish();
                        break;
                    case R.id.img_transport_model_del:
                        // Passes the template's id, not the row position; it becomes the "id"
                        // parameter of the delete request.
                        showPutupCheckwindow(view, transportModels.get(position).getId());

                        break;
                    case R.id.img_transport_model_edt:
                        Intent intent = new Intent(TransportModelActivity.this, NewTransportModelActivity.class);
                        Bundle bundle = new Bundle();
                        // Edit mode sends the whole template as a Serializable with type 1;
                        // creating a new one in onClick sends type 2 and no template.
                        bundle.putSerializable("transportModels", (Serializable) transportModels.get(position));
                        intent.putExtras(bundle);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        Toast.makeText(TransportModelActivity.this, "details", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        adapter.setPowerfulListener(mPowerfulListener);
        goodslist.setAdapter(adapter);
        goodslist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {


            // 下拉刷新，
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                transportModels.clear();
                adapter.notifyDataSetChanged();
                loadData(pageNo);
            }

            // 上拉加载更多   
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment makes this request use the next page; loadData lowers pageNo again
                // if that page yields nothing.
                loadData(++pageNo);
            }
        });
    }

    private void showPutupCheckwindow(View parent, final int index) {
        // Prompt, confirm and cancel texts handed to PutupGoodsWindow together with the template
        // id.
        String[] items = new String[]{"是否删除该商品", "确定", "取消"};
        PutupGoodsWindow menuWindow = new PutupGoodsWindow(this, parent, index, new PutupGoodsWindow.ResultListener() {
            @Override
            public void onchecked(int póit, View checkview) {

                // The callback's own arguments are ignored; the id captured from
                // showPutupCheckwindow is what gets deleted.
                delData(index);

            }
        }, items);
        menuWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Posts the session fields plus the template id to the delete endpoint; on success it reloads
     * from page 1, otherwise it shows the server's info text.
     */
    private void delData(int index) {
        Map<String, String> param = new HashMap<>();
        // Same four session fields as loadData, taken from the logged-in user held by
        // SessionUtils.
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        param.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
        param.put("sysToken", loginUserInfo.getSysToken());
        param.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
        param.put("userType", String.valueOf(loginUserInfo.getIsService()));
        param.put("id", String.valueOf(index));

        VolleyRequest.RequestPost(getApplicationContext(), "https://www.shop.example/api/freightSpec/del-freightSpec", "poster", param, new VolleyInterface() {

            @Override
            public void onMySuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {

                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // After a delete the whole list is refetched from page 1 rather
                        // than removing one row.
                        pageNo = 1;
                        transportModels.clear();
                        adapter.notifyDataSetChanged();
                        loadData(pageNo);
                    } else {
                        String info = jsonObject.optString("info");
                        if (info != null) {
                            Toast.makeText(getApplicationContext().getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                        }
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

    /**
     * pageinde is sent as startIndex; results are appended to transportModels rather than
     * replacing it, so callers that want a fresh list clear it first.
     */
    private void loadData(int pageinde) {
        Map<String, String> param = new HashMap<>();
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        param.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
        param.put("sysToken", loginUserInfo.getSysToken());
        param.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
        param.put("userType", String.valueOf(loginUserInfo.getIsService()));
        param.put("startIndex", String.valueOf(pageinde));
        param.put("pageSize", String.valueOf(pageSize));
        VolleyRequest.RequestPost(getApplicationContext(), "https://www.shop.example/api/freightSpec/list-freightSpec", "poster", param, new VolleyInterface() {

            @Override
            public void onMySuccess(String result) {
                // The refresh spinner is stopped when any response or error arrives.
                goodslist.onRefreshComplete();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // getJSONObject and getJSONArray throw when "data" or "list" is missing,
                        // which lands in the catch below and rolls pageNo back.
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray datalist = data.getJSONArray("list");
                        // Parsing to a raw List yields plain maps, so each map is written back to
                        // JSON and parsed again as a TransportModel.
                        List<Map> list = gson.fromJson(datalist.toString(), List.class);
                        if (!list.isEmpty()){
                            for (Map map : list) {
                                String json = gson.toJson(map);
                                TransportModel transportModel = gson.fromJson(json, TransportModel.class);
                                transportModels.add(transportModel);
                            }
                            // One notify after the whole page is appended, rather than one per
                            // row.
                            adapter.notifyDataSetChanged();
                        }else {
                            Toast.makeText(getApplicationContext().getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                            // Rolls back the increment from onPullUpToRefresh, so the next pull
                            // asks for the same page again. For example, if page 3 is empty,
                            // pageNo returns to 2 and the next pull requests 3. It never drops
                            // below page 1, so after a pull-down with no data it stays 1.
                            pageNo = Math.max(1, pageNo - 1);
                        }
                    } else {
                        String info = jsonObject.optString("info");
                        if (info != null) {
                            Toast.makeText(getApplicationContext().getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                        }
                        // A reply with success false is treated like an empty page, so a later
                        // pull asks for the same page again.
                        pageNo = Math.max(1, pageNo - 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pageNo = Math.max(1, pageNo - 1);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // The spinner is stopped here too, otherwise a failed request would leave the pull
                // indicator running.
                goodslist.onRefreshComplete();
                Toast.makeText(getApplicationContext().getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                pageNo = Math.max(1, pageNo - 1);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Default option: returns only a fixed name with code 7, no modelCode.
            case R.id.relativeLayout20:
                Intent data = new Intent();
                data.putExtra("modelName", "默认(包邮)");
                setResult(7, data);
                finish();
                break;
            case R.id.line_backe_image:
                finish();
                break;
            // Toggles the default option. When it was unchecked, -1 is saved, the image is checked
            // and the adapter's row states are cleared; when it was checked, -2 is saved, which
            // initUI does not treat as checked, so it starts unchecked next time.
            case R.id.img_check_model_id:
                SharedPreferences.Editor editor = getSharedPreferences("saveCheck",
                        MODE_PRIVATE).edit();
                if (!isCheckM) {
                    editor.putInt("modelId", -1);
                    adapter.notifyDataSetChanged();
                    mModel.setSelected(true);
                    isCheckM = true;
                    adapter.cleanState();
                } else {
                    editor.putInt("modelId", -2);
                    isCheckM = false;
                    mModel.setSelected(false);
                }
                // One commit covers both branches above.
                editor.commit();
                break;
            case R.id.rll_transport_model_new:
                Intent intent = new Intent(TransportModelActivity.this, NewTransportModelActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * Row position last chosen through the check image.
     */
    private int mIndex;
    /**
     * Tracks mModel's selected state; false at start and set true by initUI when the saved id is
     * -1.
     */
    private boolean isCheckM = false;

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing activity.
     */
    public class ProductsInfo {
        int i;

        public int getI() {
            return i;
        }

        public void setI(int i) {
            this.i = i;
        }
    }
}
