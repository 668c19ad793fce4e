/*
 * Shows a paged, pull-to-refresh list of merchant messages loaded from the server, and lets the
 * user open a message, edit an unpublished one, or delete one after confirming. The list field
 * backs the adapter and is changed in place, while pageIndex tracks the last requested page and is
 * moved back when a page brings nothing. Row positions from the list view are one ahead of indexes
 * into list, so every lookup subtracts one. Each successful delete clears the list and reloads it
 * from page 1.
 */
package com.selrilix.shops.fragments.MarketingManager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.store.salemanager.EditSaleMsgActivity;
import com.selrilix.shops.activity.store.salemanager.SalleMsgDetailActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.dialog.Bulletinmenu;
import com.selrilix.shops.entity.Salemanager;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户消息的子页面
 */
public class MerchantNoteFragment extends Fragment {

    /**
     * Key under which newInstance stores the group string that onCreate reads back into listGroup.
     */
    private static final String ARG_PARAM1 = "param1";

    private LinearLayout line_head;
    private PullToRefreshListView bulletin_list;
    /**
     * Labels of the menu shown on the latest long-press; onResult turns the chosen index back into
     * a label, so it must be the same array that was passed to the dialog.
     */
    private String[] mDialogList = null;
    /**
     * 1-based number of the last requested page; it is raised before a pull-up request and lowered
     * again when that page brings no rows.
     */
    private int pageIndex = 1;
    /**
     * Fixed page size sent with every list request.
     */
    private int pageSize = 10;
    private PowerfulAdapter<Salemanager> adapter = null;
    /**
     * Shared with the adapter, which only sees changes after notifyDataSetChanged.
     */
    private List<Salemanager> list = new ArrayList<>();
    /**
     * Stays empty when the fragment has no arguments; it is only forwarded to the edit screen.
     */
    private String listGroup = "";

    public static MerchantNoteFragment newInstance(String param1) {
        MerchantNoteFragment fragment = new MerchantNoteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the group string that newInstance stored under ARG_PARAM1.
            listGroup = getArguments().getString(ARG_PARAM1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_bulletin, container, false);
        // The first page is requested before the views and adapter exist, so this relies on the
        // response callback running only after initView and setdata have assigned bulletin_list
        // and adapter.
        loadData(pageIndex);
        initView(inflate);
        setdata();
        setListener();
        return inflate;
    }


    private void initView(View inflate) {
        line_head = (LinearLayout) inflate.findViewById(R.id.line_head);
        // Hides the header and, below, the search row of the shared layout, which this screen does
        // not use.
        line_head.setVisibility(View.GONE);
        bulletin_list = (PullToRefreshListView) inflate.findViewById(R.id.bulletin_list);
        inflate.findViewById(R.id.rll_search_bull).setVisibility(View.GONE);
        // getLoadingLayoutProxy(false, true) selects only the bottom loading layout, so these
        // labels apply to the pull-up page load and not to pull-down.
        bulletin_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        bulletin_list.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        bulletin_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
    }

    //公告页面list
    private void setdata() {
        adapter = new PowerfulAdapter<Salemanager>(getActivity(), list, R.layout.bulletin_item) {
            @Override
            public void convert(ViewHolder holder, Salemanager item) {

                // State 0 is shown as unpublished; any other value is shown as published.
                holder.setTextToTextView(R.id.bulletin_title, (item.getState() == 0 ? "[未发布]" : "[已发布]"));
                holder.setTextToTextView(R.id.bulletin_content, "标题：" + item.getTitle());
                holder.setTextToTextView(R.id.pubtime, item.getSendtime());
            }

            // Rows get no click listeners of their own; taps and long-presses are handled by the
            // list view below.
            @Override
            public void setListener(ViewHolder holder, int pos, View.OnClickListener listener) {
            }
        };
        bulletin_list.setAdapter(adapter);
    }

