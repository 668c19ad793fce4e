/*
 * Shows the logged-in merchant's shop notices in a pull-to-refresh list, loaded page by page with
 * POST requests, and lets the user open, add, change the state of or delete a notice. onCreate
 * finds the views, requests page 1, creates the adapter over mDataList and wires the listeners,
 * and onPostResume clears the list and requests page 1 again on every resume. mDataList backs the
 * adapter, mIds holds the ids already shown, and pageIndex is the last requested page, which
 * failed or empty loads step back. A tap opens the edit screen with the notice's fields. A long
 * press opens a three-entry menu whose choice posts a state change or a delete, after which the
 * list is rebuilt from page 1.
 */
package com.selrilix.shops.activity.myshopingmall.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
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
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.dialog.Bulletinmenu;
import com.selrilix.shops.entity.BulletinInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tsy.sdk.myokhttp.MyOkHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺公告
 */
public class BulletinActivity extends BaseActivity implements View.OnClickListener{

    private MyOkHttp mMyOkHttp = new MyOkHttp();
    private TextView headtitle;
    private ImageView add_action;
    private PullToRefreshListView bulletin_list;
    private LinearLayout line_backe_image;

    /**
     * Stays null until setData creates it, and the loadData callbacks and onPostResume call
     * notifyDataSetChanged on it, so setData has to have run before either of those touches it.
     */
    private PowerfulAdapter<BulletinInfo> adapter = null;

    /**
     * The 1-based page last requested. Pull-up increments it before loading, while pull-down,
     * onPostResume and every successful edit reset it to 1. Each failed, unparsable or empty list
     * response decrements it.
     */
    private int pageIndex=1;
    private int pageSize =10;

    private UserInfo userInfo;
    /**
     * This is the same list object the adapter was given, so adding to it or clearing it shows on
     * screen once notifyDataSetChanged is called.
     */
    private List<BulletinInfo> mDataList = new ArrayList<>();
    /**
     * Ids of the entries in mDataList, kept beside it so loadData can skip a notice that an
     * earlier page already returned.
     */
    private List<Integer> mIds = new ArrayList<>();

