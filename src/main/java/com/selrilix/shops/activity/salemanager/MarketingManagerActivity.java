/*
 * Hosts two tabs, merchant notes and marketing articles, that swap fragments into one container,
 * plus an add button that opens the article editor. onCreate first requests the user's group list,
 * then binds views with the notes tab selected. No fragment is placed at start; the group response
 * puts in the notes fragment if the notes tab is still selected. The group list is kept as a raw
 * string in listGroup and handed to the notes fragment and to the editor.
 */
package com.selrilix.shops.activity.salemanager;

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

/**
 * 营销管理
 */
public class MarketingManagerActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MarketingManagerActivity+CWJ";
    private LinearLayout line_backe_image;
    private TextView salingGoods;
    private TextView recommendGoods;
    private FrameLayout fragment_container;
    private ImageView add_action;
    /**
     * Raw list value from the group response. It stays empty until the response arrives, so a tab
     * tap or add tap before then passes an empty string.
     */
    private String listGroup = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_manager);
        getListGroup();
        initView();
        setListener();
    }


    private void initView() {
        add_action = (ImageView) findViewById(R.id.add_action);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);

        salingGoods = (TextView) findViewById(R.id.salingGoods);
        salingGoods.setText("商户笔记");
        recommendGoods = (TextView) findViewById(R.id.recommendGoods);
        recommendGoods.setText("营销文章");
        fragment_container = (FrameLayout) findViewById(R.id.fragment_container);
        // Only the selection state is set here. The notes fragment itself waits for the group
        // response.
        salingGoods.setSelected(true);
        recommendGoods.setSelected(false);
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
                //商户笔记
                salingGoods.setSelected(true);
                recommendGoods.setSelected(false);
                MerchantNoteFragment fragment = new MerchantNoteFragment();
                // Each tap builds a fresh fragment instance that replaces the current one. The
                // notes fragment gets whatever listGroup holds at that moment.
                replaceFragment(MerchantNoteFragment.newInstance(listGroup), "note");
                // The add button is made visible on the notes tab and hidden on the articles tab.
                add_action.setVisibility(View.VISIBLE);
                break;
            case R.id.recommendGoods:
                //营销文章
                salingGoods.setSelected(false);
                recommendGoods.setSelected(true);
                MarketingArticleFragment articleFragment = new MarketingArticleFragment();
                // The articles fragment is created without any group argument.
                replaceFragment(articleFragment, "article");
                add_action.setVisibility(View.GONE);
                break;
            case R.id.add_action:
                // Opens the editor with a fixed title and the current group string. Nothing here
                // waits for the group request to finish.
                Intent intent = new Intent(this, EditSaleMsgActivity.class);
                Bundle extraData = new Bundle();
                extraData.putString("title", "新增文章");
                extraData.putString("group", listGroup);
                intent.putExtras(extraData);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //获取用户分组
    private void getListGroup() {
        final SessionUtils instance = SessionUtils.getInstance(this);
        UserInfo loginUserInfo = instance.getLoginUserInfo();

        HashMap<String, String> params = new HashMap<String, String>();

        // Without a logged-in user no request is sent, so listGroup stays empty and no fragment is
        // placed until a tab is tapped.
        if (loginUserInfo != null) {
            params.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
            params.put("sysToken", loginUserInfo.getSysToken());
            params.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
            params.put("userType", String.valueOf(loginUserInfo.getIsService()));
            VolleyRequest.RequestPost(this, "https://www.shopapi.example/api/merchantMessage/list-user-group", "userGroup", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            String data = jsonObject.optString("data");
                            JSONObject object = new JSONObject(data);
                            // optString returns the value as text and gives an empty string when
                            // the key is missing, so a JSON array arrives as its JSON text.
                            listGroup = object.optString("list");
                            new MerchantNoteFragment();
                            // The note fragment is shown only while the note tab is selected, and
                            // it replaces whatever the container already holds.
                            if (salingGoods.isSelected()) {
                                replaceFragment(MerchantNoteFragment.newInstance(listGroup), "note");
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure, like a network error in the empty onMyError, leaves
                        // listGroup unchanged and places no fragment.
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
     * The commit may run after the activity's state has been saved. This can happen when
     * the network callback arrives while the activity is in the background.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        // 步骤1：获得FragmentManeger管理器对象
        FragmentManager fragmentManager = getSupportFragmentManager();

        // 步骤2：获得FragmentTransaction事务对象
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // 步骤3：替换操作，参数①容器的id ，②需要替换的fragment对象
        fragmentTransaction.replace(R.id.fragment_container, fragment, tag);

        // 步骤4：提交
        fragmentTransaction.commitAllowingStateLoss();

    }

}
