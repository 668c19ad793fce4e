/*
 * Shows a two-column picker of the logged-in merchant's product categories and hands the chosen
 * top-level name back to the caller. onCreate starts a POST for the category data before looking
 * up the views. The response callback parses three flat lists (first, second and third level),
 * fufilData links them into a tree by parentId, and setData binds the first level to the left list
 * and the first entry's children to the right list. Tapping a first-level row returns it under
 * result code 1005; the back area closes with no result set.
 */
package com.selrilix.shops.activity.myshopingmall.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.GoodsTypeAdapter;
import com.selrilix.shops.adapter.GoodsTypeListAdapter;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.GoodsType;
import com.selrilix.shops.entity.GoodsTypeSecond;
import com.selrilix.shops.entity.GoosTypeFirst;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoosTypesActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "GoodsTypes";

    private TextView headtitle;
    private LinearLayout line_backe_image;
    private ListView list_fistType;
    private ListView list_second;
    private PowerfulAdapter<GoosTypeFirst> mTypeaAdapter;
    private GoodsTypeListAdapter goodsTypeListAdapter;

    /**
     * All three are reassigned to Gson-parsed lists on a successful response; only the first-level
     * list is read by the views, while the other two are used only by fufilData.
     */
    private List<GoosTypeFirst> mTypeAList = new ArrayList<>();//一级商品
    private List<GoodsTypeSecond> mTypeBList = new ArrayList<>();//二级商品
    private List<GoodsType> mTypeCList = new ArrayList<>();//三级商品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goos_types);
        // loadData only starts the request, and setData is reached later from its callback;
        // setData checks both ListViews for null before binding them.
        loadData();
        initView();

    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("商品分类");
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
        list_fistType = (ListView) findViewById(R.id.list_fistType);
        list_second = (ListView) findViewById(R.id.list_second);


    }

    private void setData() {
        // nothing to show when no first-level types were returned
        if (mTypeAList == null || mTypeAList.isEmpty()) return;
        // Left column has one row per first-level type, showing its picture and name; setListener
        // is left empty, so taps are handled by the ListView item listener below.
        mTypeaAdapter = new PowerfulAdapter<GoosTypeFirst>(getApplicationContext(), mTypeAList, R.layout.goos_type_item) {
            @Override
            public void convert(ViewHolder holder, GoosTypeFirst goosTypeFirst) {
                ImageView image_goods_type = (ImageView) holder.getView(R.id.image_goods_type);
                ImageUtil.setImage(image_goods_type, goosTypeFirst.getPic());
                holder.setTextToTextView(R.id.tv_goods_type_name, goosTypeFirst.getName());
            }

            @Override
            public void setListener(ViewHolder viewHolder, int position, View.OnClickListener onClickListener) {

            }

        };


        // The right column starts with the children of entry 0, which fufilData attached; if
        // fufilData returned early, this is whatever list the parsed entry already held.
        goodsTypeListAdapter = new GoodsTypeListAdapter(mTypeAList.get(0).getSecondTypewList()) {

            @Override
            public View getTitleView(String title, View contentView, ViewGroup parent) {
                LayoutInflater from = LayoutInflater.from(GoosTypesActivity.this.getApplicationContext());
                View view = from.inflate(R.layout.goods_type_item, parent, false);
                if(title != null) {
                    TextView textView = (TextView) view.findViewById(R.id.tv_second_type);
                    textView.setText(title);
                }
                return view;
            }

        };


        // Both adapters are already built at this point, so this check only skips binding them.
        if (list_fistType == null || list_second == null) return;
        list_fistType.setAdapter(mTypeaAdapter);
        list_second.setAdapter(goodsTypeListAdapter);

        list_fistType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The right column is refilled with the tapped entry's children, but the activity
                // finishes in the same call right after.
                goodsTypeListAdapter.setmList(mTypeAList.get(position).getSecondTypewList());
                goodsTypeListAdapter.notifyDataSetChanged();
                //把前一级的分类名称传递回去忽略后面的
                String typeName = mTypeAList.get(position).getName();
                Intent intent = new Intent();
                intent.putExtra("keyword",typeName);
                // The caller receives code 1005 with the first-level name under "keyword"; second-
                // and third-level choices are never returned from this screen.
                GoosTypesActivity.this.setResult(1005,intent);
                GoosTypesActivity.this.finish();

            }

        });
    }

    private void loadData() {
        // With no logged-in user no request is sent, so both columns stay empty.
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (loginUserInfo == null) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
        map.put("loginUserType", String.valueOf(loginUserInfo.getLoginUserType()));
        String url = "https://www.shopsapi.example/api/product/getMerchantProductType";
        VolleyRequest.RequestPost(GoosTypesActivity.this.getApplicationContext(), url, "goodsType", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String response) {
                try {
                    JSONObject objects = new JSONObject(response);
                    // A false or missing success flag drops the response without any message.
                    if (objects.optBoolean("success")) {
                        String data = objects.optString("data");
                        JSONObject jsonObject = new JSONObject(data);
                        // Each of the three fields holds the text of a JSON array; getString
                        // throws if one is absent, which ends in the catch below with nothing
                        // shown.
                        String firstType = jsonObject.getString("firstType");
                        String secondType = jsonObject.getString("secondType");
                        String thridType = jsonObject.getString("thridType");
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        Type token1 = new TypeToken<List<GoosTypeFirst>>() {
                        }.getType();
                        Type token2 = new TypeToken<List<GoodsTypeSecond>>() {
                        }.getType();
                        Type token3 = new TypeToken<List<GoodsType>>() {
                        }.getType();

                        // Each level is parsed as a flat list; fufilData turns them into a tree
                        // before setData reads the first level.
                        mTypeAList = gson.fromJson(firstType, token1);
                        mTypeBList = gson.fromJson(secondType, token2);
                        mTypeCList = gson.fromJson(thridType, token3);
                        fufilData();
                        setData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Failures are ignored, leaving the screen with empty lists.
            @Override
            public void onMyError(VolleyError error) {

            }
        });


    }

    /**
     * 格式化数据
     */
    private void fufilData() {
        // Any null or empty level stops the linking entirely; for example, categories with no
        // third level leave every first-level entry's child list unbuilt.
        if (mTypeAList == null || mTypeAList.size() <= 0) return;
        if (mTypeBList == null || mTypeBList.size() <= 0) return;
        if (mTypeCList == null || mTypeCList.size() <= 0) return;
        for (GoosTypeFirst a : mTypeAList) {
            int aId = a.getId();
            if (a.getSecondTypewList() == null) {
                a.setSecondTypewList(new ArrayList<GoodsTypeSecond>());
            }
            for (GoodsTypeSecond b : mTypeBList) {
                int bId = b.getId();
                // Null third lists are replaced before the parent test, so the add calls below
                // never hit null.
                if (b.getThirdTypeList() == null) {
                    b.setThirdTypeList(new ArrayList<GoodsType>());

                }
                // A second-level type joins a first-level one when its parentId equals that id.
                // With a.id 3, b {id 7, parentId 3} and c {parentId 7}, c goes into b's third list
                // and b into a's second list.
                if (b.getParentId() == aId) {
                    for (GoodsType c : mTypeCList) {
                        int cParentId = c.getParentId();
                        if (cParentId == bId) {
                            b.getThirdTypeList().add(c);
                        }

                    }
                    // Only second-level types with at least one child get a GoodsTypeAdapter; the
                    // others keep the adapter they already had.
                    if (b.getThirdTypeList() != null && b.getThirdTypeList().size() > 0) {
                        b.setAdapter(new GoodsTypeAdapter(getApplicationContext(), b.getThirdTypeList()));
                    }
                    // Added after its children are gathered, once for each first-level entry whose
                    // id matches.
                    a.getSecondTypewList().add(b);
                }

            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener; finishing without setResult leaves
        // the default cancelled result, so the caller gets no keyword.
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
        }
    }
}