    /**
     * The notice last tapped or long-pressed. The menu callback reads this field at the moment an
     * entry is chosen, not the value captured when the menu opened.
     */
    private BulletinInfo mbulletinInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin);

        initView();
        loadData(pageIndex);
        setData();

        setListener();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every return to this screen, including right after creation, so changes made in
        // the add and edit screens opened from here show up. Both lists are cleared first so the
        // duplicate check in loadData accepts the fresh copies.
        mDataList.clear();
        mIds.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        loadData(pageIndex);
    }

    private void initView(){
        headtitle = (TextView) findViewById(R.id.headtitle);
        add_action = (ImageView) findViewById(R.id.add_action);
        add_action.setImageResource(R.mipmap.ic_plus_grey);
        add_action.setVisibility(View.VISIBLE);
        bulletin_list = (PullToRefreshListView) findViewById(R.id.bulletin_list);
        // getLoadingLayoutProxy(false, true) selects only the end (footer) loading layout, so
        // these labels apply to pull-up loading and the pull-down header keeps its defaults.
        bulletin_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        bulletin_list.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        bulletin_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
        line_backe_image = ((LinearLayout) findViewById(R.id.line_backe_image));
    }

    private void setData(){
        headtitle.setText("店铺公告");

        adapter = new PowerfulAdapter<BulletinInfo>(this, mDataList, R.layout.bulletin_item) {
            @Override
            public void convert(ViewHolder helper, BulletinInfo item) {
                helper.setTextToTextView(R.id.bulletin_title,"["+item.getTitle()+"]");
                helper.setTextToTextView(R.id.bulletin_content,"内容："+item.getContent());
                helper.setTextToTextView(R.id.pubtime,item.getcreatetime());
                // Every row hides its image view, so rows show only text.
                helper.setVisableToView(R.id.item_image, View.GONE);
            }

            @Override
            public void setListener(ViewHolder helper, int position, View.OnClickListener listener) {

            }
        };
        bulletin_list.setAdapter(adapter);
        bulletin_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions reported by this list are one past the data index (position 1 is
                // mDataList index 0), hence i - 1.
                mbulletinInfo = mDataList.get(i - 1);
                Bundle bundle = new Bundle();
                bundle.putString("title",mbulletinInfo.getTitle());
                bundle.putString("content",mbulletinInfo.getContent());
                // Type and id go along with the text so the edit screen can tell which notice it
                // is editing.
                bundle.putInt("type",mbulletinInfo.getType());
                bundle.putInt("id",mbulletinInfo.getId());
                Intent intent = new Intent(BulletinActivity.this,EditBulletinActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        bulletin_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // These labels also serve as the case keys in editBulletin's switch, so any change
                // to their text must be matched there.
                final String[] mDialogList = {"启用","停用","删除"};
                mbulletinInfo = mDataList.get(i - 1);
                Bulletinmenu mDialog = new Bulletinmenu(BulletinActivity.this, mDialogList, new Bulletinmenu.ResultListener() {
                    @Override
                    public void onResult(int index) {
                        editBulletin(mDialogList[index],mbulletinInfo);
                    }
                });
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.show();
                // Returning true consumes the long press, so the tap handler does not also open
                // the edit screen.
                return true;
            }
        });
        //下拉上拉刷新
        bulletin_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and empties both lists, so the reload is not
                // filtered out as duplicates.
                pageIndex = 1;
                mIds.clear();
                mDataList.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request. Example: at page 2 a pull-up asks for page 3,
                // and if that comes back empty or fails, pageIndex returns to 2 so the next
                // pull-up asks for page 3 again.
                pageIndex++;
                loadData(pageIndex);
            }
        });



    }
    private void setListener(){
        add_action.setOnClickListener(this);
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back area and the add icon are registered here, and any other id does nothing.
        switch (v.getId()){
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.add_action:
                startActivity(new Intent(BulletinActivity.this,AddBulletinActivity.class));

                break;
        }
    }
    /**
     * 修改公告状态或删除公告
     */
    private void editBulletin(String dialogList, BulletinInfo bulletinInfo) {

        // 获取登录信息
        userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        Map<String, String> map = new HashMap<>();
        // With no logged-in user the method returns silently and sends no request, unlike
        // loadData, which shows a message.
        if (null == userInfo) {
            return;
        }
            // merchantId is taken from the chosen notice, not from the session user. The remaining
            // keys come from the session.
            map.put("merchantId", bulletinInfo.getMerchantId() + "");
            map.put("id",bulletinInfo.getId()+"");
            map.put("merchantUserId", userInfo.getId() + "");
            map.put("sysToken",userInfo.getSysToken());
            map.put("userType",userInfo.getIsService()+"");
        // The chosen label selects the action. The first entry posts state 0 and the second posts
        // state 1, both to operation-notice. The third posts the same map without a state to
        // del-notice, and any other label sends nothing.
        switch (dialogList){
            case "启用":

                map.put("state",String.valueOf(0));

                VolleyRequest.RequestPost(BulletinActivity.this, "https://www.shopapi.example/api/notice/operation-notice", "BulletinManager", map, new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                boolean success = jsonObject.optBoolean("success");
                                // After a successful change the list is rebuilt from page 1, so
                                // the row shows the state the server now holds.
                                if (success){
                                    mDataList.clear();
                                    mIds.clear();
                                    adapter.notifyDataSetChanged();
                                    pageIndex = 1;
                                    loadData(pageIndex);
                                    Toast.makeText(BulletinActivity.this,"启用成功", Toast.LENGTH_SHORT).show();
                                }else{
                                    String info= jsonObject.optString("info");
                                    Toast.makeText(BulletinActivity.this, info, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onMyError(VolleyError error) {
                            Toast.makeText(BulletinActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
                        }
                    });

                    break;
                case "停用":
                map.put("state",String.valueOf(1));
                VolleyRequest.RequestPost(BulletinActivity.this, "https://www.shopapi.example/api/notice/operation-notice", "BulletinManager", map, new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean success = jsonObject.optBoolean("success");
                            // Same handling as the first entry, differing only in the state sent
                            // and the message shown.
                            if (success){
                                mDataList.clear();
                                mIds.clear();
                                adapter.notifyDataSetChanged();
                                pageIndex = 1;
                                loadData(pageIndex);
                                Toast.makeText(BulletinActivity.this,"停用成功", Toast.LENGTH_SHORT).show();
                            }else{
                                String info= jsonObject.optString("info");
                                Toast.makeText(BulletinActivity.this, info, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onMyError(VolleyError error) {
                        Toast.makeText(BulletinActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
                    }
                });

                    break;
                case "删除":

                    // The map still holds the notice id, merchant and session fields but no
                    // "state" key.
                    VolleyRequest.RequestPost(BulletinActivity.this, "https://www.shopapi.example/api/notice/del-notice", "DeleteBulletin", map, new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                boolean success = jsonObject.optBoolean("success");
                                if (success){
                                    mDataList.clear();
                                    mIds.clear();
                                    adapter.notifyDataSetChanged();
                                    pageIndex = 1;
                                    loadData(pageIndex);
                                    Toast.makeText(BulletinActivity.this,"删除成功", Toast.LENGTH_SHORT).show();
                                }else{
                                    String info= jsonObject.optString("info");
                                    Toast.makeText(BulletinActivity.this, info, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onMyError(VolleyError error) {
                            Toast.makeText(BulletinActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;

        }

    }
    /**
     * 获取公告列表
     */
    public void loadData(int pageIndex) {
        // 获取登录信息
        userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        Map<String, String> map = new HashMap<>();
        // Without a session nothing is requested and pageIndex is left as it is, so a pull-up that
        // already incremented it keeps the new value.
        if (null == userInfo) {
            Toast.makeText(this,"身份过期，请重新登录",Toast.LENGTH_SHORT).show();
            return;
        }

        map.put("merchantId", userInfo.getMerchantId() + "");
        map.put("merchantUserId", userInfo.getId() + "");
        map.put("sysToken",userInfo.getSysToken());
        map.put("userType",userInfo.getIsService()+"");
        // The page number itself goes out as startIndex, not an item offset. For example, page 3
        // with size 10 sends startIndex=3 and pageSize=10.
        map.put("startIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");





        // the request parameters hold the session token, so only the page is logged
        String url = "https://www.shopapi.example/api/notice/list-notice?startIndex=" + pageIndex + "&pageSize=" + pageSize;
        // Logged under the tag "+++", with only the page and size in the query string.
        Log.d("+++", "loadData: " + url);

        VolleyRequest.RequestPost(this, "https://www.shopapi.example/api/notice/list-notice", "URL_GET_NOTICE_LIST", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {

                        Gson gson = new GsonBuilder().serializeNulls().create();
                        try {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String s = data.getJSONArray("list").toString();

                            // The array is first read as generic maps. Each map is then written
                            // back to JSON and parsed into BulletinInfo, one object per element.
                            List<Map<String, Object>> list = gson.fromJson(s, List.class);
                            if (!list.isEmpty()) {

                                for (Map<String, Object> tempMap : list
                                        ) {
                                    String json = gson.toJson(tempMap);

                                    BulletinInfo bulletinInfo = gson.fromJson(json, BulletinInfo.class);
                                    // A notice is skipped if an equal object is already listed or
                                    // its id is already in mIds. This keeps overlapping pages or
                                    // repeated loads from adding the same notice twice.
                                    if (!mDataList.contains(bulletinInfo) && !mIds.contains(bulletinInfo.getId())) {
                                        mDataList.add(bulletinInfo);
                                        mIds.add(bulletinInfo.getId());
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(BulletinActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                                // An empty page means there is nothing more to load, so the
                                // increment made by the pull-up is undone.
                                BulletinActivity.this.pageIndex--;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A response without a "data" object or "list" array counts as a
                            // failed page and rolls pageIndex back.
                            BulletinActivity.this.pageIndex--;
                        }
                        // onRefreshComplete is called on every outcome, success or error, so the
                        // list's loading indicator always stops.
                        bulletin_list.onRefreshComplete();
                    } else {
                        // The server reported failure, so the page counter steps back and the
                        // server's "info" text is shown.
                        BulletinActivity.this.pageIndex--;
                        String info = jsonObject.optString("info");
                        Toast.makeText(BulletinActivity.this, info, Toast.LENGTH_SHORT).show();
                        bulletin_list.onRefreshComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The body was not valid JSON. This is treated like a failed request.
                    BulletinActivity.this.pageIndex--;
                    bulletin_list.onRefreshComplete();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // A network error also rolls the page back. After a pull-down the counter was
                // reset to 1, so here it drops to 0.
                BulletinActivity.this.pageIndex--;
                Toast.makeText(BulletinActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
                bulletin_list.onRefreshComplete();
            }
        });

    }


}
