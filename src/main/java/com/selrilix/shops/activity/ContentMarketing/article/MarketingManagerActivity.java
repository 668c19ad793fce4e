/*
 * Hosts two switchable tabs in one fragment container: a merchant note list and a marketing
 * article list. The "title" extra picks the first content. The article title adds the article
 * fragment at once. Any other title first posts the session user's identity to fetch a user-group
 * list, then adds the note fragment built from it. The fetched group text is kept in listGroup and
 * reused by the note tab and by the add button, which opens the editor with it. Tab taps swap
 * fragments by replace and show the add button only for notes.
 */
package com.selrilix.shops.activity.ContentMarketing.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.activity.store.salemanager.EditSaleMsgActivity;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.fragments.MarketingManager.MarketingArticleFragment;
import com.selrilix.shops.fragments.MarketingManager.MerchantNoteFragment;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketingManagerActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MarketingManagerActivity+CWJ";

    private LinearLayout line_backe_image;
    private TextView tv_head_title, salingGoods, recommendGoods;
    private ImageView add_action;
    private FrameLayout fragment_container;

    /**
     * Raw JSON text of the group list from the server. It stays "" until getListGroup succeeds, so
     * a note-tab or add tap made before the response arrives passes an empty string.
     */
    private String listGroup = "";
    private String mTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_manager);

        // initData must run before initView, because initView reads mTitle both for the header and
        // to choose the first fragment.
        initData();
        initView();
        setListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        mTitle = getIntent().getStringExtra("title");
    }

    private void initView() {
        add_action = (ImageView) findViewById(R.id.add_action);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        salingGoods = (TextView) findViewById(R.id.salingGoods);
        salingGoods.setText("商户笔记");
        recommendGoods = (TextView) findViewById(R.id.recommendGoods);
        recommendGoods.setText("营销文章");

       fragment_container = (FrameLayout) findViewById(R.id.fragment_container);

        salingGoods.setSelected(true);
        recommendGoods.setSelected(false);

        tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText(mTitle);

        // Only "文章" shows content without a network call; "店铺笔记" and any other title fall through
        // to the group request.
        switch (mTitle) {
            case "店铺笔记":
                getListGroup();
                break;
            case "文章":
                // The empty-container check stops a fragment that the FragmentManager restored
                // after the activity was recreated from getting a second one added on top of it.
                if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                    addFragment(new MarketingArticleFragment(),"article");
                }
                break;
            default:
                getListGroup();
                break;
        }
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
        salingGoods.setOnClickListener(this);
        recommendGoods.setOnClickListener(this);
        add_action.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.salingGoods:
                salingGoods.setSelected(true);
                recommendGoods.setSelected(false);
                new MerchantNoteFragment();
                // Each tap builds a fresh note fragment from the current listGroup and replaces
                // whatever the container holds, so a tab's state is not kept between switches.
                replaceFragment(MerchantNoteFragment.newInstance(listGroup),"note");
                add_action.setVisibility(View.VISIBLE);
                break;
            case R.id.recommendGoods:
                salingGoods.setSelected(false);
                recommendGoods.setSelected(true);
                replaceFragment(new MarketingArticleFragment(),"article");
                // The add button is visible only while the note tab is showing.
                add_action.setVisibility(View.GONE);
                break;
            case R.id.add_action:
                // Opens the editor with a fixed title and the current group text as extras.
                Intent intent = new Intent(this, EditSaleMsgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "新增文章");
                bundle.putString("group",listGroup);
                intent.putExtras(bundle);
                this.startActivity(intent);
                break;
        }
    }

    private void getListGroup() {
        UserInfo userInfo = SessionUtils.getInstance(MarketingManagerActivity.this.getApplicationContext()).getLoginUserInfo();
        HashMap<String, String> params = new HashMap<>();
        // With no logged-in user no request is sent, so the container stays empty until a tab is
        // tapped.
        if (userInfo != null) {
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken",userInfo.getSysToken());
            params.put("merchantId",String.valueOf(userInfo.getMerchantId()));
            params.put("userType", String.valueOf(userInfo.getIsService()));

            VolleyRequest.RequestPost(MarketingManagerActivity.this, "https://www.shopapi.example/api/merchantMessage/list-user-group", "userGroup", params, new VolleyInterface() {

                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The data field is read as a string and parsed again, so it must hold a
                        // JSON object. Its list value is kept as raw text rather than parsed. A
                        // parse failure is only printed, leaving listGroup unchanged.
                        if (jsonObject.optBoolean("success")) {
                            String data = jsonObject.optString("data");
                            JSONObject jData = new JSONObject(data);

                            listGroup = jData.optString("list");
                            new MerchantNoteFragment();
                            // Uses add, not replace, and only when the container is still empty, so
                            // a fragment chosen by an earlier tab tap is kept.
                            if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                                addFragment(MerchantNoteFragment.newInstance(listGroup),"note");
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

    /**
     * Commits through the support FragmentManager, allowing the commit after the activity has
     * saved its state.
     */
    private void addFragment(Fragment fragment,String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment_container,fragment,tag);
        transaction.commitAllowingStateLoss();
    }

    private void replaceFragment(Fragment fragment,String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_container,fragment,tag);
        // This is a plain commit, unlike addFragment, so it throws if it runs after the state is
        // saved. It is only reached from tab taps.
        transaction.commit();
    }
}
