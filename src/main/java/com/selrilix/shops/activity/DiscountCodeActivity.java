/*
 * Shows the merchant's discount codes in a list and refreshes it after child screens report a
 * change. loadData fetches one page into mList, which the adapter also reads. Item taps open the
 * detail screen with the bean as JSON, the add button opens the form, and share clicks from the
 * adapter go to showShare. onActivityResult reloads only on the result codes those two screens
 * return on success.
 */
package com.selrilix.shops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.DiscountAdapter;
import com.selrilix.shops.constant.UrlConstant;
import com.selrilix.shops.entity.DiscountInfo;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠码：列出店铺的优惠码，可新增（AddDiscountActivity）、查看/停用（DiscountDetailActivity）和分享；
 * 新增成功或停用后重新加载。
 */
public class DiscountCodeActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_DETAIL = 2;
    /**
     * Only one page is ever requested, starting at index 1, so at most this many codes are asked
     * for.
     */
    private static final int PAGE_SIZE = 100;
    /**
     * Owned here and shared with mAdapter. It is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private final List<DiscountInfo.DiscountBean> mList = new ArrayList<>();
    private DiscountAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_code);
        ((TextView) findViewById(R.id.headtitle)).setText("优惠码");
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        View add = findViewById(R.id.add_action);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.lv_discount_code);
        mAdapter = new DiscountAdapter(mList, this);
        mAdapter.setDiscountClickListener(new DiscountAdapter.DiscountClickListener() {
            @Override
            public void onSharedClick(DiscountInfo.DiscountBean bean) {
                // Sharing uses the code's name, url and description.
                showShare(bean.getName(), null, bean.getUrl(), bean.getDesctiption());
            }
        });
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DiscountCodeActivity.this, DiscountDetailActivity.class);
                // The bean is passed as a Gson JSON string under "discountBean", so the detail
                // screen must parse it back into the same DiscountInfo.DiscountBean shape.
                intent.putExtra("discountBean", new Gson().toJson(mList.get(position)));
                startActivityForResult(intent, REQUEST_DETAIL);
            }
        });
        // The first load runs here; later loads come only from onActivityResult.
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.add_action:
                startActivityForResult(new Intent(this, AddDiscountActivity.class), REQUEST_ADD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新增成功回 RESULT_OK，停用成功回 123
        if ((requestCode == REQUEST_ADD && resultCode == RESULT_OK) || (requestCode == REQUEST_DETAIL && resultCode == 123)) {
            loadData();
        }
    }

    private void loadData() {
        // Skipped silently without a logged-in user.
        if (mUserInfo == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        params.put("startIndex", "1");
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        VolleyRequest.RequestPost(this, UrlConstant.URL_DISCOUNT_LIST, "discountList", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (!json.optBoolean("success")) {
                        showToast(json.optString("info"));
                        return;
                    }
                    // If "data" is absent, optString returns "" and Gson parses that to null, so
                    // the list below ends up empty.
                    DiscountInfo info = new Gson().fromJson(json.optString("data"), DiscountInfo.class);
                    // Rows are replaced, not appended, so repeated reloads never duplicate them.
                    // On a failure flag or a network error the old rows stay.
                    mList.clear();
                    if (info != null && info.getList() != null) {
                        mList.addAll(info.getList());
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                showToast("网络错误");
            }
        });
    }
}