    private void setListener() {
        //item点击事件
        bulletin_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SalleMsgDetailActivity.class);
                Bundle bundle = new Bundle();
                // The pull-to-refresh list puts a header row at position 0, so the first message
                // is at position 1 and maps to list index 0.
                bundle.putSerializable("salemanager", list.get(position - 1));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //listview的下拉刷新
        bulletin_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied before the request, so it stays blank until page 1 arrives
                // and fills it again.
                pageIndex = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment, so from page 1 this asks for page 2; loadData lowers pageIndex
                // back to 1 if page 2 is empty or fails to parse.
                loadData(++pageIndex);
            }
        });
        bulletin_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                                     @Override
                                                     public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
                                                         // Unpublished messages (state 0) offer edit, delete
                                                         // and cancel; published ones offer only delete and
                                                         // cancel.
                                                         mDialogList = (list.get(position - 1).getState() == 0) ?
                                                                 new String[]{"编辑", "删除", "取消"} :
                                                                 new String[]{"删除", "取消"};
                                                         Bulletinmenu dialog = new Bulletinmenu(getActivity(), mDialogList, new Bulletinmenu.ResultListener() {
                                                             @Override
                                                             public void onResult(int index) {
                                                                 // Switching on the label and not the index matters,
                                                                 // because delete is index 1 in the first menu and
                                                                 // index 0 in the second; cancel matches no case and
                                                                 // does nothing here.
                                                                 switch (mDialogList[index]) {
                                                                     case "编辑":
                                                                         Intent intent = new Intent(getActivity(), EditSaleMsgActivity.class);
                                                                         Bundle bundle = new Bundle();
                                                                         // The edit screen gets the id, a fixed screen title,
                                                                         // the group and the whole message object.
                                                                         bundle.putInt("id", list.get(position - 1).getId());
                                                                         bundle.putString("title", "编辑文章");
                                                                         bundle.putString("group", listGroup);

                                                                         bundle.putSerializable("salemanager", list.get(position - 1));
                                                                         intent.putExtras(bundle);
                                                                         startActivity(intent);
                                                                         break;
                                                                     case "删除":
                                                                         // Passes the list index, already moved down by one
                                                                         // from the row position.
                                                                         builderAlert(position - 1);
                                                                         break;
                                                                 }
                                                             }
                                                         });
                                                         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  //隐藏列表标题
                                                         dialog.show();
                                                         //如果处理了长按事件，请返回true
                                                         return true;
                                                     }
                                                 }
        );
    }


    /**
     * Asks for confirmation; only the positive button sends the delete, and index is a list index
     * that is read when the button is pressed.
     */
    public void builderAlert(final int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("确定删除该消息？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Looks up the id at click time from the current list contents.
                deleteMerchantMessage(list.get(index).getId());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    //商家公共加载数据的方法
    public void loadData(int startIndex) {
        Map<String, String> map = new HashMap<String, String>();
        // With no logged-in user nothing is requested and the list stays as it is.
        UserInfo baseInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
        if (baseInfo != null) {
            String url = "https://www.shop.example/api/merchantMessage/list-merchantMessage";
            map.put("merchantUserId", String.valueOf(baseInfo.getId()));
            map.put("sysToken", baseInfo.getSysToken());
            map.put("merchantId", String.valueOf(baseInfo.getMerchantId()));
            map.put("userType", String.valueOf(baseInfo.getIsService()));
            // The page counter itself is sent as startIndex, so page 3 sends startIndex=3 with
            // pageSize=10.
            map.put("startIndex", String.valueOf(startIndex));
            map.put("pageSize", String.valueOf(pageSize));
            Log.d("tag", "url: " + url);
            VolleyRequest.RequestPost(getActivity(), url, "salesmanagerlist", map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    Log.d("tag", "onResponse: " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A false or missing success flag moves the page back and shows the
                        // server's info text.
                        if (jsonObject.optBoolean("success")) {
                            Gson gson = new Gson();
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray array = data.getJSONArray("list");
                            // The JSON list is first parsed into generic maps, then each map is
                            // written back to JSON and parsed again as a Salemanager.
                            List<Map> mapList = gson.fromJson(array.toString(), List.class);
                            if (!mapList.isEmpty()) {
                                for (Map map1 : mapList) {
                                    String data1 = gson.toJson(map1);
                                    Salemanager salemanager = gson.fromJson(data1, Salemanager.class);
                                    // Uses List.contains, which relies on Salemanager.equals, to
                                    // skip items that are already in the list.
                                    if (!list.contains(salemanager)) {
                                        list.add(salemanager);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(getActivity(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                                // An empty page means the end was reached; if page 3 comes back
                                // empty, pageIndex goes back to 2 so the next pull-up asks for
                                // page 3 again.
                                pageIndex--;
                            }
                        } else {
                            pageIndex--;
                            Toast.makeText(getContext(), jsonObject.optString("info"), Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        // Unparseable responses also move the page back, so a later pull-up
                        // retries the same page.
                        pageIndex--;
                        e.printStackTrace();
                    }
                    // Stops the refresh indicator on every path through the success callback.
                    bulletin_list.onRefreshComplete();
                }
                @Override
                public void onMyError(VolleyError error) {
                    // On a network error the user only sees a short message and the refresh
                    // indicator stops.
                    Toast.makeText(getActivity(), "NetWorkError", Toast.LENGTH_SHORT).show();
                    bulletin_list.onRefreshComplete();
                }
            });
        }
    }

    private void deleteMerchantMessage(int id) {
        Map<String, String> map = new HashMap<>();
        // Unlike loadData, this does not check for a logged-in user before reading the session
        // fields.
        UserInfo baseInfo = SessionUtils.getInstance(getActivity()).getLoginUserInfo();
        String url = "https://www.shop.example/api/merchantMessage/del-merchantMessage";
        map.put("merchantUserId", String.valueOf(baseInfo.getId()));
        map.put("sysToken", baseInfo.getSysToken());
        map.put("merchantId", String.valueOf(baseInfo.getMerchantId()));
        map.put("userType", String.valueOf(baseInfo.getIsService()));
        // A single message id is sent under the ids parameter.
        map.put("ids", String.valueOf(id));
        VolleyRequest.RequestPost(getActivity(), url, "deleteMerchantMessage", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optBoolean("success")) {
                        // After a successful delete the whole list is reloaded from page 1 and the
                        // local list is not edited in place. pageIndex is reset to 1, so a later
                        // pull-up continues from page 2.
                        pageIndex = 1;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        loadData(1);
                    } else {
                        // When the server rejects the delete, its info text is shown and the local
                        // list is not changed.
                        String info = object.optString("info");
                        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Network errors on delete are ignored, with no message and no change to the list.
            @Override
            public void onMyError(VolleyError error) {

            }
        });


    }
}
