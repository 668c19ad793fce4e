/*
 * Shows a merchant's visitor counts and a list of either all visitors or today's new users,
 * switched by two tabs. onCreateView inflates the layout, initView wires the tabs and the list
 * adapter, and loadData posts the logged-in user's session fields and fills the counters, list and
 * empty placeholder from the reply. currentType is the shared state: a tab click flips it, empties
 * vipInfolist and reloads, and loadData reads it to colour the tabs and to pick which JSON array
 * to parse. initView must run before loadData, which uses the tab views and the adapter.
 */
package com.selrilix.shops.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.entity.VipInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    // 访客列表数据
    private List<VipInfo> vipInfolist = new ArrayList<VipInfo>();
    /**
     * Renders vipInfolist; every change to that list is followed by notifyDataSetChanged on this
     * adapter.
     */
    private PowerfulAdapter<VipInfo> mAdapter;
    private PullToRefreshListView list_vip;
    private RelativeLayout relay_no_visitor;
    /**
     * Read inside the response callback, so it reflects the tab selected when the reply arrives,
     * not when the request was sent.
     */
    private int currentType = 0; // 0--visitor 1--todaynew
    private LinearLayout tab_visitor,tab_todaynew;
    private TextView todayVisitor,tv_fans,tv_outside_vistor;

    private List<VipInfo> newInfolist = new ArrayList<VipInfo>();

    private String mParam1;
    private String mParam2;

    public VisitorFragment() {
    }

    /**
     * The strings travel in the arguments bundle, which the framework keeps when it recreates the
     * fragment, instead of through constructor parameters.
     */
    public static VisitorFragment newInstance(String param1, String param2) {
        VisitorFragment fragment = new VisitorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_visitor, container, false);
        initView(view);
        loadData();
        return view;
    }
    private void initView(View view) {
        tv_fans = (TextView) view.findViewById(R.id.tv_fans);
        todayVisitor = (TextView) view.findViewById(R.id.todayVisitor);
        tab_visitor = (LinearLayout) view.findViewById(R.id.tab_visitor);
        tab_visitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only on a real tab switch, so clicking the tab already shown sends no
                // request. The list is cleared first because the callback only appends.
                if (currentType ==1) {
                    currentType = 0;
                    vipInfolist.clear();
                    mAdapter.notifyDataSetChanged();
                    loadData();
                }
            }
        });
        tab_todaynew = (LinearLayout) view.findViewById(R.id.tab_todaynew);
        tab_todaynew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the visitor tab: switch to type 1, empty the list on screen,
                // then fetch.
                if (currentType == 0) {
                    currentType = 1;
                    vipInfolist.clear();
                    mAdapter.notifyDataSetChanged();
                    loadData();
                }
            }
        });
        tv_outside_vistor = (TextView) view.findViewById(R.id.tv_outside_vistor);
        list_vip = (PullToRefreshListView) view.findViewById(R.id.list_vip);
        mAdapter = new PowerfulAdapter<VipInfo>(getActivity(), vipInfolist, R.layout.visitor_list_item) {
            @Override
            public void convert(ViewHolder holder, VipInfo vipInfo) {
                // Shows the remark name when it is non-empty; for a null or "" remark name it
                // falls back to getWxName.
                holder.setTextToTextView(R.id.member_name_text, TextUtils.isEmpty(vipInfo.getRemarkName())?vipInfo.getWxName():vipInfo.getRemarkName());
                ImageView member_photo = (ImageView) holder.getConvertView().findViewById(R.id.member_photo);
                ImageUtil.setImage(member_photo, vipInfo.getWxPic());
            }

            // Rows get no click handling.
            @Override
            public void setListener(ViewHolder holder, int pos, View.OnClickListener listener) {

            }
        };
        list_vip.setAdapter(mAdapter);
        relay_no_visitor = (RelativeLayout) view.findViewById(R.id.relay_no_visitor);

    }


    private void loadData() {
        // Colours both children of the active tab #d3a74c and the other tab's black; each tab's
        // first two children must be TextViews or the casts throw ClassCastException.
        if (currentType == 0) {
            ((TextView)tab_visitor.getChildAt(0)).setTextColor(Color.parseColor("#d3a74c"));
            ((TextView)tab_visitor.getChildAt(1)).setTextColor(Color.parseColor("#d3a74c"));
            ((TextView)tab_todaynew.getChildAt(0)).setTextColor(Color.BLACK);
            ((TextView)tab_todaynew.getChildAt(1)).setTextColor(Color.BLACK);
        } else {
            ((TextView)tab_visitor.getChildAt(0)).setTextColor(Color.BLACK);
            ((TextView)tab_visitor.getChildAt(1)).setTextColor(Color.BLACK);
            ((TextView)tab_todaynew.getChildAt(0)).setTextColor(Color.parseColor("#d3a74c"));
            ((TextView)tab_todaynew.getChildAt(1)).setTextColor(Color.parseColor("#d3a74c"));
        }


        // With no logged-in user no request is sent, and the list and counters keep their current
        // contents.
        Map<String, String> requestMap = new HashMap<String, String>();
        UserInfo userInfo = SessionUtils.getInstance(getActivity()).getLoginUserInfo();
        if (userInfo != null) {
            requestMap.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            requestMap.put("merchantUserId", String.valueOf(userInfo.getId()));
            requestMap.put("sysToken", userInfo.getSysToken());
            requestMap.put("userType", String.valueOf(userInfo.getIsService()));

            String url = "https://www.shop-api.example/api/merchant/toDayAccess";
            VolleyRequest.RequestPost(true, getActivity(),url, "todayVisitor", requestMap, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject resultObject = new JSONObject(result);
                        // optBoolean gives false when "success" is missing or not a boolean, which
                        // routes to the error branch.
                        if (resultObject.optBoolean("success")) {
                            String resultData = resultObject.optString("data");
                            JSONObject dataObject = new JSONObject(resultData);
                            // getInt throws JSONException when readCount is absent; the catch
                            // below then skips the remaining counters, the list and the
                            // placeholder update, whereas optInt on the next lines defaults to 0.
                            int readNumber = dataObject.getInt("readCount");
                            tv_outside_vistor.setText(String.valueOf(readNumber));
                            int toDayCount = dataObject.optInt("toDayNewUserCount");
                            int fansCount = dataObject.optInt("fansCount");
                            todayVisitor.setText(String.valueOf(toDayCount));
                            tv_fans.setText(String.valueOf(fansCount));
                            List<Map<String, Object>> resultList;
                            Gson gson = new Gson();
                            // Takes "list" for type 0 and "toDayNewUserList" for type 1 from the
                            // same data object parsed above.
                            String userList = resultObject.optJSONObject("data").optJSONArray(currentType == 0 ? "list" : "toDayNewUserList").toString();
                            // A raw List.class yields generic maps, so each entry is re-serialised
                            // and parsed again as VipInfo in the loop below.
                            resultList = gson.fromJson(userList, List.class);
                            if (resultList.isEmpty()) {
                                Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                            } else {
                                for (Map<String, Object> map : resultList) {
                                    String json = gson.toJson(map);
                                    VipInfo vip = gson.fromJson(json, VipInfo.class);
                                    // Entries that VipInfo.equals matches to one already present
                                    // are skipped, so a repeated load does not add rows twice.
                                    if (!vipInfolist.contains(vip)) {
                                        vipInfolist.add(vip);
                                    }
                                }
                                // One refresh after the whole batch rather than per item.
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A failed reply shows the server's "info" text when present;
                            // otherwise it fails silently.
                            if (resultObject.has("info")) {
                                Toast.makeText(getActivity(), resultObject.getString("info"), Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Runs for both success and failure replies and depends on the list's
                        // total size, so a failed reload after a tab switch shows the placeholder
                        // because the list was just cleared.
                        if (vipInfolist.size() == 0){
                            relay_no_visitor.setVisibility(View.VISIBLE);
                        } else {
                            relay_no_visitor.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Network errors are ignored; the screen keeps whatever it showed before.
                @Override
                public void onMyError(VolleyError error) {
                }
            });
        }
    }


}
