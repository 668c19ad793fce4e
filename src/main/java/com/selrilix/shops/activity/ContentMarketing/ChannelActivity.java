/*
 * Lets the signed-in merchant user choose poster channels across two grids and submit their order.
 * onCreate starts two POST requests. One fills the lower grid's list with every poster type. The
 * other fills the upper grid's list with two blank placeholders followed by the user's selected
 * types, then creates both adapters. Tapping an item copies it to the other grid, flies a bitmap
 * snapshot across the window and drops it from the source grid when the animation ends, while
 * isMove blocks further taps. The finish button maps the upper grid's names back to ids through
 * allTypeTab and posts "id:order" pairs.
 */
package com.selrilix.shops.activity.ContentMarketing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.DragAdapter;
import com.selrilix.shops.adapter.OtherAdapter;
import com.selrilix.shops.entity.ChannelItem;
import com.selrilix.shops.entity.PosterAllTab;
import com.selrilix.shops.entity.PosterCheckTab;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.DragGrid;
import com.selrilix.shops.views.OtherGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public static String TAG = "ChannelActivity";

    /**
     * Raw poster types from the full-list request; they are read back only to build ChannelItems
     * for allList and allTypeTab.
     */
    ArrayList<PosterAllTab> otherChannelList = new ArrayList<>();
    /**
     * Raw selected types from the selection request; they are read back only to build ChannelItems
     * for checkList and allTypeTab.
     */
    ArrayList<PosterCheckTab> userChannelList = new ArrayList<>();


    /**
     * Items for the lower grid, appended by loadData in server order.
     */
    ArrayList<ChannelItem> allList = new ArrayList<>();
    /**
     * Items for the upper grid. Indexes 0 and 1 are blank-name placeholders added by
     * loadDataCheck, which onItemClick refuses to move and onClick offsets by subtracting 2 from
     * the index.
     */
    ArrayList<ChannelItem> checkList = new ArrayList<>();

    DragAdapter userAdapter;
    OtherAdapter otherAdapter;

    private DragGrid userGridView;
    private OtherGridView otherGridView;

    // 标志位，标志移动动画正在进行中
    boolean isMove = false;

    /**
     * Name-to-id lookup used at submit. It collects the ChannelItems from both requests, so one
     * type can appear in it more than once.
     */
    private ArrayList<ChannelItem> allTypeTab = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        // Both requests start before initView. The grids get their adapters only later, inside the
        // selection response, through initData.
        loadData();
        loadDataCheck();
        initView();

    }


    /**
     * 初始化数据
     */
    private void initData() {
        // The upper DragGrid shows checkList and the lower grid shows allList. Both send taps to
        // onItemClick, which tells them apart by the parent view id.
        userAdapter = new DragAdapter(this, this.checkList);
        userGridView.setAdapter(userAdapter);
        otherAdapter = new OtherAdapter(this, this.allList);
        otherGridView.setAdapter(otherAdapter);
        //设置GRIDVIEW的ITEM的点击监听
        otherGridView.setOnItemClickListener(this);
        userGridView.setOnItemClickListener(this);
    }

    /**
     * 初始化
     */
    private void initView() {
        TextView textView = (TextView) findViewById(R.id.headtitle);
        textView.setText("频道选择");
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        ImageView imageView = (ImageView) findViewById(R.id.add_action);
        TextView textVie = (TextView) findViewById(R.id.tv_add_recommend);
        textVie.setText("完成");
        textVie.setOnClickListener(this);
        textVie.setVisibility(View.VISIBLE);
        // The grid fields are assigned here and read by initData, so initData must not run before
        // this method.
        userGridView = (DragGrid) findViewById(R.id.userGridView);
        otherGridView = (OtherGridView) findViewById(R.id.otherGridView);

    }

    /**
     * GRIDVIEW对应的ITEM点击监听接口
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        //如果点击的时候，之前动画还没结束，那么就让点击事件无效
        if (isMove) {
            // Taps are dropped while a flight is running, so only one item moves between the grids
            // at a time.
            return;
        }
        switch (parent.getId()) {
            case R.id.userGridView:
                // The two placeholder slots never move; any other position is moved to the lower
                // grid.
                if (position != 0 && position != 1) {
                    //position为 0，1 的不可以进行任何操作
                    final ImageView imageView = getView(view);
                    if (imageView != null) {
                        final TextView textView = (TextView) view.findViewById(R.id.text_item);
                        final int[] startLocation = new int[2];
                        // The flight starts from the cell's text label, measured in window
                        // coordinates.
                        textView.getLocationInWindow(startLocation);
                        final ChannelItem channel = ((DragAdapter) parent.getAdapter()).getItem(position);//获取点击的频道内容
                        // The target adapter's visibility flag is cleared here and set again in
                        // onAnimationEnd, bracketing the flight of the item that is appended on
                        // the next line.
                        otherAdapter.setVisible(false);
                        //添加到最后一个
                        otherAdapter.addItem(channel);
                        // The 50 ms delay gives the lower grid time to lay out the appended item
                        // before its last visible child is measured as the end point. If that
                        // child is null or anything else throws, the exception is swallowed and
                        // neither the animation nor setRemove runs.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    int[] endLocation = new int[2];
                                    //获取终点的坐标
                                    otherGridView.getChildAt(otherGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                    MoveAnim(imageView, startLocation, endLocation, channel, userGridView);
                                    // setRemove only records the position; the actual removal
                                    // happens in userAdapter.remove() when the animation ends.
                                    userAdapter.setRemove(position);
                                } catch (Exception localException) {
                                }
                            }
                        }, 50L);
                    }
                }
                break;
            case R.id.otherGridView:
                // Mirrors the upper-grid case with no excluded positions. The item is appended to
                // the upper grid, and the lower grid's entry is dropped when the flight ends.
                final ImageView imageView = getView(view);
                if (imageView != null) {
                    final TextView textView = (TextView) view.findViewById(R.id.text_item);
                    final int[] startLocation = new int[2];
                    textView.getLocationInWindow(startLocation);
                    final ChannelItem channel = ((OtherAdapter) parent.getAdapter()).getItem(position);
                    userAdapter.setVisible(false);
                    //添加到最后一个
                    userAdapter.addItem(channel);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                //获取终点的坐标
                                userGridView.getChildAt(userGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                MoveAnim(imageView, startLocation, endLocation, channel, otherGridView);
                                otherAdapter.setRemove(position);
                            } catch (Exception localException) {
                            }
                        }
                    }, 50L);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击ITEM移动动画
     *
     * @param clickGridView 当前点击的GRIDVIEW
     */
    private void MoveAnim(View moveView, int[] startLocation, int[] endLocation, final ChannelItem moveChannel,
                          final GridView clickGridView) {
        int[] initLocation = new int[2];
        //获取传递过来的VIEW的坐标
        moveView.getLocationInWindow(initLocation);
        //得到要移动的VIEW,并放入对应的容器中
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
        //创建移动动画
        TranslateAnimation moveAnimation = new TranslateAnimation(
                startLocation[0], endLocation[0], startLocation[1],
                endLocation[1]);
        moveAnimation.setDuration(300L);//动画时间
        //动画配置
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);//动画效果执行完毕后，View对象不保留在终止的位置
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        // isMove is set in onAnimationStart and cleared in onAnimationEnd, so the guard in
        // onItemClick spans exactly the visible flight.
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isMove = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the snapshot is removed; the LinearLayout added by getMoveViewGroup stays
                // in the decor view. clickGridView identifies the source grid: the target's hidden
                // item is shown and refreshed, and the source's remembered position is removed.
                moveViewGroup.removeView(mMoveView);
                // instanceof 方法判断2边实例是不是一样，判断点击的是DragGrid还是OtherGridView
                if (clickGridView instanceof DragGrid) {
                    otherAdapter.setVisible(true);
                    otherAdapter.notifyDataSetChanged();
                    userAdapter.remove();
                } else {
                    userAdapter.setVisible(true);
                    userAdapter.notifyDataSetChanged();
                    otherAdapter.remove();
                }
                isMove = false;
            }
        });
    }

    /**
     * 获取移动的VIEW，放入对应ViewGroup布局容器
     */
    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        // In a full-window LinearLayout, left and top margins place the child at (x, y) from the
        // window's top-left, matching the window coordinates passed in.
        int x = initLocation[0];
        int y = initLocation[1];
        // The view is added first and its params are replaced afterwards, so these LinearLayout
        // params override whatever addView assigned.
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * 创建移动的ITEM对应的ViewGroup布局容器
     */
    private ViewGroup getMoveViewGroup() {
        // The decor view is the window's root, so the overlay can draw above both grids.
        ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(this);
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                .LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * 获取点击的Item的对应View
     */
    private ImageView getView(View view) {
        // Clearing the old cache first forces a fresh render of the cell. The bitmap is copied
        // with createBitmap because caching is disabled on the next step, which releases the
        // cache.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(cache);
        return iv;
    }

    private void loadData() {
        // The same four session-derived parameters, all sent as strings, open each request in this
        // class.
        Map<String, String> params = new HashMap<String, String>();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        params.put("merchantUserId", String.valueOf(userInfo.getId()));
        params.put("sysToken", userInfo.getSysToken());
        params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        params.put("userType", String.valueOf(userInfo.getIsService()));

        VolleyRequest.RequestPost(getApplicationContext(), "https://www.shop-server.example/api/postersType/list-postersType", "posterTypeAll", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optBoolean("success")) {
                        // serializeNulls keeps null fields when each map is written back to JSON
                        // below.
                        Gson gson = new GsonBuilder().serializeNulls().create();

                        List<Map<String, Object>> list = null;

                        JSONObject json1 = json.getJSONObject("data");
                        // Gson reads the array untyped into a list of maps. Each map is then
                        // written back to JSON and read as PosterAllTab, so the entity class
                        // decides the field mapping.
                        list = gson.fromJson(json1.getJSONArray("list").toString(), List.class);
                        if (!list.isEmpty()) {
                            for (Map<String, Object> rootMap : list) {
                                PosterAllTab entity = gson.fromJson(gson.toJson(rootMap), PosterAllTab.class);
                                otherChannelList.add(entity);
                            }
                            // Each poster type becomes a ChannelItem with its name and id. It is
                            // added both to the lower grid's list and to the lookup list.
                            for (int i = 0; i < otherChannelList.size(); i++) {
                                ChannelItem channelItem = new ChannelItem();
                                channelItem.setName(otherChannelList.get(i).getName());
                                channelItem.setId(otherChannelList.get(i).getId());
                                allList.add(channelItem);
                                allTypeTab.add(channelItem);


                            }
                            // The selection request may have answered first and made the grids.
                            if (otherAdapter != null) {
                                otherAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // An empty list leaves the lower grid unchanged and only shows a
                            // toast.
                            Toast.makeText(getApplicationContext().getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // When success is false, the server's info text is toasted. A network
                        // error ends in the empty onMyError with no feedback.
                        String info = json.optString("info");
                        if (info != null) {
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

    /**
     * Fills the upper grid and is the only caller of initData. If the request fails or success is
     * false, the adapters stay null and the finish button sends nothing.
     */
    private void loadDataCheck() {
        Map<String, String> params = new HashMap<String, String>();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        params.put("merchantUserId", String.valueOf(userInfo.getId()));
        params.put("sysToken", userInfo.getSysToken());
        params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        params.put("userType", String.valueOf(userInfo.getIsService()));


        VolleyRequest.RequestPost(getApplicationContext(), "https://www.shop-server.example/api/postersType/list-merchantUserPostersType", "posterType", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optBoolean("success")) {
                        CommonUtils.printErrLog("posterType..." + ":" + result);
                        Gson gson = new GsonBuilder().serializeNulls().create();

                        List<Map<String, Object>> list = null;

                        JSONObject json1 = json.getJSONObject("data");
                        list = gson.fromJson(json1.getJSONArray("list").toString(), List.class);
                        if (!list.isEmpty()) {
                            for (Map<String, Object> rootMap : list) {
                                PosterCheckTab checkTab = gson.fromJson(gson.toJson(rootMap), PosterCheckTab.class);
                                userChannelList.add(checkTab);
                            }
                            // Both branches put the two blank placeholders first, before any
                            // selected type.
                            for (int j = 0; j <= 1; j++) {
                                ChannelItem channelItem = new ChannelItem();
                                channelItem.setName("");
                                checkList.add(channelItem);
                            }
                            for (int i = 0; i < userChannelList.size(); i++) {
                                ChannelItem channelItem = new ChannelItem();
                                // Selected entries carry their own field names, getPostersTypeName
                                // and getPostersTypeId, unlike the full list.
                                channelItem.setName(userChannelList.get(i).getPostersTypeName());
                                channelItem.setId(userChannelList.get(i).getPostersTypeId());
                                checkList.add(channelItem);
                                allTypeTab.add(channelItem);

                            }
                            // Adapters are created only here, once checkList holds the
                            // placeholders and the selected channels. When the selection list is
                            // empty, the else branch adds only the placeholders and creates them.
                            initData();


                        } else {
                            for (int j = 0; j <= 1; j++) {
                                ChannelItem channelItem = new ChannelItem();
                                channelItem.setName("");
                                checkList.add(channelItem);
                            }
                            initData();
                            // With no selected types, the upper grid shows only the two
                            // placeholders.
                            Toast.makeText(getApplicationContext().getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String info = json.optString("info");
                        if (info != null) {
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

    /**
     * Posts the chosen order. On success it closes the activity; when success is false it toasts
     * the server's info.
     */
    private void updataDataCheck(StringBuffer buffer) {
        Map<String, String> params = new HashMap<String, String>();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        params.put("merchantUserId", String.valueOf(userInfo.getId()));
        params.put("sysToken", userInfo.getSysToken());
        params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        params.put("userType", String.valueOf(userInfo.getIsService()));
        // buffer holds the comma-separated "id:order" pairs built in onClick.
        params.put("postersTypeIds", String.valueOf(buffer));


        VolleyRequest.RequestPost(getApplicationContext(), "https://www.shop-server.example/api/postersType/updateMerchantUserPostersType", "posterUpdataType", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optBoolean("success")) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        finish();
                    } else {
                        String info = json.optString("info");
                        if (info != null) {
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_backe_image:
                // Back sets result code 10 with an Intent naming ModelTabAddActivity and closes
                // without sending any request.
                setResult(10, new Intent(this, ModelTabAddActivity.class));
                finish();
                break;
            case R.id.tv_add_recommend:

                List<String> objectList = new ArrayList<>();
                StringBuffer sbf = new StringBuffer();
                // If the selection request never completed there is no adapter to read, so nothing
                // is sent and the activity stays open.
                if (userAdapter == null) {
                    break;
                }
                List<ChannelItem> channnelLst = userAdapter.getChannnelLst();
                // Each upper-grid item is matched by name against every allTypeTab entry, and
                // every match appends "id:(i-2)", so the order starts at 0 after the two
                // placeholders. For items ["", "", "News", "Sale"] with single entries News id 7
                // and Sale id 9, the result is "7:0,9:1". A name found twice in allTypeTab yields
                // two pairs. flag only decides whether a comma precedes the pair.
                for (int i = 0, flag = 1; i < channnelLst.size(); i++) {

                    Log.e("频道为：", channnelLst.get(i).getName());
                    for (int j = 0; j < allTypeTab.size(); j++) {

                        if (channnelLst.get(i).getName().equals(allTypeTab.get(j).getName())) {
                            if (flag == 1) {

                                objectList.add(allTypeTab.get(j).getId() + ":" + (i - 2));
                                sbf.append(allTypeTab.get(j).getId() + ":" + (i - 2));
                                flag = 2;
                            } else {
                                objectList.add("," + allTypeTab.get(j).getId() + ":" + (i - 2));
                                sbf.append("," + allTypeTab.get(j).getId() + ":" + (i - 2));

                            }

                        }

                    }

                }
                // objectList holds the same pairs as sbf and is only logged.
                Log.e("最终值为:", objectList.toString());
                Log.e("最终值为sbf:", sbf.toString());
                if (sbf != null) {
                    // The update request is started here and answers asynchronously.
                    updataDataCheck(sbf);

                } else {
                    Toast.makeText(this, "无频道变化", Toast.LENGTH_SHORT).show();
                }
                // The activity sets result 10 and closes right after starting the request,
                // whatever the server later answers.
                setResult(10, new Intent(this, ModelTabAddActivity.class));
                finish();
                break;

            default:
                break;
        }

    }


}
