/*
 * Shows a merchant's customer list, fetched from the server page by page, sorted by the pinyin
 * first letter of each name and searchable by name. A side bar jumps to a letter, and a drawer of
 * customer groups filters the list. Every reload goes through loadData, which builds its request
 * from the session user, mGroupId and mSearchName; callers clear vipInfolist and mIds and reset
 * pageIndex before asking for page 1, and the success callback appends only unseen ids, then
 * re-sorts. getBasicInfo fills the group drawer behind a local id 0 entry meaning all customers.
 * The intent extra "type" decides what tapping a customer does, and a custom broadcast can switch
 * the group from outside.
 */
package com.selrilix.shops.activity.fans.vipmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.selrilix.shops.activity.cashier.cashierchange.StatementActivity;
import com.selrilix.shops.activity.fans.vipmanager.VipStored.RechargeCardActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.adapter.SingleAdapter;
import com.selrilix.shops.adapter.SortAdapter;
import com.selrilix.shops.entity.UserBasicInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.entity.VipGroupInfo;
import com.selrilix.shops.entity.VipInfo;
import com.selrilix.shops.popupwindow.AddVipGroupPopupWindow;
import com.selrilix.shops.util.CharacterParser;
import com.selrilix.shops.util.CustomBroadCast;
import com.selrilix.shops.util.PinyinComparator;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.CusLoadingDialog;
import com.selrilix.shops.views.SideBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户管理
 */

public class VipManagerActivity extends BaseActivity implements View.OnClickListener, CustomBroadCast.OnCustomBroadCastListener {

    private ImageView image_left_menu, search_image_btn;
    private EditText search_edit;
    private TextView member_count_text,headtitle;
    private PullToRefreshListView member_list;
    private LinearLayout line_backe_image,line_add_group,line_delete_group;
    private DrawerLayout drawerLayout;
    private ListView left_listview;
    private SideBar sideBar;
    private TextView dialog;
    /**
     * Static, so one adapter is shared by every instance of this screen; each run of setData
     * replaces it with a new one bound to the current vipInfolist.
     */
    private static SortAdapter adapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * pageIndex is the 1-based page sent as startIndex and is rolled back when a page is empty or
     * fails, so the next pull-up asks for the same page again. With pageSize at 100000 a single
     * request asks for up to that many rows.
     */
    private int pageIndex = 1, pageSize = 100000;
    /**
     * The adapter is built on this list object, so it must be cleared and refilled in place;
     * filledData returns the same list it was given, so reassigning from it keeps the adapter and
     * this field pointing at one list.
     */
    private List<VipInfo> vipInfolist = new ArrayList<>();
    /**
     * Ids of the rows already in vipInfolist, used to skip duplicates across pages and reloads; it
     * must be cleared whenever vipInfolist is.
     */
    private List<Integer> mIds = new ArrayList<>();
    private PowerfulAdapter.PowerfulListener mPowerfulListener;
    private CusLoadingDialog mLoading;
    private VipManagerActivity mContext;
    private UserInfo mUserInfo;
    /**
     * Trimmed search text; empty means loadData sends no name filter.
     */
    private String mSearchName = "";
    /**
     * Raw JSON of the basic-info data object, forwarded to the next screen as "basicInfo"; it
     * stays empty until getBasicInfo succeeds.
     */
    private String baseInfoData = "";
    /**
     * Index 0 holds the local all-customers entry added by getBasicInfo, and loadData writes the
     * server total into its count.
     */
    private List<VipGroupInfo> groupList = new ArrayList<>();
    private SingleAdapter mGroupAdapter;
    /**
     * 0 means no group filter: loadData leaves groupId out of the request.
     */
    private int mGroupId = 0;
    private int  toltalNum = 0;
    private ImageView image_non_group;

