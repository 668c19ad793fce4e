/*
 * Lists the merchant's salespeople and routes to their detail and edit screens. The list is
 * reloaded in onResume, so it refreshes on first show and whenever the user comes back from adding
 * or editing. Separately, onCreate fetches the staff role list once and keeps it as JSON in
 * mRoleJson, which editIntent passes to the add and edit screens.
 */
package com.selrilix.shops.activity.store.salemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.MySaleListAdapter;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.entity.SaleInfoResult;
import com.selrilix.shops.entity.SalesInfo;
import com.selrilix.shops.teashops.entity.RoleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的业务员（员工）：列出店里的业务员；点一个看业绩明细，长按编辑，右上角新增。
 * 回到本页时重新加载。
 */
public class MySalesListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only page 1 is requested, so at most this many salespeople are shown.
     */
    private static final int PAGE_SIZE = 100;
    /**
     * Passed to the adapter, then cleared and refilled in place on each successful load.
     */
    private final List<SalesInfo> mList = new ArrayList<>();
    private MySaleListAdapter mAdapter;
    /** 新增、编辑页要的角色列表（JSON） */
    private String mRoleJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sales_list);
        ((TextView) findViewById(R.id.headtitle)).setText("我的业务员");
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        View add = findViewById(R.id.add_action);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.lv_my_sales);
        mAdapter = new MySaleListAdapter(mList, this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MySalesListActivity.this, SalerPerformanceDetailActivity.class);
                // The id is sent as a string extra, together with the display name.
                intent.putExtra("id", String.valueOf(mList.get(position).getId()));
                intent.putExtra("name", mList.get(position).getName());
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen salesperson travels as Gson JSON in "salesInfo", next to the
                // "editSale" type and the role list.
                Intent intent = editIntent("editSale");
                intent.putExtra("salesInfo", new Gson().toJson(mList.get(position)));
                startActivity(intent);
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
        // Roles are fetched only when a user is logged in; otherwise mRoleJson stays null.
        if (mUserInfo != null) {
            HttpAgent.getTeamStaffRoleList(this, mUserInfo.getSysToken(), mUserInfo.getMerchantId(), mUserInfo.getId(), mUserInfo.getIsService(),
                    new HttpAgent.OnHttpAgentCallback<RoleBean>() {
                        @Override
                        public void onSuccess(RoleBean roles) {
                            // A null body stores null rather than a JSON string.
                            mRoleJson = roles == null ? null : new Gson().toJson(roles.getList());
                        }

                        @Override
                        public void onError(String message) {
                            showToast(message);
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Passes mRoleJson as it is at the moment of the tap, which is null until the role request has
     * succeeded.
     */
    private Intent editIntent(String type) {
        Intent intent = new Intent(this, SalesEditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("roleList", mRoleJson);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.add_action:
                startActivity(editIntent("addSale"));
                break;
        }
    }

    private void loadData() {
        HttpAgent.getMyEmployeeList(this, null, 1, PAGE_SIZE, new HttpAgent.OnHttpAgentCallback<ResponseBean<SaleInfoResult>>() {
            @Override
            public void onSuccess(ResponseBean<SaleInfoResult> response) {
                // On a reported failure the old list stays on screen.
                if (!response.isSuccess()) {
                    showToast(response.getInfo());
                    return;
                }
                // Cleared before refilling, so a reload never duplicates rows; a missing data list
                // leaves the screen empty.
                mList.clear();
                if (response.getData() != null && response.getData().getList() != null) {
                    mList.addAll(response.getData().getList());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }
}
