/*
 * Shows a grid of shop template images fetched from the server and lets the merchant preview any
 * one full screen or apply it to the shop. onCreate sets up the header, the back button and the
 * grid adapter, then loadData posts a request whose success callback appends each list entry to
 * imaURL and refreshes the grid. The adapter reads imaURL by position. Each tile's preview button
 * opens PhotoViewActivity with that URL, and its apply button passes the position to setModelData,
 * which posts the logged-in user's session fields with that position as the style. Both requests
 * leave their error callbacks empty.
 */
package com.selrilix.shops.activity.myshopingmall.shopmanager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.PhotoViewActivity;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that the header's back image is handled by onClick below.
 */
public class ShopDesignActivity extends AppCompatActivity implements View.OnClickListener{
     private int pageSize = 10;
     /**
      * Decremented in loadData's callback when the server reports failure or the reply cannot be
      * parsed.
      */
     private int pageNo = 1;
     private PullToRefreshGridView pullList;
    private MyAdapter adapter;
    /**
     * Written by loadData's callback and read by the adapter; its size is the grid's item count,
     * and an index into it is also the style id sent when a template is applied.
     */
    private List<String>imaURL=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_design);
        initView();
        // Runs after initView because the success callback calls adapter.notifyDataSetChanged, so
        // the adapter must already exist.
        loadData();
    }

    private void initView() {
        TextView headtitle= (TextView) findViewById(R.id.headtitle);
        headtitle.setText("商城设计");
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        pullList = (PullToRefreshGridView)findViewById(R.id.pullgv_list);
        adapter = new MyAdapter();

        pullList.setAdapter(adapter);


    }
    /**
     * 更新数据
     */
    public void refreshAdapter() {

        // Does nothing until the grid view has been found; after that it either attaches a new
        // adapter or redraws the existing one.
        if (pullList != null) {
            if (adapter == null) {
                adapter = new MyAdapter();
                pullList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens an HTTP connection to the URL and decodes the response body; the result is null when
     * an IOException occurs or the stream cannot be decoded as an image.
     */
    private Bitmap returnBitmap(String url){
        URL myfileUrl = null;
        Bitmap bitmap = null;
        try {
            myfileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myfileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The grid shows exactly as many tiles as there are loaded URLs.
            return imaURL.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyHolder holder;
            // Inflates a row only when the grid has none to recycle, and caches its child views in
            // a MyHolder stored as the tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.item_shop_design, null);
                holder = new MyHolder();
                holder.ima= (ImageView) convertView.findViewById(R.id.ima_shop_design);
                holder.preview= (RelativeLayout) convertView.findViewById(R.id.rll_shop_design_preview);
                holder.application= (RelativeLayout) convertView.findViewById(R.id.rll_shop_design_application);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            Log.e("11111",""+imaURL.get(position).toString());
            // Hands the URL at this position to ImageUtil.setImage to fill the thumbnail.
            ImageUtil.setImage(holder.ima,imaURL.get(position).toString());
            // Listeners are replaced on every bind so that a recycled row captures the current
            // position rather than the one it was first built for.
            holder.preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(PhotoViewActivity.createIntent(ShopDesignActivity.this, imaURL.get(position)));
                }
            });
            holder.application.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tile's position becomes the style value, so applying the third tile
                    // sends style "2".
                    setModelData(position);
                }
            });
            return convertView;
        }
    }

    public class MyHolder {

        ImageView ima;
        RelativeLayout preview,application;

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.line_backe_image){
            finish();
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {

        // The template list request sends no parameters.
        Map<String,String> map=new HashMap<>();
        VolleyRequest.RequestPost(getApplicationContext(), "https://www.shop-server.example/api/merchant/get-merchant-template","shopdesign",map, new VolleyInterface(){


            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // optBoolean yields false when the flag is missing, so a reply without it
                    // takes the failure branch.
                    if(jsonObject.optBoolean("success")){
                        // getJSONObject and getJSONArray throw JSONException when data or list is
                        // absent, and that is handled by the catch below.
                        JSONArray jsonArray=jsonObject.getJSONObject("data").getJSONArray("list");
                        if(jsonArray==null){
                            Toast.makeText(ShopDesignActivity.this,"无数据",Toast.LENGTH_SHORT).show();
                        }else {
                            for (int i=0;i<=jsonArray.length()-1;i++){
                                // Each element is stored as its string form and appended, so a
                                // list of three entries adds three tiles to any already loaded.
                                imaURL.add(jsonArray.get(i).toString());
                                initView();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        String msg=jsonObject.optString("info");
                        if(msg!=null){
                            Toast.makeText(getApplicationContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                        pageNo--;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    pageNo--;
                }
            }

            // Network errors show no message and leave pageNo unchanged.
            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    /**
     * 设置商城模板
     */
    private void setModelData(int styleId) {
        Map<String,String> map=new HashMap<>();
        // Every field of the request comes from the session's logged-in user, alongside the chosen
        // style.
        UserInfo userInfo= SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        map.put("merchantUserId",String.valueOf(userInfo.getId()));
        map.put("sysToken", userInfo.getSysToken());
        map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        // userType carries the value of getIsService as a string.
        map.put("userType",String.valueOf(userInfo.getIsService()));
        map.put("style",String.valueOf(styleId));

        VolleyRequest.RequestPost(getApplicationContext(),"https://www.shop-server.example/api/merchant/set-merchant-template","modelData", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // On success the toast joins a fixed prefix to the server's info text.
                    if(jsonObject.optBoolean("success")){
                        Toast.makeText(ShopDesignActivity.this, "成功"+jsonObject.optString("info"), Toast.LENGTH_SHORT).show();
                    }else{
                        String msg=jsonObject.optString("info");
                        if(msg!=null){
                            Toast.makeText(getApplicationContext().getApplicationContext(), "失败"+msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // As with loading, a network error here produces no feedback.
            @Override
            public void onMyError(VolleyError error) {

            }
        });



    }




}
