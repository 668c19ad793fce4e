/*
 * Lists study videos for the logged-in merchant in a pull-to-refresh list. The list is filtered by
 * the text in the search box and by a category picked from a drop-down popup. loadData posts the
 * credentials with pageNo, the two shared category ids and the key, and appends the results to
 * mDataList. Typing, pulling down or picking a sub-category clears the list and restarts at page
 * 1, while pulling up fetches the next page. loadDataType fills mTypeBean for the popup, where
 * lvAdapter shows each top-level type with a grid of its sub-types through MyAdapter.
 */
package com.selrilix.shops.activity.store.StoreStudy;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.InvitationLetterAdapter;
import com.selrilix.shops.entity.StoreStudyListInfo;
import com.selrilix.shops.entity.StoreStudyType;
import com.selrilix.shops.entity.UserInfo;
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

public class StoreStudyListActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout line_backe_image;
    private TextView headtitle;
    private ImageView mType;
    private EditText searchStuay;
    private PullToRefreshListView mList;
    private TextView mLine;
    private List<StoreStudyListInfo> mDataList = new ArrayList<>();
    private InvitationLetterAdapter<StoreStudyListInfo> mAdapter ;
    /**
     * Page number sent as startIndex, starting at 1. A pull-up raises it inline before the
     * request, and loadData lowers it on server failure, parse error or network error.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private UserInfo userInfo;
    private InvitationLetterAdapter.PowerfulListener mPowerfulListener ;
    private PopupWindow mPopWindow;
    private ListView lv;
    private ArrayList<StoreStudyType> mTypeBean = new ArrayList<>();
    /**
     * Category filter fields read by every list request. Both start at 0 and are sent as 0 until a
     * sub-type tap replaces them. Search, refresh and pull-up keep whatever values they hold.
     */
    private int superTypeId = 0;
    private int typeId=0;
    /**
     * Field with the same name as its class. In lvAdapter.notifyDataSetChanged() the name resolves
     * to this field, while new lvAdapter() names the inner class.
     */
    private lvAdapter lvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_study_list);
        // loadData runs before setData creates mAdapter, and loadDataType's callback uses the
        // lvAdapter built in showPOP. Both work because responses arrive only after onCreate has
        // finished.
        loadData(pageNo,"", superTypeId,typeId);
        initUI();
        setData();
        showPOP();
        loadDataType();

    }

    private void initUI() {
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("门店在线学习");

        mType = (ImageView)findViewById(R.id.img_storestudylist_type);
        mType.setOnClickListener(this);

        line_backe_image.setOnClickListener(this);
        mLine = (TextView) findViewById(R.id.textView14);
        searchStuay = (EditText)findViewById(R.id.edit_search_storestudy);
        mList = (PullToRefreshListView) findViewById(R.id.pull_storestudy_list);

        searchStuay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change restarts at page 1 with the current text and keeps the chosen
                // category. Typing "ab" sends two requests, first with key "a" and then with key
                // "ab".
                pageNo = 1;
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                loadData(pageNo,s+"",superTypeId,typeId);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setData() {
        mAdapter = new InvitationLetterAdapter<StoreStudyListInfo>(this,mDataList,R.layout.store_study_list_item){
            @Override
            public void convert(ViewHolder holder, StoreStudyListInfo item) {
                holder.setUrlToImageView(R.id.img_storestulist_item,item.getCoverImg());
               holder. setTextToTextView(R.id.tv_storestulist_item_host,item.getName());
                String desc = item.getDesc();
                item.getName();
                holder. setTextToTextView(R.id.tv_storestulist_item_subhost,desc);

            }

            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener l) {
              // Only the action view in each row gets the adapter's click listener.
              // mPowerfulListener below receives that view and its row position.
              holder. setListenerToView(R.id.tv_bargaining_action,l);
            }
        };

        mPowerfulListener = new InvitationLetterAdapter.PowerfulListener() {
            @Override
            public void onClick(View view, int position) {
                if (view.getId()==R.id.tv_bargaining_action){
                    Toast.makeText(StoreStudyListActivity.this, "", Toast.LENGTH_SHORT).show();
                }
            }
        };

        mAdapter.setPowerfulListener(mPowerfulListener);
        mList.setAdapter(mAdapter);
        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                // Both branches send the current box text as the key, so a refresh keeps the
                // active search along with the category filter.
                if (searchStuay.getText().toString().isEmpty()) {
                    loadData(pageNo,"", superTypeId,typeId);
                }else {
                    loadData(pageNo,searchStuay.getText().toString(), superTypeId,typeId);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                if(searchStuay.getText().toString().isEmpty()) {
                    // ++pageNo advances the shared page before the request. For example, pageNo 2
                    // becomes 3 and page 3 is requested; a failed request sets it back to 2.
                    loadData(++pageNo, "", superTypeId, typeId);
                }else {
                    loadData(++pageNo, searchStuay.getText().toString(), superTypeId, typeId);
                }
            }
        });

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StoreStudyListActivity.this,StoreStudyVideoWebActivity.class);
                //用bundle包
                Bundle bundle = new Bundle();
                //传递实体类
                bundle.putSerializable( "videoDetail" ,mDataList.get(position-1));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 获得门店在线学习列表
     * @param index
     * @param searchKey
     */
    private void loadData(int index,String searchKey,int superId,int typeId) {
        // The session is read again on every call and kept in userInfo. With no logged-in user, no
        // request is sent.
        userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo!=null) {
            Map<String, String> params = new HashMap<>();
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken", userInfo.getSysToken());
            params.put("userType", String.valueOf(userInfo.getIsService()));
            params.put("startIndex", String.valueOf(index));
            params.put("pageSize", String.valueOf(pageSize));
            // The category pair and the search key go with every page, so paging stays inside the
            // current filter.
            params.put("superTypeId", String.valueOf(superId));
            params.put("typeId", String.valueOf(typeId));
            params.put("key", searchKey);
            VolleyRequest.RequestPost(this, "https://www.shop-service.example/api/videoInfo/list", "storestudy", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            // data.list is parsed into generic objects first. Each one is turned
                            // back into JSON and parsed as StoreStudyListInfo.
                            List list = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);
                            if (!list.isEmpty()) {
                                StoreStudyListInfo listInfo;
                                for (Object o : list) {
                                    listInfo = gson.fromJson(gson.toJson(o), StoreStudyListInfo.class);
                                    // Records are appended in server order, with no id check
                                    // against rows already shown.
                                    mDataList.add(listInfo);
                                }
                            } else {
                                // An empty page stops the indicator and reports that everything is
                                // loaded.
                                mList.onRefreshComplete();
                                Toast.makeText(StoreStudyListActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                            }
                            mAdapter.notifyDataSetChanged();
                            mList.onRefreshComplete();
                        } else {
                            String info = jsonObject.optString("info");
                            if (info != null) {
                                Toast.makeText(StoreStudyListActivity.this, info, Toast.LENGTH_SHORT).show();
                            }
                            mList.onRefreshComplete();
                            // On a server-reported failure, the info text is shown and the page
                            // step is undone, so the next pull-up retries the same page.
                            pageNo--;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pageNo--;
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    // A network error stops the indicator and undoes the page step.
                    mList.onRefreshComplete();
                    pageNo--;
                }
            });
        }
    }

    /**
     * Builds the category popup once. Its list is bound to lvAdapter over mTypeBean, which starts
     * empty and is filled later by loadDataType.
     */
    public void showPOP(){
        // 加载弹出框的布局
        View contentView = this.getLayoutInflater().inflate(R.layout.pop_studyvideo_type_list, null);
        lv = (ListView) contentView.findViewById(R.id.lv_pop_studyvideo);
        // The popup matches the parent width and wraps its content height. The final false leaves
        // it unfocusable until setFocusable below changes that.
        mPopWindow= new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        mPopWindow.setBackgroundDrawable(new BitmapDrawable());// 响应返回键必须的语句。
        mPopWindow.setAnimationStyle(R.style.MyPopAnimation);
        // A background drawable, outside touch and focus together let a tap outside or the back
        // key dismiss the popup.
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        lvAdapter = new lvAdapter();
        lv.setAdapter(lvAdapter);
    }
    /**
     * One row per top-level type in mTypeBean: the type name, plus a grid of its sub-types when it
     * has any.
     */
    public class lvAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mTypeBean.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final StoreStudyType item = mTypeBean.get(position);
            convertView = getLayoutInflater().inflate(R.layout.pop_stduyvideo_type,null);
            TextView tv_one = (TextView) convertView.findViewById(R.id.tv_gv_storestudy_one);
            tv_one.setText(item.getName());
            final List<StoreStudyType> subVideoType = item.getSubVideoType();
            GridView pop_gv_one = (GridView) convertView.findViewById(R.id.pop_gv_storestudy_one);
            // A type without sub-types hides its grid and returns early, so nothing below it can
            // be picked.
            if (subVideoType==null){
                pop_gv_one.setVisibility(View.GONE);
            return convertView;
            }
            // The parent type's id, not the row position, is passed in, so a sub-type tap can set
            // superTypeId.
            MyAdapter myAdapter = new MyAdapter(subVideoType,item.getId());
            pop_gv_one.setAdapter(myAdapter);

            return convertView;
        }
    }