    /**
     * Read from the "type" extra: 1 returns the tapped customer to the caller, 0 opens the detail
     * screen, any other value opens the recharge screen.
     */
    private int mType = 0;
    /**
     * Passed to setResult as the result code when a customer is picked in type 1.
     */
    private int requestCode = 10002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_manager);
        mType = getIntent().getIntExtra("type",0);

        mContext = this;
        mLoading = new CusLoadingDialog(mContext);
        // The order matters: initView finds the views that setData binds adapters to, and setData
        // sets mUserInfo and the adapter that loadData and its callback use.
        initView();
        setData();
        getBasicInfo();
        loadData(pageIndex);
        setListener();
        CustomBroadCast.newInstance().registerAction(this);
    }

    /**
     * Runs after every resume, including the first one after onCreate. It empties the list and id
     * cache and requests page 1, so returning from the detail or recharge screen shows fresh data.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        vipInfolist.clear();
        mIds.clear();
        adapter.notifyDataSetChanged();
        loadData(1);
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("客户管理");
        //汉字转换成拼音的类
        dialog = (TextView) findViewById(R.id.dialog);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no customer is sorted under the touched letter, so the list does not
                // move.
                if (position != -1) {
                    member_list.getRefreshableView().setSelection(position + 1); // 列表第 0 行是下拉刷新行
                }
            }
        });

        search_edit = (EditText) findViewById(R.id.search_edit);
        search_image_btn = (ImageView) findViewById(R.id.search_image_btn);
        member_count_text = (TextView) findViewById(R.id.member_count_text);
        // Hidden, although loadData still writes the total into it.
        member_count_text.setVisibility(View.GONE);

        member_list = (PullToRefreshListView) findViewById(R.id.member_list);
        // getLoadingLayoutProxy(false, true) addresses only the end loading layout, so these three
        // labels appear when pulling up to load the next page.
        member_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");// 刚下拉时，显示的提示
        member_list.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        member_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");// 下来达到一定距离时，显示的提示

        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        image_left_menu = (ImageView) findViewById(R.id.image_left_menu);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        left_listview = (ListView) findViewById(R.id.left_listview);
        line_add_group = (LinearLayout) findViewById(R.id.line_add_group);
        line_delete_group = (LinearLayout) findViewById(R.id.line_delete_group);
        image_non_group = (ImageView) findViewById(R.id.image_non_group);
        // On first creation getBasicInfo has not run yet, so the list is empty and this image
        // shows until setGroupData hides it.
        if (groupList == null || groupList.size() == 0){
            image_non_group.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reads the session user, binds a new SortAdapter to vipInfolist and installs the refresh and
     * group-click listeners. setVipGrop calls it again, which rebuilds all three.
     */
    private void setData() {
        mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        adapter = new SortAdapter(this, vipInfolist);
        member_list.setAdapter(adapter);
        // Pull-down restarts from page 1 with a cleared list. Pull-up increments pageIndex before
        // the request, and loadData decrements it on an empty or failed page: for example, after
        // page 1 a pull-up asks for page 2, and an empty reply moves pageIndex back to 1.
        member_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新操作:顶部刷新
                pageIndex = 1;
                vipInfolist.clear();
                mIds.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载下一页
                loadData(++pageIndex);
            }
        });

        /**
         * 左侧分组列表单击事件
         */
        left_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                View hl = left_listview;
                if (-1 != i) {
                    // Exactly one group ends up selected, the tapped one. The delete button later
                    // acts on this selection flag.
                    for (int j = 0; j < groupList.size(); j++) {
                        if (j == i) {
                            groupList.get(i).setSelected(true);
                        } else {
                            groupList.get(j).setSelected(false);
                        }
                    }

                    // Tapping the all-customers row sets id 0, which drops the groupId filter from
                    // the next request.
                    mGroupId = groupList.get(i).getId();
                    pageIndex = 1;
                    vipInfolist.clear();
                    mIds.clear();
                    adapter.notifyDataSetChanged();
                    loadData(pageIndex);
                }
            }
        });
    }

    /**
     * A new SingleAdapter is built over the same groupList on each call. The empty image is only
     * hidden here, never shown again.
     */
    private void setGroupData(){
        mGroupAdapter = new SingleAdapter(groupList,getApplicationContext());
        left_listview.setAdapter(mGroupAdapter);
        if (groupList != null && groupList.size() > 0){
            image_non_group.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change resets paging and requests page 1 with the trimmed text, so
                // every edit sends a request; clearing the box removes the name filter.
                mSearchName = s.toString().trim();
                vipInfolist.clear();
                mIds.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                loadData(pageIndex);
            }
        });

        member_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row 0 of the pull-to-refresh list is its header, so row i maps to vipInfolist
                // index i - 1. For example, tapping the first customer gives i = 1 and index 0.
                if (mType == 1){
                    Intent intent =new Intent(VipManagerActivity.this,StatementActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("vipInfo",(Serializable) vipInfolist.get(i - 1));
                    // "basicInfo" is only added once getBasicInfo has stored the server data.
                    if (baseInfoData.length() > 0){
                        bundle.putString("basicInfo",baseInfoData);
                    }
                    intent.putExtras(bundle);
                    // Hands the chosen customer back to the activity that opened this one, using
                    // 10002 as the result code, then closes this screen.
                    setResult(requestCode,intent);
                    finish();
                }else if (mType == 0){
                    Intent intent =new Intent(VipManagerActivity.this,VipDetailMsgActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("vipInfo",(Serializable) vipInfolist.get(i - 1));
                    if (baseInfoData.length() > 0){
                        bundle.putString("basicInfo",baseInfoData);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    Intent intent =new Intent(VipManagerActivity.this,RechargeCardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("vipInfo",(Serializable) vipInfolist.get(i - 1));
                    if (baseInfoData.length() > 0){
                        bundle.putString("basicInfo",baseInfoData);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        line_backe_image.setOnClickListener(this);
        image_left_menu.setOnClickListener(this);
        line_add_group.setOnClickListener(this);
        line_delete_group.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_backe_image://后退
                finish();
                break;
            case R.id.image_left_menu://左侧菜单
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.line_add_group://添加分组
                // The popup reports the entered name; addNewGroup sends it, and on success
                // getBasicInfo re-fetches the groups, which appends the new one because its id is
                // not yet in groupListIds.
                AddVipGroupPopupWindow groupPop = new AddVipGroupPopupWindow(this,view);
                groupPop.setmAddVipGroupListener(new AddVipGroupPopupWindow.AddVipGroupListener() {
                    @Override
                    public void onAdd(String name) {
                        VipGroupInfo info = new VipGroupInfo(name);
                        addNewGroup(name);
                    }
                });
                break;
            case R.id.line_delete_group://删除分组
                Toast.makeText(this,"",Toast.LENGTH_SHORT).show();
                // Collects the ids of selected groups, e.g. ids 3 and 5 give "3,5,". The substring
                // below drops the trailing comma.
                String ids = "";
                // Every selected group is removed locally and its id collected. A selected group
                // with id 0 returns at once, so the all-customers entry cannot be deleted and
                // nothing is sent. groupList and groupListIds are always appended together, so
                // removing the same index from both keeps them aligned. The i-- keeps the loop
                // from skipping the element that shifts into the removed slot.
                for ( int i = 0;i < groupList.size();i++){
                    if (groupList.get(i).isSelected()){
                        if (groupList.get(i).getId() == 0){
                            return;
                        }
                        ids += (groupList.get(i).getId() + ",");
                        groupList.remove(i);
                        groupListIds.remove(i);
                        i--;
                    }
                }
                if (mGroupAdapter != null){
                    mGroupAdapter.notifyDataSetChanged();
                }
                if (ids.length() > 0){
                    deleteGroup(ids.substring(0,ids.length()-1));
                }
                // Requested right away, without waiting for the delete response.
                getBasicInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否有效
     */
    private boolean isValid() {
        // Copies the trimmed search text into mSearchName as a side effect. It returns false and
        // shows a toast when the text is empty.
        mSearchName = search_edit.getText().toString().trim();
        if (TextUtils.isEmpty(mSearchName)) {
            Toast.makeText(this, "请输入搜索的名字", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 切换到指定分组并重新加载
     */
    public void setVipGrop(int id) {
        // Rebuilds the adapter and listeners through setData, then resets paging and loads the
        // first page of the given group.
        setData();
        mGroupId = id;
        pageIndex = 1;
        vipInfolist.clear();
        mIds.clear();
        loadData(pageIndex);
        adapter.notifyDataSetChanged();
    }

    /**  进行网络加载，默认加载第一页
     * @param pageIndex 页数
     */
    public void loadData(int pageIndex) {
        // Every request carries the session user's id, token, merchant id and user type, plus the
        // page number as startIndex.
        Map<String, String> map = new HashMap<>();
        map.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        map.put("sysToken", mUserInfo.getSysToken());
        map.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        map.put("userType", String.valueOf(mUserInfo.getIsService()));
        map.put("startIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        if (mGroupId != 0){
            map.put("groupId", String.valueOf(mGroupId)); //分组 ID
        }
        if (mSearchName != null && !mSearchName.equals("")) {
            map.put("name", mSearchName);                //昵称搜索
        }

        // The reply is expected to hold a success flag and a data object containing total and a
        // list array; "info" carries the message on failure.
        VolleyRequest.RequestPost(this, "https://www.shop-server.example/api/user/list-user", "userlist", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                Log.d("tag", "onResponse: " + result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    if (jsonObj.optBoolean("success")) {
                        String dataobj = jsonObj.optString("data");
                        JSONObject jsonObj2 = new JSONObject(dataobj);
                        int toltal = jsonObj2.optInt("total");

                        //客户总人数
                        member_count_text.setText("共" + toltal + "个客户");
                        toltalNum = toltal;
                        // The total belongs to the current query, so while a group or name filter
                        // is active the all-customers row shows the filtered count.
                        if (groupList != null && groupList.size()> 0){
                            groupList.get(0).setUserCount(toltal);
                            if (mGroupAdapter != null){
                                mGroupAdapter.notifyDataSetChanged();
                            }
                        }

                        Log.d("+++", "onMySuccess: "+dataobj);
                        Gson gson = new Gson();
                        // The array is first parsed into generic maps, then each map is serialized
                        // again and read as a VipInfo.
                        List<Map> list = gson.fromJson(jsonObj.optJSONObject("data").optJSONArray("list").toString(), List.class);
                        if (!list.isEmpty()) {
                            for (Map m : list) {
                                VipInfo vipInfo = gson.fromJson(gson.toJson(m), VipInfo.class);
                                // A row is added only if it passes the list's contains check and
                                // its id is not yet in mIds, so overlapping pages or repeated
                                // reloads do not duplicate customers.
                                if (!vipInfolist.contains(vipInfo)) {
                                    if (!mIds.contains(vipInfo.getId())) {
                                        vipInfolist.add(vipInfo);
                                        mIds.add(vipInfo.getId());
                                    }
                                }
                            }
                            // filledData assigns each row its letter first, so the pinyin sort
                            // groups rows by letter and the side bar positions line up.
                            vipInfolist = filledData(vipInfolist);
                            Collections.sort(vipInfolist, pinyinComparator);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty list means there are no more pages, so the page increment
                            // from pull-up is undone.
                            Toast.makeText(VipManagerActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                            VipManagerActivity.this.pageIndex--;
                        }
                    } else {
                        Toast.makeText(VipManagerActivity.this, jsonObj.optString("info"), Toast.LENGTH_SHORT).show();
                        VipManagerActivity.this.pageIndex--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    VipManagerActivity.this.pageIndex--;
                }
                // Reached after success, a server-reported failure or a JSON error, so the refresh
                // spinner and loading dialog are always closed on these paths.
                member_list.onRefreshComplete();
                mLoading.dismiss();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onMyError(VolleyError error) {
                // On a network error the loading dialog is dismissed, the pull-to-refresh
                // spinner is completed and the page is rolled back.
                VipManagerActivity.this.pageIndex--;
                member_list.onRefreshComplete();
                mLoading.dismiss();
            }
        });
    }

    /**
     * Last parsed basic info, replaced on each successful getBasicInfo.
     */
    private UserBasicInfo mbasicInfo = null;

    /**
     * Ids of the entries in groupList, in the same order, used to append each group only once
     * across repeated fetches.
     */
    private List<Integer> groupListIds = new ArrayList<>();

    /**
     *  获取基础信息
     */
    private void getBasicInfo(){
        // The all-customers entry (id 0, count 0) is added only once; later calls find 0 in
        // groupListIds and skip it.
        if (!groupListIds.contains(0)){
            groupList.add(new VipGroupInfo(0,"所有客户",0));
            groupListIds.add(0);
        }

        Map<String,String> paramMap = new HashMap<>();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {
            paramMap.put("merchantUserId", String.valueOf(userInfo.getId()));
            paramMap.put("sysToken", userInfo.getSysToken());
            paramMap.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            paramMap.put("userType", String.valueOf(userInfo.getIsService()));

            VolleyRequest.RequestPost(this, "https://www.shop-server.example/api/user/get-userBasicInfo", "getBasicInfo", paramMap, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.optBoolean("success")){
                            baseInfoData = json.optString("data");
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            mbasicInfo = gson.fromJson(baseInfoData,UserBasicInfo.class);
                            // Only groups with unseen ids are appended. The drawer adapter is
                            // refreshed only when the server returns at least one group.
                            if (mbasicInfo != null && mbasicInfo.getUserGroup() != null && mbasicInfo.getUserGroup().size() > 0){
                                for (VipGroupInfo vipGruopInfo :mbasicInfo.getUserGroup()){
                                    if (!groupListIds.contains(vipGruopInfo.getId())){
                                        groupList.add(vipGruopInfo);
                                        groupListIds.add(vipGruopInfo.getId());
                                    }
                                }

                                setGroupData();
                            }
                        }else {
                            String error = json.optString("info");
                            Toast.makeText(VipManagerActivity.this,error,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Network errors here are ignored; the drawer keeps whatever groups it already
                // has.
                @Override
                public void onMyError(VolleyError error) {

                }
            });
        }
    }

    /**
     * 为ListView填充数据
     */
    private List<VipInfo> filledData(List<VipInfo> data) {
        // The display name is the remark name if set, otherwise the WeChat name. It is converted
        // to pinyin, and the first letter becomes the sort letter: a name whose pinyin starts
        // "zhang" gets "Z", one starting with a digit gets "#". When the pinyin is empty, the
        // row's letter is left unchanged.
        for (int i = 0; i < data.size(); i++) {
            String pinyin = "";
            if (TextUtils.isEmpty(data.get(i).getRemarkName()))
                pinyin = data.get(i).getWxName();
            else
                pinyin = data.get(i).getRemarkName();
            String name = characterParser.getSelling(pinyin);
            if (!TextUtils.isEmpty(name)) {
                String sortString = name.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    data.get(i).setSortLetters(sortString.toUpperCase());
                } else {
                    data.get(i).setSortLetters("#");
                }
            }
        }
        return data;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // An empty filter uses vipInfolist itself, which is then sorted in place. Otherwise a row
        // matches when the filter occurs anywhere in its name or starts its pinyin; here the
        // WeChat name is tried first, the opposite of filledData's order.
        List<VipInfo> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = vipInfolist;
        } else {
            filterDateList.clear();
            for (VipInfo vipInfo : vipInfolist) {
                String name = "";
                if (TextUtils.isEmpty(vipInfo.getWxName()))
                    name = vipInfo.getRemarkName();
                else
                    name = vipInfo.getWxName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(vipInfo);
                }
            }
        }
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    /**
     *   添加分组
     * @param name
     */
    private void addNewGroup(String name){
        // Does nothing without a session user. On success the group list is re-fetched so the
        // drawer shows the new group.
        if (mUserInfo != null){
            HashMap<String,String> paramMap = new HashMap<>();
            paramMap.put("merchantId",String.valueOf(mUserInfo.getMerchantId()));
            paramMap.put("merchantUserId",String.valueOf(mUserInfo.getId()));
            paramMap.put("sysToken",mUserInfo.getSysToken());
            paramMap.put("userType",String.valueOf(mUserInfo.getIsService()));
            paramMap.put("name",name);

            VolleyRequest.RequestPost(getApplicationContext(), "https://www.shop-server.example/api/user/new-user-group", "addGroup", paramMap, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.optBoolean("success")){
                            Toast.makeText(VipManagerActivity.this, "添加分组成功", Toast.LENGTH_SHORT).show();
                            getBasicInfo();
                        }else {
                            Toast.makeText(VipManagerActivity.this, json.getString("info"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(VipManagerActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     *   删除分组
     * @param ids
     */
    private void deleteGroup(String ids){
        // Does nothing without a session user. Local removal already happened in onClick, so a
        // failed request only shows a toast and leaves the drawer without those groups.
        if (mUserInfo != null){
            HashMap<String,String> paramMap = new HashMap<>();
            paramMap.put("merchantId",String.valueOf(mUserInfo.getMerchantId()));
            paramMap.put("merchantUserId",String.valueOf(mUserInfo.getId()));
            paramMap.put("sysToken",mUserInfo.getSysToken());
            paramMap.put("userType",String.valueOf(mUserInfo.getIsService()));
            // ids is the comma-separated string built in onClick, without a trailing comma.
            paramMap.put("ids",ids);
            VolleyRequest.RequestPost(getApplicationContext(), "https://www.shop-server.example/api/user/delete-user-group", "deleteGroup", paramMap, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.optBoolean("success")){
                            Toast.makeText(VipManagerActivity.this, "分组删除成功", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(VipManagerActivity.this, json.getString("info"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(VipManagerActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the broadcast no longer calls into a
        // destroyed activity.
        CustomBroadCast.newInstance().unRegister(this);
    }

    @Override
    public void onIntentListener(Intent data) {
        Log.e("data",""+data.getStringExtra("key"));
        Log.e("data",""+data.getStringExtra("value"));
        Log.e("data",""+data.getIntExtra("vipGrop",0));
        mGroupId = data.getIntExtra("vipGrop",0);
        pageIndex = 1;
        vipInfolist.clear();
        mIds.clear();
        loadData(pageIndex);
        adapter.notifyDataSetChanged();
    }
}
