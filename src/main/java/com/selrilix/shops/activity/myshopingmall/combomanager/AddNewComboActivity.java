/*
 * Collects a bundle's name, freight template, stock, purchase limit, price and up to MAX_GOODS
 * products, then posts it. initData wires the list and buttons. The picker and freight screens
 * report back through onActivityResult, which fills mGoods and mFreightId. showGoods mirrors
 * mGoods into the list, and the no-argument onViewClicked validates and sends everything, closing
 * with RESULT_OK on success.
 */
package com.selrilix.shops.activity.myshopingmall.combomanager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.ContentMarketing.article.GoodShareActivity;
import com.selrilix.shops.activity.myshopingmall.goods.TransportModelActivity;
import com.selrilix.shops.constant.UrlConstant;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.fragments.BaseActivity;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增套餐：名称、运费模板、总数、限购、套餐价和组成套餐的商品（从在售商品里选，点一下可移除），提交后以 RESULT_OK 关闭。
 */
public class AddNewComboActivity extends BaseActivity {
    /** 一个套餐最多的商品数 */
    private static final int MAX_GOODS = 5;
    private static final int REQUEST_GOODS = 1;
    private static final int REQUEST_FREIGHT = 2;
    /** GoodShareActivity 以 type 1112 选商品，以结果码 1111 带回 "proInfo" 和 "position" */
    private static final int TYPE_PICK_COMBO_GOODS = 1112;
    private static final int RESULT_GOODS = 1111;
    /** TransportModelActivity 以结果码 7 带回 "modelName"（和 "modelCode"） */
    private static final int RESULT_FREIGHT = 7;

    ImageButton mBackImage;
    LinearLayout mLineBackeImage;
    TextView mHeadtitle;
    ImageView mAddAction;
    TextView mTvAddRecommend;
    RelativeLayout mHeadline;
    EditText mEtNameCombo;
    TextView mTvFreightModel;
    EditText mEtTotalCountCombo;
    EditText mEtSingleLimitCombo;
    EditText mEtTotalPriceCombo;
    LinearLayout mLlViewholderCombo;
    TextView mBtnAddGoodsCombo;
    TextView mTvCanAddGoodsnum;
    LinearLayout mActivityAddNewGoods;
    ListView mListView;
    LinearLayout mLlFreightModel;

    /**
     * Products in the bundle, in display order; this is the source of truth.
     */
    private final List<ProductsInfo> mGoods = new ArrayList<>();
    /**
     * Backing list of mAdapter itself, so it is refilled in place rather than replaced.
     */
    private final List<String> mGoodsNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    /**
     * -1 means no template has been chosen; save then leaves out freightSpecId.
     */
    private int mFreightId = -1;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_add_new_combo;
    }

    @Override
    protected void initData() {
        mHeadtitle.setText("新增套餐");
        mTvAddRecommend.setText("保存");
        mTvAddRecommend.setVisibility(View.VISIBLE);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mGoodsNames);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removes the product at the tapped row. Rows and mGoods share order because
                // showGoods rebuilds the names from mGoods.
                mGoods.remove(position);
                showGoods();
            }
        });
        mLineBackeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnAddGoodsCombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before opening the picker, so this button cannot take the list past
                // MAX_GOODS.
                if (mGoods.size() >= MAX_GOODS) {
                    showToast("最多添加" + MAX_GOODS + "件商品");
                    return;
                }
                Intent intent = new Intent(AddNewComboActivity.this, GoodShareActivity.class);
                intent.putExtra("type", TYPE_PICK_COMBO_GOODS);
                // The current size marks the slot for the new product. The picker returns it as
                // "position", so the result is appended.
                intent.putExtra("position", mGoods.size());
                startActivityForResult(intent, REQUEST_GOODS);
            }
        });
        mLlFreightModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AddNewComboActivity.this, TransportModelActivity.class), REQUEST_FREIGHT);
            }
        });
        // Runs once at start, so the counter reads "还可添加5件商品" before any product is picked.
        showGoods();
    }

    private void showGoods() {
        mGoodsNames.clear();
        for (ProductsInfo p : mGoods) {
            mGoodsNames.add(p.getName());
        }
        mAdapter.notifyDataSetChanged();
        // Example: with 3 products the label reads "还可添加2件商品".
        mTvCanAddGoodsnum.setText("还可添加" + (MAX_GOODS - mGoods.size()) + "件商品");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen returns no data and is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_GOODS && resultCode == RESULT_GOODS) {
            ProductsInfo info = (ProductsInfo) data.getSerializableExtra("proInfo");
            // An absent "position" appends the product. A position inside the list replaces that
            // entry; for example, position 1 with three products overwrites the second. The
            // MAX_GOODS limit is applied only by the add button.
            int position = data.getIntExtra("position", mGoods.size());
            if (info != null) {
                if (position < mGoods.size()) {
                    mGoods.set(position, info);
                } else {
                    mGoods.add(info);
                }
                showGoods();
            }
        } else if (requestCode == REQUEST_FREIGHT && resultCode == RESULT_FREIGHT) {
            mTvFreightModel.setText(data.getStringExtra("modelName"));
            // A missing "modelCode" yields -1, the same as no template, so freightSpecId is then
            // omitted.
            mFreightId = data.getIntExtra("modelCode", -1);
        }
    }

    /** 保存 */
    public void onViewClicked() {
        String name = mEtNameCombo.getText().toString().trim();
        String count = mEtTotalCountCombo.getText().toString().trim();
        String price = mEtTotalPriceCombo.getText().toString().trim();
        String limit = mEtSingleLimitCombo.getText().toString().trim();
        // The per-person limit is optional; a blank one is sent as "0".
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(count) || TextUtils.isEmpty(price)) {
            showToast("请填写完整");
            return;
        }
        if (mGoods.isEmpty()) {
            showToast("请添加商品");
            return;
        }
        if (mUserInfo == null) {
            return;
        }
        // Example: products with ids 12, 40 and 7 give "12,40,7", in list order.
        StringBuilder ids = new StringBuilder();
        for (ProductsInfo p : mGoods) {
            ids.append(ids.length() == 0 ? "" : ",").append(p.getId());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        params.put("prodName", name);
        params.put("store_count", count);
        params.put("limitCount", TextUtils.isEmpty(limit) ? "0" : limit);
        params.put("group_price", price);
        params.put("productIds", ids.toString());
        // The template id is sent only after the freight screen has returned one.
        if (mFreightId != -1) {
            params.put("freightSpecId", String.valueOf(mFreightId));
        }
        VolleyRequest.RequestPost(this, UrlConstant.URL_COMBO_NEWGROUP, "addCombo", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Only a true "success" closes the screen. Otherwise the server's "info" is
                    // shown; a body that is not JSON is only logged.
                    if (json.optBoolean("success")) {
                        showToast("添加成功");
                        // The result carries no data, only RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(json.optString("info"));
                    }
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
