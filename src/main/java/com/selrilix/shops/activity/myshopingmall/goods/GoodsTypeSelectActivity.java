/*
 * Lets the user pick a product category on up to three nested levels and returns the picks to the
 * caller. loadData fetches three flat category lists, and fufilData links them into a tree by
 * parent id. Only after that are click listeners attached, so every row and button, cancel
 * included, does nothing until the load succeeds. Tapping a level opens a popup listing the
 * current candidates: a first-level pick swaps in its children for the second level, and a
 * second-level pick does the same for the third. Each pick's id and name go into mBundle, which
 * the confirm button returns with result code 5.
 */
package com.selrilix.shops.activity.myshopingmall.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.GoodsTypeAdapter;
import com.selrilix.shops.entity.GoodsType;
import com.selrilix.shops.entity.GoodsTypeSecond;
import com.selrilix.shops.entity.GoosTypeFirst;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.GoodsTypeDetailPopUpWindow;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsTypeSelectActivity extends Activity implements View.OnClickListener {
    /**
     * Tell the shared popup which level it is listing, one value per level.
     */
    private final int TYPEA = 1, TYPEB = 2, TYPEC = 3;
    private TextView tv_first_type, tv_second_type, tv_third_type;
    /**
     * Result code sent back with the picks, so the caller must compare against 5 rather than
     * RESULT_OK.
     */
    private final int GOODS_TYPE_SELECT_RESULT = 5;
    private LinearLayout line_first_type, line_second_type, line_third_type, line_choose_goods_type;
    private Button btn_cancel, btn_check;
    private List<GoosTypeFirst> mTypeAList = new ArrayList<>();
    private List<GoodsTypeSecond> mTypeBList = new ArrayList<>();
    private List<GoodsType> mTypeCList = new ArrayList<>();
    /**
     * 0 means nothing is chosen at that level. The second row opens only once firstTypeId is
     * non-zero, and the third only once secondTypeId is.
     */
    private int firstTypeId = 0, secondTypeId = 0, thirdTypeId = 0;
    /**
     * Both objects live for the whole screen, so picks accumulate across popups until confirm
     * returns them.
     */
    private Intent mIntent = new Intent();
    private Bundle mBundle = new Bundle();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_window_goods_type);
        initView();
        loadData();
    }

    private void initView() {
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_check = (Button) findViewById(R.id.btn_check);
        tv_first_type = (TextView) findViewById(R.id.tv_first_type);
        line_first_type = (LinearLayout) findViewById(R.id.line_first_type);
        tv_second_type = (TextView) findViewById(R.id.tv_second_type);
        line_second_type = (LinearLayout) findViewById(R.id.line_second_type);
        tv_third_type = (TextView) findViewById(R.id.tv_third_type);
        line_third_type = (LinearLayout) findViewById(R.id.line_third_type);
        line_choose_goods_type = (LinearLayout) findViewById(R.id.line_choose_goods_type);

    }

    private void setListener() {
        line_first_type.setOnClickListener(this);
        line_second_type.setOnClickListener(this);
        line_third_type.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_check.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                this.finish();
                break;
            case R.id.btn_check:
                // mBundle is created with the activity and never replaced, so confirm always
                // returns. The bundle holds keys only for the levels that were picked and is empty
                // if none were.
                if (mBundle != null) {
                    mIntent.putExtras(mBundle);
                    setResult(GOODS_TYPE_SELECT_RESULT, mIntent);
                    this.finish();
                }
                break;
            case R.id.line_first_type:
                if (mTypeAList != null && mTypeAList.size() > 0) {
                    final GoodsTypeDetailPopUpWindow goodsTypeDetailPopUpWindow =
                            new GoodsTypeDetailPopUpWindow(GoodsTypeSelectActivity.this, mTypeAList, view, TYPEA);
                    // showAtLocation uses the passed view only for its window token. The
                    // first-level popup therefore lands at the window's bottom just like the other
                    // two, even though it is given the cancel button instead of the tapped row.
                    goodsTypeDetailPopUpWindow.showAtLocation((View) findViewById(R.id.btn_cancel), Gravity.BOTTOM, 0, 0);
                    goodsTypeDetailPopUpWindow.setmOnSelectTypeListerner(new GoodsTypeDetailPopUpWindow.OnSelectTypeListener() {
                        @Override
                        public void onFirstChoice(GoosTypeFirst goosTypeFirst) {
                            tv_first_type.setText(goosTypeFirst.getName());
                            // Picking a different first level clears the lower picks and their
                            // bundle keys, while re-picking the same one keeps them. Example: with
                            // firstTypeId 3, picking id 3 leaves second and third as they were,
                            // but picking id 4 resets both to 0 and blank.
                            if (goosTypeFirst.getId() != firstTypeId) {
                                secondTypeId = 0;
                                thirdTypeId = 0;
                                tv_second_type.setText("");
                                tv_third_type.setText("");
                                mBundle.remove("secondTypeId");
                                mBundle.remove("secondType");
                                mBundle.remove("thirdTypeId");
                                mBundle.remove("thirdType");
                            }
                            firstTypeId = goosTypeFirst.getId();
                            mBundle.putInt("firstTypeId", firstTypeId);
                            mBundle.putString("firstType", goosTypeFirst.getName());
                            // Choosing a first level swaps the second-level list to that parent's
                            // children, as built by fufilData. The second and third choices
                            // already made are cleared when the first level changes.
                            mTypeBList = goosTypeFirst.getSecondTypewList();
                        }

                        @Override
                        public void onSecondChoice(GoodsTypeSecond goodsTypeSecond) {

                        }

                        @Override
                        public void onThirdChoice(GoodsType goodsType) {

                        }
                    });
                }
                break;
            case R.id.line_second_type:
                // Before any first-level pick, mTypeBList still holds the full flat list from
                // loadData, so the firstTypeId check is what keeps that list from being offered.
                if (firstTypeId != 0 && mTypeBList != null && mTypeBList.size() > 0) {
                    GoodsTypeDetailPopUpWindow goodsTypeDetailPopUpWindow = new
                            GoodsTypeDetailPopUpWindow(view, GoodsTypeSelectActivity.this,
                            mTypeBList, TYPEB);
                    goodsTypeDetailPopUpWindow.setmOnSelectTypeListerner(new GoodsTypeDetailPopUpWindow.OnSelectTypeListener() {
                        @Override
                        public void onFirstChoice(GoosTypeFirst goosTypeFirst) {

                        }

                        @Override
                        public void onSecondChoice(GoodsTypeSecond goodsTypeSecond) {
                            // A second-level pick loads that entry's third-level children but
                            // leaves thirdTypeId, its text and its bundle keys as they were.
                            tv_second_type.setText(goodsTypeSecond.getName());
                            secondTypeId = goodsTypeSecond.getId();
                            mTypeCList = goodsTypeSecond.getThirdTypeList();
                            mBundle.putInt("secondTypeId", secondTypeId);
                            mBundle.putString("secondType", goodsTypeSecond.getName());
                        }

                        @Override
                        public void onThirdChoice(GoodsType goodsTypes) {

                        }
                    });
                    goodsTypeDetailPopUpWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.line_third_type:
                // The third-level choices offered are the children fufilData attached to the
                // picked second level.
                if (secondTypeId != 0 && mTypeCList != null && mTypeCList.size() > 0) {
                    GoodsTypeDetailPopUpWindow goodsTypeDetailPopUpWindow = new
                            GoodsTypeDetailPopUpWindow(GoodsTypeSelectActivity.this,
                            view, mTypeCList, TYPEC);
                    goodsTypeDetailPopUpWindow.setmOnSelectTypeListerner(new GoodsTypeDetailPopUpWindow.OnSelectTypeListener() {
                        @Override
                        public void onFirstChoice(GoosTypeFirst goosTypeFirst) {

                        }

                        @Override
                        public void onSecondChoice(GoodsTypeSecond goodsTypeSecond) {

                        }

                        @Override
                        public void onThirdChoice(GoodsType goodsType) {
                            tv_third_type.setText(goodsType.getName());
                            thirdTypeId = goodsType.getId();
                            mBundle.putInt("thirdTypeId", thirdTypeId);
                            mBundle.putString("thirdType", goodsType.getName());
                        }
                    });
                    goodsTypeDetailPopUpWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    private void loadData() {
        // The request sends the merchant id and login user type. On a false success flag or a
        // network error nothing happens, and the screen keeps no listeners.
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        hashMap.put("loginUserType", String.valueOf(userInfo.getLoginUserType()));
        VolleyRequest.RequestPost(getApplicationContext(),
                "https://www.shop-api.example/api/product/getMerchantProductType",
                "goodsType", hashMap, new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess) {
                                String data = jsonObject.optString("data");
                                JSONObject typeJson = new JSONObject(data);
                                // getString throws when a key is missing; that lands in the catch
                                // block and skips both fufilData and setListener.
                                String firstType = typeJson.getString("firstType");
                                String secondType = typeJson.getString("secondType");
                                String thirdType = typeJson.getString("thridType");
                                Gson gson = new GsonBuilder()
                                        .serializeNulls()
                                        .create();
                                Type type_A = new TypeToken<List<GoosTypeFirst>>() {
                                }.getType();

                                Type type_B = new TypeToken<List<GoodsTypeSecond>>() {
                                }.getType();

                                Type type_C = new TypeToken<List<GoodsType>>() {
                                }.getType();
                                // Each level is parsed as its own flat list. Parent links come
                                // only from the parentId fields that fufilData matches afterwards.
                                mTypeAList = gson.fromJson(firstType, type_A);
                                mTypeBList = gson.fromJson(secondType, type_B);
                                mTypeCList = gson.fromJson(thirdType, type_C);
                                fufilData();
                                // Listeners are attached only here, after the lists exist.
                                setListener();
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

    //数据联动
    private void fufilData() {
        // If the first or second list is null or empty, or the third is null, no tree is built and
        // the child lists stay as parsed. An empty third list still links the second levels.
        if (mTypeAList != null && mTypeAList.size() > 0 &&
                mTypeBList != null && mTypeBList.size() > 0
                && mTypeCList != null) {

            // For every first level, every second level is scanned. A second whose parentId equals
            // the first's id receives the third levels whose parentId equals its own id, and is
            // then appended to that first's list. Example: first id 1; seconds 10 (parent 1) and
            // 11 (parent 2); third 100 (parent 10). First 1 gets [10] and 10 gets [100], while 11
            // ends with an empty list and sits under no first.
            for (GoosTypeFirst goosTypeFirst : mTypeAList) {
                int firstId = goosTypeFirst.getId();
                // A child list already present from the JSON is appended to rather than replaced.
                if (goosTypeFirst.getSecondTypewList() == null)
                    goosTypeFirst.setSecondTypewList(new ArrayList<GoodsTypeSecond>());
                for (GoodsTypeSecond goodsTypeSecond : mTypeBList) {
                    int secondId = goodsTypeSecond.getId();
                    // Every second level gets a non-null third list, even one that matches no
                    // first level.
                    if (goodsTypeSecond.getThirdTypeList() == null)
                        goodsTypeSecond.setThirdTypeList(new ArrayList<GoodsType>());
                    // If two first levels share an id, a matching second is added to both and its
                    // third list is filled once per match, so it holds duplicates.
                    if (goodsTypeSecond.getParentId() == firstId) {
                        for (GoodsType goodsType : mTypeCList) {
                            if (goodsType.getParentId() == secondId) {
                                goodsTypeSecond.getThirdTypeList().add(goodsType);
                            }
                        }
                        // Only seconds with at least one third level get an adapter here.
                        if (goodsTypeSecond.getThirdTypeList() != null && goodsTypeSecond.getThirdTypeList().size() > 0) {
                            goodsTypeSecond.setAdapter(new GoodsTypeAdapter(getApplicationContext(), goodsTypeSecond.getThirdTypeList()));
                        }
                        goosTypeFirst.getSecondTypewList().add(goodsTypeSecond);
                    }
                }
            }
        }
    }
}
