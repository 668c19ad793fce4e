/*
 * Builds the "mine" screen: a list of three entries (account info, settings, about us) under a
 * header with the logged-in user's avatar, merchant name, verification label and a menu icon that
 * depends on the user's role. The user snapshot comes from SessionUtils in onCreateView and again
 * in refresh. The header and the click listeners all read the shared mUserInfo field. The header
 * fills the ivPortrait and tv_auth fields, which refresh and the team-dissolve callback later
 * write to. For a first-tier distributor, the popup menu can dissolve the team through HttpAgent,
 * then clear both status fields and save the user back to the session.
 */
package com.selrilix.shops.teashops.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.messagemanager.MessageActivity;
import com.selrilix.shops.activity.myshopingmall.shopmanager.IdentityMsgActivity;
import com.selrilix.shops.activity.personal.setting.SettingActivity;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.dialog.ConfirmDialog;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.activity.personal.setting.AboultActivity;
import com.selrilix.shops.teashops.activity.PendingBuildActivity;
import com.selrilix.shops.teashops.activity.SignInActivity;
import com.selrilix.shops.teashops.activity.WebViewActivity;
import com.selrilix.shops.teashops.adapter.MineLayoutAdapter;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

public class MineFragment extends BaseFragment {

    /**
     * Assigned by MineFragment_ViewBinding during ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    /**
     * Binding returned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Session user snapshot, possibly null; every header branch and the menu listener check it
     * before use, and the dissolve callback mutates and persists it.
     */
    private UserInfo mUserInfo;
    private final int TODAY_TASK = 1;
    private MineLayoutAdapter adapter;
    /**
     * ivPortrait and tv_auth are assigned only when the header view is created inside
     * setRecycleview's ItemView, not by ButterKnife.
     */
    private ImageView ivPortrait;
    private TextView tv_auth;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must be read before setRecycleview, because the header closure reads mUserInfo when it
        // builds its views.
        mUserInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
        setRecycleview();
        return view;
    }

    /**
     * Re-reads the session user and updates only the avatar: bosses and first-tier distributors
     * get the merchant logo, everyone else gets their own picture. The name and verification label
     * are left as they were.
     */
    public void refresh() {
        mUserInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
        if (mUserInfo != null) {
            ImageUtil.ShowCircleAvatar(ivPortrait, UserTypeConstant.isBoss(mUserInfo.getLoginUserType()) || UserTypeConstant.isDistributorOne(mUserInfo.getLoginUserType()) ? mUserInfo.getMerchantLogo() : mUserInfo.getPic());
        }
    }

    /***
     * 设置RecycleView
     */
    private void setRecycleview() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // One-dip divider, converted to pixels for the current screen density.
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#F0F0F0"), CommonUtils.dip2px(getActivity(), 1.0F));
        // Also draw a divider after the last entry and around the header.
        decoration.setDrawLastItem(true);
        decoration.setDrawHeaderFooter(true);
        mRecyclerView.addItemDecoration(decoration);

        // These labels also serve as keys in the item click switch, so renaming one means changing
        // its case there too.
        String[] array = new String[]{"账户信息", "设置", "关于我们"};

        // Three icons in the same order as the three labels.
        int[] icons = new int[]{
                R.mipmap.ic_mine_info_item,
                R.mipmap.ic_setting_info,
                R.mipmap.ic_about
        };

        adapter = new MineLayoutAdapter(getActivity(), icons);
        mRecyclerView.setAdapter(adapter);

        adapter.addAll(array);
        // Header content is set once, when its view is created; onBindView below does nothing, so
        // later updates go through refresh or the dissolve callback.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_view_mine, parent, false);
                ivPortrait = (ImageView) view.findViewById(R.id.iv_portrait_mine);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                tv_auth = (TextView) view.findViewById(R.id.tv_auth);
                ImageView ivMenu = (ImageView) view.findViewById(R.id.iv_menu);
                if (mUserInfo != null) {
                    // Only bosses and first-tier distributors get the merchant logo as avatar
                    // here.
                    ImageUtil.ShowCircleAvatar(ivPortrait, UserTypeConstant.isBoss(mUserInfo.getLoginUserType()) || UserTypeConstant.isDistributorOne(mUserInfo.getLoginUserType()) ? mUserInfo.getMerchantLogo() : "");
                    // Boss, both distributor tiers and staff see the merchant name; any other role
                    // sees a blank name.
                    if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType()) || UserTypeConstant.isDistributorOne(mUserInfo.getLoginUserType()) || UserTypeConstant.isDistributorTwo(mUserInfo.getLoginUserType()) || UserTypeConstant.isStaff(mUserInfo.getLoginUserType())) {
                        tvName.setText(String.valueOf(mUserInfo.getMerchantName()));
                    } else {
                        tvName.setText("");
                    }
                    // "1".equals tolerates null statuses; the user counts as verified when either
                    // the team status or the join status is "1".
                    if ("1".equals(mUserInfo.getCTeamStatus()) || "1".equals(mUserInfo.getJoinStatus())) {
                        tv_auth.setText("已认证");
                    } else {
                        tv_auth.setText("未认证");
                    }
                    // Boss gets a message icon, first-tier distributor gets a "more" icon, and
                    // every other role has the icon hidden.
                    if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType())) {
                        ivMenu.setVisibility(View.VISIBLE);
                        ivMenu.setImageResource(R.mipmap.ic_menu_message);
                    } else if (UserTypeConstant.isDistributorOne(mUserInfo.getLoginUserType())) {
                        ivMenu.setVisibility(View.VISIBLE);
                        ivMenu.setImageResource(R.mipmap.ic_more);
                    } else {
                        ivMenu.setVisibility(View.GONE);
                    }
                } else {
                    ImageUtil.ShowCircleAvatar(ivPortrait, null);
                }
                ivPortrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), IdentityMsgActivity.class);
                        // Started from the host activity with request code 101, so the result goes
                        // to the activity's onActivityResult, not this fragment's.
                        getActivity().startActivityForResult(intent, 101);
                    }
                });
                ivMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is attached even when no user was loaded, so it has to bail
                        // out here.
                        if (mUserInfo == null) {
                            return;
                        }
                        if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType())) {
                            Intent intent = new Intent(getActivity(), MessageActivity.class);
                            intent.putExtra("title", "店长消息");
                            startActivity(intent);
                        } else if (UserTypeConstant.isDistributorOne(mUserInfo.getLoginUserType())) {
                            PopupMenu menu = new PopupMenu(getActivity(), v);
                            menu.getMenuInflater().inflate(R.menu.mine_menu, menu.getMenu());
                            // 处理菜单解除团队
                            if (TextUtils.isEmpty(mUserInfo.getCTeamStatus()) && TextUtils.isEmpty(mUserInfo.getJoinStatus())) {
                                menu.getMenu().removeItem(R.id.menu_relieve_team);
                            } else if (!TextUtils.isEmpty(mUserInfo.getCTeamStatus()) && !"1".equals(mUserInfo.getCTeamStatus())) {
                                menu.getMenu().removeItem(R.id.menu_relieve_team);
                            } else if (!TextUtils.isEmpty(mUserInfo.getJoinStatus()) && !"1".equals(mUserInfo.getJoinStatus())) {
                                menu.getMenu().removeItem(R.id.menu_relieve_team);
                            }
                            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.id.menu_relieve_team:
                                            // The server request runs only after the user confirms
                                            // in the dialog; choosing the negative button does
                                            // nothing.
                                            new ConfirmDialog(getActivity())
                                                    .setMessage(getString(R.string.team_relieve_message))
                                                    .setPositive(getString(R.string.team_relieve_positive))
                                                    .setNegative(getString(R.string.team_relieve_negative))
                                                    .setCallback(new ConfirmDialog.OnDialogCallback() {
                                                        @Override
                                                        public void onPositive() {
                                                            // The callbacks use the application context rather
                                                            // than getActivity(), so the toasts and the session
                                                            // save do not depend on the activity still being
                                                            // attached when the response arrives.
                                                            final Context appContext = getActivity().getApplicationContext();
                                                            HttpAgent.postRelieveTeam(mUserInfo.getSysToken(), mUserInfo.getIsService(), mUserInfo.getPhone(), new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                                                                @Override
                                                                public void onSuccess(ResponseBean<String> responseBean) {
                                                                    // On success, both statuses are cleared and saved to
                                                                    // the session, so the next popup removes the
                                                                    // dissolve item through its first branch and later
                                                                    // session reads see the user as unverified.
                                                                    if (responseBean.isSuccess()) {
                                                                        Toast.makeText(appContext, "成功解除团队", Toast.LENGTH_SHORT).show();
                                                                        mUserInfo.setCTeamStatus("");
                                                                        mUserInfo.setJoinStatus("");
                                                                        tv_auth.setText("未认证");
                                                                        SessionUtils.getInstance(appContext).saveLoginUserInfo(mUserInfo);
                                                                    } else {
                                                                        // Shows the server's info text, or a default failure
                                                                        // message when it is empty.
                                                                        Toast.makeText(appContext, TextUtils.isEmpty(responseBean.getInfo()) ? "解除团队失败" : responseBean.getInfo(), Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onError(String message) {
                                                                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onNegative() {
                                                        }
                                                    })
                                                    .show();
                                            break;
                                    }
                                    // Returns false for every item, including the one handled
                                    // above.
                                    return false;
                                }
                            });
                            menu.show();
                        }
                    }
                });
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Dispatch is on the label text at the clicked position rather than on the index,
                // so reordering the array does not change what each entry opens.
                switch (adapter.getAllData().get(position)) {
                    case "账户信息":
                        Intent intentAmount = new Intent(getActivity(), IdentityMsgActivity.class);
                        // Same target and request code as tapping the portrait.
                        getActivity().startActivityForResult(intentAmount, 101);
                        break;
                    case "签到":
                        Intent intentSign = new Intent(getActivity(), SignInActivity.class);
                        intentSign.putExtra("choice", TODAY_TASK);
                        startActivity(intentSign);
                        break;
                    case "常见问题": {
                        Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                        intent2.putExtra("detailurl", "http://www.teashop.example/file/commonProblem.html");
                        intent2.putExtra("detailtitle", "常见问题");
                        startActivity(intent2);
                        break;
                    }
                    case "向我们反馈": {
                        Intent intent5 = new Intent(getActivity(), PendingBuildActivity.class);
                        intent5.putExtra("title", "向我们反馈");
                        startActivity(intent5);
                        break;
                    }
                    case "关于我们": {
                        Intent intent5 = new Intent(getActivity(), AboultActivity.class);
                        intent5.putExtra("title", "关于我们");
                        startActivity(intent5);
                        break;
                    }
                    case "设置":
                        startActivity(new Intent(getActivity(), SettingActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references; calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }
}