/**
 * Grid adapter for the sub-types of one top-level type. supId holds that parent's id, which
 * arrives through the constructor argument named position.
 */
public class MyAdapter extends BaseAdapter{
        private List<StoreStudyType> subBean;
    private int supId;
    public MyAdapter(List<StoreStudyType> subVideoType, int position) {
            this.subBean = subVideoType;
        this.supId = position;
    }

    @Override
    public int getCount() {
        return subBean.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = getLayoutInflater().inflate(R.layout.item_storestudy_gv,null);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_storestudy_item_name);
        tv_name.setText(subBean.get(position).getName());
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap clears the list, resets to page 1 and stores both ids in the shared filter
                // fields before reloading with the current search text. Example: parent 3 and
                // sub-type 7 give superTypeId 3 and typeId 7, and later refreshes, searches and
                // pull-ups send that pair too.
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                pageNo = 1;
                superTypeId = supId;
                typeId = subBean.get(position).getId();
                if (searchStuay.getText().toString().isEmpty()) {
                    loadData(pageNo,"", supId, typeId);
                }else {
                    loadData(pageNo,searchStuay.getText().toString(), supId, typeId);
                }
                // The popup closes right after the request starts; the reload does not wait for
                // the response.
                mPopWindow.dismiss();
            }
        });
        return convertView;
    }
}
    /**
     * Fetches the category tree for the merchant. Each element becomes a StoreStudyType, and its
     * sub-type list, if present, feeds that row's grid. Results are appended to mTypeBean, which
     * is never cleared here.
     */
    private void loadDataType() {
        userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo!=null){
            Map<String, String> params = new HashMap<>();
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            VolleyRequest.RequestPost(this, "http://www.shop-service.example/api/videoInfo/types", "videotype", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            List list = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);
                            if (!list.isEmpty()) {
                                StoreStudyType jobInfo;
                                for (Object o : list) {
                                    jobInfo = gson.fromJson(gson.toJson(o), StoreStudyType.class);
                                    mTypeBean.add(jobInfo);
                                }
                                // Redraws the popup list so the new types appear the next time it
                                // is shown.
                                lvAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(StoreStudyListActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            String info = jsonObject.optString("info");
                            if (info != null) {
                                Toast.makeText(StoreStudyListActivity.this, info, Toast.LENGTH_SHORT).show();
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.img_storestudylist_type:
                // Opens the category popup anchored below mLine.
                mPopWindow.showAsDropDown(mLine);
                break;
        }
    }
}
