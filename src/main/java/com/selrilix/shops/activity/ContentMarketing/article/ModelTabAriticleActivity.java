/*
 * Shows marketing articles split into categories, as a scrollable row of tab labels kept in step
 * with a ViewPager of article fragments. loadData posts the session user's identity, puts two
 * fixed tabs ahead of the categories returned by the server, and then calls setChangelView. That
 * call rebuilds the labels and then the fragment list in the same order, so label i always matches
 * page i. Tapping a label or swiping a page both lead to selectTab, which centers the chosen label
 * and marks it selected. The more button opens the category screen for a result; a CHANNELRESULT
 * reply clears the lists and loads them again.
 */
package com.selrilix.shops.activity.ContentMarketing.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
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
import com.selrilix.shops.entity.AriticleCheckTab;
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
 * 菜单栏
 */

public class ModelTabAriticleActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * 自定义HorizontalScrollView
     */
    private ColumnHorizontalScrollView mColumnHorizontalScrollView;
    LinearLayout mRadioGroup_content;
    LinearLayout ll_more_columns;
    RelativeLayout rl_column;
    private ImageView button_more_columns;
    private ViewPager mViewPager;

    /**
     * Sets the order of both the labels and the pages. After loadData, indices 0 and 1 hold the
     * two fixed tabs and the server categories follow.
     */
    private ArrayList<AriticleCheckTab> userChannelList = new ArrayList<>();
    /**
     * Index of the selected label. initTabColumn marks this label selected on every rebuild, so a
     * reload keeps the earlier index highlighted.
     */
    private int columnSelectIndex = 0;
    public ImageView shade_left;
    public ImageView shade_right;
    private int mScreenWidth = 0;
    private int mItemWidth = 0;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Request code for the category screen. Only a reply carrying CHANNELRESULT triggers a reload;
     * any other result leaves the tabs as they are.
     */
    public final static int CHANNELREQUEST = 1;
    public final static int CHANNELRESULT = 10;
    private NewsFragmentPagerAdapter mAdapetr;
    private int searchType;
    private EditText searhPoster;
    private String seatchName = "";
    private long mExitTime;
    private final int TASK_RESULT = 2;

    private boolean isTodayTask;
    private int typeBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_tab_add);
        /** 获取屏幕的分辨率 */
        mScreenWidth = BaseTools.getWindowsWidth(this);
        // For example, a 1080-pixel-wide screen gives 1080 / 7 = 154 through integer division.
        mItemWidth = mScreenWidth / 7;// 一个Item宽度为屏幕的1/7

        initData();
        initView();
        // loadData runs last, because its callback fills the views that initView looks up.
        loadData();

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            isTodayTask = intent.getBooleanExtra("todayTask", false);
            typeBack = intent.getIntExtra("type", 0);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    private void initView() {
        TextView header = (TextView) findViewById(R.id.headtitle);
        header.setText("营销文章");
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        mColumnHorizontalScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
        mRadioGroup_content = (LinearLayout) findViewById(R.id.mRadioGroup_content);
        ll_more_columns = (LinearLayout) findViewById(R.id.ll_more_columns);
        rl_column = (RelativeLayout) findViewById(R.id.rl_column);
        button_more_columns = (ImageView) findViewById(R.id.button_more_columns);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        shade_left = (ImageView) findViewById(R.id.shade_left);
        shade_right = (ImageView) findViewById(R.id.shade_right);
        searhPoster = (EditText) findViewById(R.id.edit_search_bull);
        searhPoster.setText("");
        button_more_columns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_channel = new Intent(getApplicationContext(), ChannelAriticleActivity.class);
                startActivityForResult(intent_channel, CHANNELREQUEST);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }
    /**
     * Empties the tab data and pager views before a reload. Without this, loadData would append
     * the fixed tabs and the categories a second time after the old entries.
     */
    public void cleanDurtyData() {
        userChannelList.clear();
        mViewPager.removeAllViews();
        if (mAdapetr != null) {
            mAdapetr.cleanData();
        }
    }

    public EditText getSearchView() {
        return searhPoster;
    }

    /**
     * 当栏目项发生变化时候调用
     */
    private void setChangelView() {
        initTabColumn();
        initFragment();
    }

    /**
     * 初始化Column栏目项
     */
    private void initTabColumn() {
        mRadioGroup_content.removeAllViews();
        int count =  userChannelList.size();
        mColumnHorizontalScrollView.setParam(ModelTabAriticleActivity.this, mScreenWidth, mRadioGroup_content, shade_left, shade_right, ll_more_columns, rl_column);
        for (int i = 0; i< count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 5;
            params.rightMargin = 5;
            TextView localTextView = new TextView(ModelTabAriticleActivity.this);
            localTextView.setTextAppearance(ModelTabAriticleActivity.this, R.style.top_category_scroll_view_item_text);
            localTextView.setBackgroundResource(R.drawable.radio_buttong_bg);
            localTextView.setGravity(Gravity.CENTER);
            localTextView.setPadding(5, 5, 5, 5);
            // The label's view id is its index, which is also the index of its page.
            localTextView.setId(i);
            localTextView.setText(userChannelList.get(i).getArticleTypeName());

            localTextView.setSingleLine();
            // The first two labels show fixed names, whatever names their tab entries carry.
            if (i == 0) {
                localTextView.setText("热点");
            }
            if (i == 1){
                localTextView.setText("最新");
            }
            localTextView.setTextColor(this.getResources().getColorStateList(
                    R.color.top_category_scroll_text_color_day));

            // Restores the highlight on rebuild from columnSelectIndex, not from the pager
            // position.
            if (columnSelectIndex == i) {
                localTextView.setSelected(true);
            }

            localTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Walks every label, deselecting all but the tapped one. The tapped label's
                    // position becomes the pager page; when the page changes, pageListener then
                    // runs selectTab.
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
            // Inserted at position i so that child order matches list order, which both click
            // handling and selectTab rely on.
            mRadioGroup_content.addView(localTextView, i, params);
        }
    }

    /**
     * 选择的Column里面的Tab
     */
    private void selectTab(int columnSelectIndex) {
        this.columnSelectIndex = columnSelectIndex;
        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            View checkView = mRadioGroup_content.getChildAt(columnSelectIndex);
            int k = checkView.getMeasuredWidth();
            int l = checkView.getLeft();
            // The scroll target centers the label on screen. A label at left 600 with width 100 on
            // a 1080 screen gives 600 + 50 - 540 = 110.
            int i2 = l + k / 2 - mScreenWidth / 2;
            mColumnHorizontalScrollView.smoothScrollTo(i2, 0);
        }

        //判断是否选中
        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            View checkView = mRadioGroup_content.getChildAt(i);
            boolean ischeck;
            if (i == columnSelectIndex) {
                ischeck = true;
                // Choosing a tab clears the search field.
                searhPoster.setText("");
            } else {
                ischeck = false;
            }
            checkView.setSelected(ischeck);
        }
    }

    /** 初始化Fragment */
    private void initFragment() {
        // The list is cleared and refilled on each rebuild, one fragment per tab in list order.
        fragments.clear();// 清空

        int count =  userChannelList.size();
        for (int i = 0; i < count; i++) {
            Bundle data = new Bundle();
            // The first two pages get fixed search names, with id 1 for the first and 0 for the
            // second. Every other page gets its category's id and name plus the current
            // seatchName.
            switch (i) {
                case 0:
                    data.putString("searchName", "热点");
                    data.putBoolean("isTodayTask", isTodayTask);
                    data.putInt("id", 1);
                    break;
                case 1:
                    data.putString("searchName", "最新");
                    data.putBoolean("isTodayTask", isTodayTask);
                    data.putInt("id", 0);
                    break;
                default:
                    data.putString("searchName",seatchName);
                    data.putInt("id",userChannelList.get(i).getArticleTypeId());
                    data.putString("nameId",userChannelList.get(i).getArticleTypeName());
                    data.putBoolean("isTodayTask", isTodayTask);
                    break;
            }
            Ariticle2Fragment newsFragment = new Ariticle2Fragment();
            newsFragment.setArguments(data);
            fragments.add(newsFragment);
        }
        // The adapter is created only on the first rebuild. Later rebuilds rely on
        // notifyDataSetChanged after fragments has been refilled.
        if (mAdapetr == null) {
            mAdapetr = new NewsFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(mAdapetr);
        }
        mAdapetr.notifyDataSetChanged();
        // With a limit equal to the page count, no page is torn down while swiping between tabs.
        mViewPager.setOffscreenPageLimit(count);
        mViewPager.setOnPageChangeListener(pageListener);
    }

    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            mViewPager.setCurrentItem(position);
            // For positions 0 and 1 this is the id that loadData gives to the fixed tabs.
            searchType = userChannelList.get(position).getArticleTypeId();
            selectTab(position);
            searhPoster.setText("");
        }


        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int position) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHANNELREQUEST) {
            // Only the result code that the category screen returns as CHANNELRESULT clears the
            // tabs and reloads them.
            if (resultCode == ModelTabAriticleActivity.CHANNELRESULT) {
               cleanDurtyData();
               loadData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onClick(View v) {
        int i1 = v.getId();
        if (i1 == R.id.line_backe_image) {
            this.finish();
        }
    }
    private void loadData(){
        Map<String, String> params = new HashMap<>();
        // Expects a logged-in session user, whose fields go into the request the same way as in
        // the note screen's group request.
        UserInfo user = SessionUtils.getInstance(ModelTabAriticleActivity.this.getApplicationContext().getApplicationContext()).getLoginUserInfo();
        params.put("merchantUserId", String.valueOf(user.getId()));
        params.put("sysToken", user.getSysToken());
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("userType", String.valueOf(user.getIsService()));
        VolleyRequest.RequestPost(ModelTabAriticleActivity.this.getApplicationContext(), "https://www.shopapi.example/api/articleType/list-merchantUserArticleType", "ariticleType", params, new VolleyInterface() {

            @Override
            public void onMySuccess(String result) {

                try {
                    JSONObject mJson = new JSONObject(result);
                    boolean success = mJson.optBoolean("success");
                    if(success) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        JSONObject data = mJson.getJSONObject("data");
                        JSONArray jarry = data.getJSONArray("list");
                        List<Map<String, String>> mList = new ArrayList<Map<String, String>>();
                        // With a raw List type, Gson turns each JSON object into a map. Each map
                        // is then written back to JSON and read again as an AriticleCheckTab.
                        mList = gson.fromJson(jarry.toString(), List.class);
                        // When the server returns no categories, only a toast is shown. No tabs
                        // are built, not even the two fixed ones.
                        if (!mList.isEmpty()) {
                            // Adds the two fixed tabs ahead of the server categories. Both get the
                            // same type id and an id of 1.
                            for (int i = 0;i <= 1; i++) {
                                AriticleCheckTab tab = new AriticleCheckTab();
                                if (i==0) {
                                    tab.setArticleTypeName("热点");
                                    tab.setArticleTypeId(1000001);
                                }else if (i==1) {
                                    tab.setArticleTypeName("最新");
                                    tab.setArticleTypeId(1000001);
                                }
                                tab.setId(1);
                                userChannelList.add(tab);
                            }
                            for (Map<String, String> tempdata : mList) {
                                String tab = gson.toJson(tempdata);
                                AriticleCheckTab poster = gson.fromJson(tab, AriticleCheckTab.class);
                                userChannelList.add(poster);
                            }
                            // The views are rebuilt once, after the whole list has been assembled.
                            setChangelView();
                        } else {
                            Toast.makeText(ModelTabAriticleActivity.this.getApplicationContext().getApplicationContext(), "全部加载完毕",Toast.LENGTH_SHORT).show();
                        }
                    } else{
                        // On a failed response the server's info text is shown as a toast.
                        String errMsg = mJson.optString("info");
                        if (errMsg != null ) {
                            Toast.makeText(ModelTabAriticleActivity.this.getApplicationContext().getApplicationContext(), errMsg,Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    // A missing data object or list, or any malformed JSON, ends up here with only
                    // a stack trace, and nothing is displayed.
                    e.printStackTrace();
                }
            }

            // Network errors are ignored. The tabs stay as they were, or stay empty if a reload
            // had already cleared them.
            @Override
            public void onMyError(VolleyError error) {
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    public void showMessage(int taskNumber) {
    }
}
