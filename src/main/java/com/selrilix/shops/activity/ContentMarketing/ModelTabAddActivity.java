/*
 * Loads the merchant's poster categories from the server and shows them as a row of tab labels
 * above a ViewPager, with one EndFragment page per category. onCreate reads the login user and the
 * "todayTask" extra, then loadData posts the request. On a non-empty reply it fills
 * userChannelList with two fixed entries followed by the server categories, and setChangelView
 * builds the tabs and the fragments from that list in the same order. Tab clicks, page swipes and
 * selectTab keep the selected tab, the current page and the search box in step. A ChannelActivity
 * result clears everything and reloads it.
 */
package com.selrilix.shops.activity.ContentMarketing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.NewsFragmentPagerAdapter;
import com.selrilix.shops.entity.PosterCheckTab;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.BaseTools;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.ColumnHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 海报模板
 *
 */
public class ModelTabAddActivity extends AppCompatActivity implements View.OnClickListener,EndFragment.MyListener {

    /**
     * 自定义HorizontalScrollView
     */
    private ColumnHorizontalScrollView mColumnHorizontalScrollView;
    /**
     * Holds one TextView per entry of userChannelList, added at the entry's index, so child index,
     * tab index and ViewPager page index all match.
     */
    LinearLayout mRadioGroup_content;
    LinearLayout ll_more_columns;
    public ImageView shade_left;
    public ImageView shade_right;
    private ImageView button_more_columns;
    private ViewPager mViewPager;
    /**
     * 用户选择的海报分类列表
     */
    private ArrayList<PosterCheckTab> userChannelList =new ArrayList<PosterCheckTab>();
    /**
     * 当前选中的栏目
     */
    private int columnSelectIndex = 1;
    /**
     * 屏幕宽度
     */
    private int mScreenWidth = 0;
    /**
     * Item宽度
     */
    private int mItemWidth = 0;
    /**
     * One EndFragment per entry of userChannelList, in the same order; initFragment clears and
     * rebuilds it on each load.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * 请求CODE
     */
    public static final int CHANNELREQUEST = 1;
    /**
     * 调整返回的结果码
     */
    public static final int CHANNELRESULT = 10;
    /**
     * Created on the first initFragment call and handed to the ViewPager; later builds only call
     * notifyDataSetChanged on it.
     */
    private NewsFragmentPagerAdapter mAdapetr;
    UserInfo userInfo;
    private EditText searhPoster;
    /**
     * Set by pageListener to the postersTypeId of the entry at the selected page.
     */
    private int searchType;
    /**
     * Passed as "searchName" to every page from index 2 on; the two fixed pages get their own
     * fixed text instead.
     */
    private String seatchName = "";
    /**
     * Copied from the "todayTask" intent extra and put into every fragment's arguments as
     * "isTodayTask".
     */
    private boolean isTodayTask = false;
    private final int ARTICLE_REQUEST = 1;
    private final int POSTER_RESULT = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_tab_add);

        mScreenWidth = BaseTools.getWindowsWidth(this);
        // Integer division, so a 1080 px wide screen gives 1080 / 7 = 154.
        mItemWidth = mScreenWidth / 7;// 一个Item宽度为屏幕的1/7
        // loadData reads the id, token and merchant fields from this object, so it has to be set
        // before loadData runs.
        userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        // Views are bound before loadData, because the request callback builds tabs and pages into
        // them.
        initView();
        initData();
        loadData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent!=null){
            isTodayTask = intent.getBooleanExtra("todayTask",false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {

        TextView tv_title=(TextView)findViewById(R.id.headtitle);
        tv_title.setText("海 报");

        findViewById(R.id.line_backe_image).setOnClickListener(this);

        mColumnHorizontalScrollView = (ColumnHorizontalScrollView)findViewById(R.id.mColumnHorizontalScrollView);
        mRadioGroup_content = (LinearLayout) findViewById(R.id.mRadioGroup_content);
        ll_more_columns = (LinearLayout) findViewById(R.id.ll_more_columns);
        rl_column = (RelativeLayout) findViewById(R.id.rl_column);
        button_more_columns = (ImageView) findViewById(R.id.button_more_columns);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        shade_left = (ImageView) findViewById(R.id.shade_left);
        shade_right = (ImageView) findViewById(R.id.shade_right);
        searhPoster = (EditText)findViewById(R.id.edit_search_bull);
        searhPoster.setText("");
        // Opens ChannelActivity for a result; onActivityResult reloads the categories when it
        // returns CHANNELRESULT.
        button_more_columns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 跳转至更多columns
                 */
                Intent intent_channel = new Intent(getApplicationContext(), ChannelActivity.class);
                ModelTabAddActivity.this.startActivityForResult(intent_channel, CHANNELREQUEST);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }


    /**
     * Assigned in initView and passed to the scroll view in initTabColumn together with the other
     * layout views.
     */
    RelativeLayout rl_column;

    private long mExitTime;


    /**
     * 清空数据
     */
    private void cleanDurData(){
        // loadData only appends to userChannelList, so the list has to be emptied before a reload,
        // or the tabs would appear twice.
        userChannelList.clear();
        mViewPager.removeAllViews();
        if (mAdapetr != null){
            mAdapetr.cleanData();
        }
    }
    public EditText getSearchView(){
        return searhPoster;
    }
    /**
     * 当栏目项发生变化时候调用
     */
    private void setChangelView() {
        // Tabs are built first: the setCurrentItem call at the end of initFragment can fire
        // pageListener, and its selectTab reads the tab views by index.
        initTabColumn();
        initFragment();
    }

    /**
     * 初始化Column栏目项
     */
    private void initTabColumn() {
        mRadioGroup_content.removeAllViews();
        int count = userChannelList.size();
        Log.e("-----------",userChannelList.size()+"") ;
        // Gives the scroll view the screen width, the tab container, both shade images and the
        // "more" views it works with.
        mColumnHorizontalScrollView.setParam(this, mScreenWidth, mRadioGroup_content, shade_left, shade_right, ll_more_columns, rl_column);
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 5;
            params.rightMargin = 5;
            TextView columnTextView = new TextView(this);
            columnTextView.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
            columnTextView.setBackgroundResource(R.drawable.radio_buttong_bg);
            columnTextView.setGravity(Gravity.CENTER);
            columnTextView.setPadding(5, 5, 5, 5);
            // The view id is the tab index, which the click handler and selectTab rely on to map a
            // tab to its page.
            columnTextView.setId(i);
            columnTextView.setText(userChannelList.get(i).getPostersTypeName());
            columnTextView.setSingleLine();
            // The first two tabs always show these fixed labels, whatever names loadData stored
            // for those entries.
            if (i == 0){
                columnTextView.setText("热点");
            }
            if (i == 1){
                columnTextView.setText("最新");
            }
            columnTextView.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
            // Only the tab at columnSelectIndex starts selected; with the default of 1 that is the
            // second tab.
            if (columnSelectIndex == i) {
                columnTextView.setSelected(true);
            }
            columnTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Deselects every other tab and moves the pager to the clicked tab's index,
                    // which pageListener then turns into a selectTab call.
                    for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
                        View localView = mRadioGroup_content.getChildAt(i);
                        if (localView != v)
                            localView.setSelected(false);
                        else{
                            localView.setSelected(true);
                            mViewPager.setCurrentItem(i);
                        }
                    }
                }
            });
            mRadioGroup_content.addView(columnTextView, i, params);
        }
    }


    /**
     * 选择的Column里面的Tab
     */
    private void selectTab(int tab_postion) {
        // Stored so that a later rebuild in initFragment opens the same page again.
        columnSelectIndex = tab_postion;
        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            View checkView = mRadioGroup_content.getChildAt(tab_postion);
            int k = checkView.getMeasuredWidth();
            int l = checkView.getLeft();
            // Scroll offset that centres the tab on screen. For example, left 900, width 120 and
            // screen 1080 give 900 + 60 - 540 = 420.
            int i2 = l + k / 2 - mScreenWidth / 2;
            mColumnHorizontalScrollView.smoothScrollTo(i2, 0);
        }
        //判断是否选中
        for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
            View checkView = mRadioGroup_content.getChildAt(j);
            boolean ischeck;
            if (j == tab_postion) {
                ischeck = true;
                // Switching tabs empties the shared search box, so a query typed for one category
                // does not carry over to the next.
                searhPoster.setText("");
            } else {
                ischeck = false;
            }
            checkView.setSelected(ischeck);
        }
    }


    /**
     * 初始化Fragment
     */
    private void initFragment() {
        fragments.clear();
        int count = userChannelList.size();

        for (int i = 0; i < count; i++) {
            Bundle data = new Bundle();
            // Pages 0 and 1 get fixed ids (1 and 0) and fixed search names, while every other page
            // gets its category's postersTypeId and seatchName.
            switch(i){
                case 0:
                    data.putString("searchName","热点");
                    data.putBoolean("isTodayTask",isTodayTask);
                    data.putInt("id",1);
                    break;
                case 1:
                    data.putString("searchName","最新");
                    data.putBoolean("isTodayTask",isTodayTask);
                    data.putInt("id",0);
                    break;
                default:
                    data.putString("searchName",seatchName);
                    data.putInt("id",userChannelList.get(i).getPostersTypeId());
                    data.putBoolean("isTodayTask",isTodayTask);
                    Log.e("海报Id",userChannelList.get(i).getPostersTypeId()+"");
                    break;
            }
            EndFragment fragment = new EndFragment();
            fragment.setArguments(data);
            fragments.add(fragment);

        }
        // The adapter is built only once; on later loads it is told that the fragment list
        // changed.
        if (mAdapetr == null){
            mAdapetr = new NewsFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(mAdapetr);
        }else {
            mAdapetr.notifyDataSetChanged();
        }
        Log.e("到底多少次","NewsFragmentPagerAdapter"+count);
        // Keeps every page alive off screen, so swiping back does not rebuild a category page.
        mViewPager.setOffscreenPageLimit(count);
        mViewPager.setOnPageChangeListener(pageListener);
        // Reopens the page at the remembered index, which is 1 on the first load.
        mViewPager.setCurrentItem(columnSelectIndex);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a CHANNELRESULT reply to CHANNELREQUEST triggers a full clear and reload; other
        // results go straight to the superclass.
        if(requestCode == CHANNELREQUEST && resultCode == CHANNELRESULT){
            cleanDurData();
            loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ViewPager切换监听方法
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            mViewPager.setCurrentItem(position);
            // Looks up the type id in userChannelList, which lines up with the pages because both
            // are built from that list in the same order.
            searchType = (userChannelList.get(position).getPostersTypeId());
            selectTab(position);
            searhPoster.setText("");
            Log.e("----", position+"选择的类别"+searchType);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
        }
    }

    private void loadData(){
        Map<String,String> params = new HashMap<>();
        // Every request carries the login user's id, token, merchant id and isService flag, all
        // sent as strings.
        params.put("merchantUserId",String.valueOf(userInfo.getId()));
        params.put("sysToken",userInfo.getSysToken());
        params.put("merchantId",String.valueOf(userInfo.getMerchantId()));
        params.put("userType",String.valueOf(userInfo.getIsService()));
        VolleyRequest.RequestPost(getApplicationContext(), "https://www.shopserver.example/api/postersType/list-merchantUserPostersType", "posterType", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String info;
                    // A reply without success true goes to the else branch and shows its "info"
                    // text; no tabs are built.
                    if (object.optBoolean("success")){
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        JSONObject object1 = object.getJSONObject("data");
                        JSONArray array = object1.getJSONArray("list");
                        List<Map> posterTypeTemps = gson.fromJson(array.toString(), List.class);
                        if (!posterTypeTemps.isEmpty()){
                            // Adds the two fixed entries first, both with id 1, so the server
                            // categories start at index 2 and line up with the default case in
                            // initFragment.
                            for(int ii = 0;ii<=1;ii++){
                                PosterCheckTab checkTab = new PosterCheckTab();
                                if (ii==0){
                                    checkTab.setPostersTypeName("热点热点");
                                }else {
                                    checkTab.setPostersTypeName("最新");
                                }
                                checkTab.setId(1);
                                userChannelList.add(checkTab);
                            }
                            for (Map map : posterTypeTemps) {
                                // Each untyped Gson map is written back to JSON and parsed again
                                // as a PosterCheckTab.
                                PosterCheckTab posterType = gson.fromJson(gson.toJson(map), PosterCheckTab.class);
                                userChannelList.add(posterType);
                            }
                          setChangelView();
                        }else {
                            // An empty category list builds no tabs or pages and only shows a
                            // toast.
                            Toast.makeText(getApplicationContext().getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        info = object.optString("info");
                        if (info!=null){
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

    @Override
    public void showMessage(int messageId) {

    }
}
