/*
 * Fills a team application row from item_team_check_list with a join-type label, a real name and a
 * creation time, all as text. The views are bound in the constructor, and setData only writes to
 * them.
 */
package com.selrilix.shops.teashops.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.entity.TeamCheckListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class TeamCheckViewHolder extends BaseViewHolder<TeamCheckListBean.ListBean> {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_team)
    TextView tvTeam;

    public TeamCheckViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_team_check_list);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(TeamCheckListBean.ListBean data) {
        // TextUtils.equals is null-safe, so a null join type falls to the second label, like any
        // value other than "2".
        tvName.setText(TextUtils.equals("2", data.getJoinType()) ? "同行" : "一级分销商");
        tvTeam.setText(data.getRealName());
        tvTime.setText(data.getCreateTime());

    }

}
