/*
 * Shows a fixed list of five shop-management entries and opens a different screen for each tapped
 * entry. onCreate builds the entry list, binds the views, attaches an adapter and an item-click
 * handler, then wires the back controls to finish the activity. Most entries start an activity
 * directly through the shared mIntent. The shop-info entry first posts the logged-in merchant's
 * identifiers to a server, and only when the reply reports success does it open ShopmsgActivity
 * with the returned data attached.
 */
package com.selrilix.shops.activity.myshopingmall.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.OrderTypeInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShopManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Backs both the adapter and the click handler, so a clicked position indexes the same entry
     * that is displayed.
     */
    private List<OrderTypeInfo> mlist;
    private ListView manager_List;
    private ImageButton backImage ;
    private TextView headtitle ;
    /**
     * Reused by every branch except shop design, so each branch sets its target class before
     * starting it, and extras put on it earlier stay on it for later launches.
     */
    private Intent mIntent = new Intent();
    private Bundle mbundle = new Bundle();
    private Boolean mState ;      //状态
    private String mdata;
    private UserInfo userInfo ;
    private LinearLayout line_backe_image ; //返回的点击区域
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_manager);
        // The list built here is replaced when setData calls initdata again. That second call also
        // reassigns mlist, so mlist and the adapter end up holding the same list.
        initdata();
        initView();
        setData();
        setListener();
    }

    private void initView() {
        backImage = (ImageButton)findViewById(R.id.backImage);
        headtitle = (TextView)findViewById(R.id.headtitle);
        manager_List = (ListView)findViewById(R.id.manager_List);
        line_backe_image = (LinearLayout)findViewById(R.id.line_backe_image);
    }

    private void setData() {
        headtitle.setText("商城管理");
        // Read before any click can happen, so loadShopmsg can rely on userInfo being assigned.
        userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        // Each row gets its title and icon from one OrderTypeInfo, plus the same forward arrow on
        // every row.
        PowerfulAdapter<OrderTypeInfo> mAdapter = new PowerfulAdapter<OrderTypeInfo>(this,initdata(),R.layout.shopmannager_item) {
            @Override
            public void convert(ViewHolder holder, OrderTypeInfo info) {
                holder.setTextToTextView(R.id.titletext,info.getOrderTypeName());
                holder.setVisableToView(R.id.image_icon,View.VISIBLE);
                holder.setResourceToImageView(R.id.image_icon,info.getOrderTypeImage());
                holder.setResourceToImageView(R.id.forwordImage,R.mipmap.forword);
            }

            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {

            }
        };

        manager_List.setAdapter(mAdapter);
        manager_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderTypeInfo orderTypeInfo = mlist.get(position);
                String  orderTypeItem = orderTypeInfo.getOrderTypeName();
                // Routing is by the displayed name, so a label changed in initdata must be changed
                // in the matching case too, or the tap falls to default and does nothing.
                switch (orderTypeItem){
                    //商场设计
                    case "商场设计":
                        Intent intent = new Intent(ShopManagerActivity.this, ShopDesignActivity.class);
                        startActivity(intent);
                        break;
                    //公告
                    case "店铺公告":
                        mIntent.setClass(ShopManagerActivity.this,BulletinActivity.class);
                        startActivity(mIntent);
                        break;

                    //营业执照
                    case "店铺营业执照":
                        // PhotoType tells ShopPhotoOrLicenseActivity which mode to open in. It is
                        // written on every launch because mIntent keeps the value from the
                        // previous photo tap.
                        mIntent.putExtra("PhotoType",1);
                        mIntent.setClass(ShopManagerActivity.this,ShopPhotoOrLicenseActivity.class);
                        startActivity(mIntent);
                        break;
                    //商家信息
                    case "店铺信息":
                        // Unlike the other entries, this one waits for a network reply before
                        // anything is started.
                        loadShopmsg();
                        break;
                    //店铺照片
                    case "店铺照片":
                        mIntent.putExtra("PhotoType",0);
                        mIntent.setClass(ShopManagerActivity.this,ShopPhotoOrLicenseActivity.class);
                        startActivity(mIntent);
                    default:
                        break;
                }
            }
        });
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the arrow and its wider surrounding area close the activity.
        if (v.getId() == R.id.line_backe_image || v.getId() == R.id.backImage){
            finish();
        }
    }

    private List<OrderTypeInfo> initdata() {
        mlist = new ArrayList<>();
        // The names and icons are paired by index and must stay the same length, because the loop
        // reads resourceID with indexes bounded by msgitem.length.
        String[] msgitem = {"店铺信息","店铺营业执照","店铺照片","店铺公告","商场设计"};
        int[] resourceID = {R.mipmap.store_information,R.mipmap.business_license,R.mipmap.store_photos,R.mipmap.shop_notices
        ,R.mipmap.account_information};  //资源图示
        for (int i = 0;i<msgitem.length;i++){
            OrderTypeInfo orderTypeInfo = new OrderTypeInfo(msgitem[i],resourceID[i]);
            mlist.add(orderTypeInfo);
        }
        return mlist;
    }

    private void loadShopmsg() {
        mIntent.setClass(ShopManagerActivity.this,ShopmsgActivity.class);
        HashMap<String,String> params = new HashMap<>() ;

        // Numeric ids are turned into strings by appending an empty string, since the request
        // takes only string values.
        params.put("merchantId",userInfo.getMerchantId()+"");
        params.put("merchantUserId",userInfo.getId()+"") ;
        params.put("sysToken",userInfo.getSysToken());
        params.put("userType",userInfo.getIsService()+"");

        Log.d("+++", "loadShopmsg: "+ "https://api.shop.example/api/merchant/get-merchant-info");
        VolleyRequest.RequestPost(ShopManagerActivity.this
                ,"https://api.shop.example/api/merchant/get-merchant-info","getShopInfo"
                ,params, new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optBoolean yields false when "success" is missing, so a reply
                            // without that key is treated as a failure and shows the server's
                            // "info" text.
                            mState = jsonObject.optBoolean("success");
                            mdata = jsonObject.optString("data");
                            if (mState){
                                // The raw "data" text is passed on unparsed under the key
                                // "shopJson". mIntent already targets ShopmsgActivity, set at the
                                // start of loadShopmsg.
                                mbundle.putString("shopJson",mdata);
                                mIntent.putExtras(mbundle);
                                startActivity(mIntent);
                            }else{
                                showToast(jsonObject.optString("info"));
                            }
                        } catch (Exception e) {
                            // A reply that is not valid JSON is only printed, so the user sees no
                            // message and no screen opens.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Network failures show a fixed message and leave the user on this list.
                        Toast.makeText(ShopManagerActivity.this,"获取信息失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
