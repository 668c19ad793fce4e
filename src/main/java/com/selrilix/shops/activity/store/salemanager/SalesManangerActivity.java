/*
 * Shows the logged-in merchant's sales messages as a paged pull-to-refresh list, marking each one
 * published or unpublished with its title and send time, and lets the user open, add, edit or
 * delete them. Each request is a POST carrying the session's user id, token, merchant id and user
 * type. loadData appends parsed items to the shared list behind the adapter, and pageIndex holds
 * the last page asked for. A pull-down, a resume or a successful delete clears the list and
 * reloads page 1, while a pull-up asks for the next page. The group string from getListGroup goes
 * to the editor screen for both add and edit.
 */
package com.selrilix.shops.activity.store.salemanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesManangerActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton backImage;
    private TextView headtitle;
    private LinearLayout line_backe_image;
    private PullToRefreshListView bulletin_list;
    private static final String TAG = "SalesManangerActivity";
    /**
     * Labels for the long-press menu; onResult maps the chosen index back to its label to pick the
     * action.
     */
    private String[] mDialogList = null;
    /**
     * One-based number of the last requested page. Failed or empty loads step it back by one, so
     * the next pull-up asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private PowerfulAdapter<Salemanager> adapter = null;
    /**
     * Backing data for adapter. It is changed in place and each change is followed by
     * notifyDataSetChanged so the list view stays in step.
     */
    private List<Salemanager> list = new ArrayList<>();
    private ImageView add_action;
    /**
     * Raw "list" text from the user-group response, passed to EditSaleMsgActivity under "group".
     * It stays empty until that request succeeds.
     */
    private String listGroup="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin);
        initView();
        setData();
        setListener();
        loadData(pageIndex);
        getListGroup();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // onPostResume also runs right after onCreate and on each return from the detail or editor
        // screens, so edits show up without a manual refresh. At first start, page 1 is requested
        // twice, and loadData's contains check keeps rows from doubling.
        pageIndex = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        loadData(pageIndex);
    }

    private void initView() {
        headtitle= (TextView) findViewById(R.id.headtitle);
        bulletin_list= (PullToRefreshListView) findViewById(R.id.bulletin_list);
        // These labels apply only to the end (pull-up) loading layout; the pull-down header keeps
        // its defaults.
        bulletin_list.getLoadingLayoutProxy(false,true).setPullLabel("上拉刷新");
        bulletin_list.getLoadingLayoutProxy(false,true).setRefreshingLabel("正在加载...");
        bulletin_list.getLoadingLayoutProxy(false,true).setReleaseLabel("放开以加载");
        line_backe_image= (LinearLayout) findViewById(R.id.line_backe_image);
        add_action= (ImageView) findViewById(R.id.add_action);
        add_action.setVisibility(View.VISIBLE);
    }

    private void setData() {
        headtitle.setText("营销管理");
        adapter = new PowerfulAdapter<Salemanager>(SalesManangerActivity.this, list, R.layout.bulletin_item) {
            @Override
            public void convert(ViewHolder helper, Salemanager item) {
                // A state of 0 shows the unpublished tag; any other value shows published.
                helper.setTextToTextView(R.id.bulletin_title, item.getState()==0?"[未发布]":"[已发布]");
                helper.setTextToTextView(R.id.bulletin_content,"标题："+item.getTitle());
                helper.setTextToTextView(R.id.pubtime,item.getSendtime());
            }

            // Left empty because clicks are handled by the list view's own item listeners, not per
            // row.
            @Override
            public void setListener(ViewHolder viewHolder, int position, View.OnClickListener listener) {

            }
        };
        bulletin_list.setAdapter(adapter);
    }

    private void setListener() {
        line_backe_image.setOnClickListener(SalesManangerActivity.this);
        add_action.setOnClickListener(SalesManangerActivity.this);
        bulletin_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SalesManangerActivity.this, SalleMsgDetailActivity.class);
                Bundle bundle = new Bundle();

                // The pull-to-refresh list counts its header row in position, so the first data
                // item arrives as 1 and is read from index 0.
                bundle.putSerializable("salemanager", list.get(position - 1));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        bulletin_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request; loadData's failure and empty branches
                // undo this step.
                pageIndex = pageIndex + 1;
                loadData(pageIndex);

            }
        });
        bulletin_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int index, long id) {
                // The labels are edit, delete and cancel. Cancel has no case, so choosing it does
                // nothing beyond closing the menu.
                mDialogList = new String[]{"编辑", "删除", "取消"};
                Bulletinmenu menu = new Bulletinmenu(SalesManangerActivity.this, mDialogList, new Bulletinmenu.ResultListener() {
                    @Override
                    public void onResult(int flag) {
                        switch (mDialogList[flag]) {
                            case "编辑":
                                Intent intent = new Intent(SalesManangerActivity.this, EditSaleMsgActivity.class);
                                Bundle bundle = new Bundle();
                                // The editor gets the item's id, an "edit article" screen title,
                                // the group string and the whole item. The same header offset as
                                // in the click handler applies to index.
                                bundle.putInt("id", list.get(index - 1).getId());
                                bundle.putString("title", "编辑文章");
                                bundle.putString("group",listGroup);
                                bundle.putSerializable("salemanager", list.get(index - 1));
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            case "删除":
                                // Deleting goes through a confirmation dialog before any request
                                // is sent.
                                builderAlert(index);
                                break;
                        }
                    }
                });
                menu.requestWindowFeature(Window.FEATURE_NO_TITLE);
                menu.show();
                // Returning true consumes the long press so the ordinary item click does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_action:
                Intent intent = new Intent(SalesManangerActivity.this, EditSaleMsgActivity.class);
                Bundle bundle = new Bundle();
                // With no id or item in the extras and an "add article" title, the editor is
                // opened to create a new message.
                bundle.putString("title", "新增文章");
                bundle.putString("group",listGroup);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.line_backe_image:
                finish();
                break;
        }
    }

    /**
     * index is the raw list-view position, which still includes the header row, so the confirm
     * handler subtracts one. Confirming sends the delete request; the negative button only
     * dismisses.
     */
    public void builderAlert(final int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SalesManangerActivity.this);
        builder.setTitle("确定删除该消息？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteMerchantMessage(list.get(index - 1).getId());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * startIndex is the page number, not an item offset. For example, after two pull-ups pageIndex
     * is 3, so the request sends startIndex=3 and pageSize=10.
     */
    public void loadData(int startIndex) {
        Map<String, String> params = new HashMap<>();
        UserInfo shopLoginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        params.put("merchantUserId", String.valueOf(shopLoginUserInfo.getId()));
        params.put("sysToken", shopLoginUserInfo.getSysToken());
        params.put("merchantId", String.valueOf(shopLoginUserInfo.getMerchantId()));
        params.put("userType", String.valueOf(shopLoginUserInfo.getIsService()));
        params.put("startIndex", String.valueOf((startIndex)));
        params.put("pageSize", String.valueOf(pageSize));
        VolleyRequest.RequestPost(this, "https://www.shop.example/api/merchantMessage/list-merchantMessage", "salesmanagerlist", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                Log.d("tag","onResponse: "+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // When "success" is false, the server's "info" text is shown and the page
                    // number is stepped back.
                    if (jsonObject.optBoolean("success")) {
                        Gson gson = new Gson();
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        JSONArray listArray = jsonData.getJSONArray("list");
                        // Gson reads the array as generic maps. Each map is then written back to
                        // JSON and parsed into a Salemanager, turning the loose map fields into
                        // the entity's typed fields.
                        List<Map> _list = gson.fromJson(listArray.toString(), List.class);
                        if (!_list.isEmpty()) {
                            for (Map map : _list) {
                                String _salemanagerJson = gson.toJson(map);
                                Salemanager _salemanager = gson.fromJson(_salemanagerJson, Salemanager.class);
                                // contains compares by Salemanager's equals, skipping entries
                                // already shown, such as when two page-1 loads overlap.
                                if (!list.contains(_salemanager)) {
                                    list.add(_salemanager);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page shows an "all loaded" toast and steps the page back,
                            // so a later pull-up asks for the same page again.
                            Toast.makeText(SalesManangerActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                            pageIndex--;
                        }
                    } else {
                        pageIndex--;
                        Toast.makeText(SalesManangerActivity.this, jsonObject.optString("info"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    pageIndex--;
                    e.printStackTrace();
                }
                // Reached on success, on a server failure and on a parse error alike, so the
                // refresh indicator always stops after a response.
                bulletin_list.onRefreshComplete();
            }

            @Override
            public void onMyError(VolleyError error) {
                // A network error rolls the page back the same way as a failed response and also
                // ends the refresh indicator.
                pageIndex--;
                Toast.makeText(SalesManangerActivity.this, "NetWorkError", Toast.LENGTH_SHORT).show();
                bulletin_list.onRefreshComplete();
            }
        });
    }
    private void getListGroup(){
        UserInfo shopLoginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        Map<String, String> params = new HashMap<>();
        // Without a logged-in user no request is sent, and listGroup stays empty.
        if (shopLoginUserInfo!=null) {
            params.put("merchantUserId", String.valueOf(shopLoginUserInfo.getId()));
            params.put("sysToken", shopLoginUserInfo.getSysToken());
            params.put("merchantId", String.valueOf(shopLoginUserInfo.getMerchantId()));
            params.put("userType", String.valueOf(shopLoginUserInfo.getIsService()));
            VolleyRequest.RequestPost(SalesManangerActivity.this, "https://www.shop.example/api/merchantMessage/list-user-group", "userGroup", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject= new JSONObject(result);
                        if (jsonObject.optBoolean("success")) {
                            // "data" is taken as text and parsed again as an object. Its "list"
                            // member is kept as raw text and is not parsed further.
                            String data=jsonObject.optString("data");
                            Log.d(TAG, "onMySuccess: "+data);
                            JSONObject jsonObject1= new JSONObject(data);
                            listGroup=jsonObject1.optString("list");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Errors are ignored; listGroup keeps whatever value it already had.
                @Override
                public void onMyError(VolleyError error) {

                }
            });
        }
    }

    /**
     * A single message id is sent as the "ids" parameter.
     */
    private void deleteMerchantMessage(int ids) {
        Map<String, String> params = new HashMap<>();
        UserInfo shopLoginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        params.put("merchantUserId", String.valueOf(shopLoginUserInfo.getId()));
        params.put("sysToken", shopLoginUserInfo.getSysToken());
        params.put("merchantId", String.valueOf(shopLoginUserInfo.getMerchantId()));
        params.put("userType", String.valueOf(shopLoginUserInfo.getIsService()));
        params.put("ids", String.valueOf(ids));
        VolleyRequest.RequestPost(SalesManangerActivity.this, "https://www.shop.example/api/merchantMessage/del-merchantMessage", "deleteMerchantMessage", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        // After a successful delete the list is cleared and reloaded from page 1,
                        // so the removed row disappears and paging starts over.
                        pageIndex = 1;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        loadData(pageIndex);
                    } else {
                        String info = jsonObject.optString("info");
                        Toast.makeText(SalesManangerActivity.this, info, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // A network failure here shows nothing, and the list is left unchanged.
            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }
}
