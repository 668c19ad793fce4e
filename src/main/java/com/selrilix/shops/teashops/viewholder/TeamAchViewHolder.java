/*
 * Shows one team member's totals as a list row from item_team_ach_list. The row has a round
 * avatar, a name, the total price after a currency sign, the order count and the fan count. Fields
 * are bound in the constructor right after the layout is inflated, and setData only writes into
 * those views.
 */
package com.selrilix.shops.teashops.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.entity.TeamAchBean;
import com.selrilix.shops.util.NumberUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class TeamAchViewHolder extends BaseViewHolder<TeamAchBean.ListBean> {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ach_count)
    TextView tvAchCount;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;

    public TeamAchViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_team_ach_list);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(TeamAchBean.ListBean data) {
        ImageUtil.ShowCircleAvatar(ivAvatar, data.getPic());
        tvName.setText(data.getName());
        // The price goes through NumberUtils.format before the currency sign is prepended, so the
        // shown digits depend on that formatter.
        tvAchCount.setText(String.valueOf("￥" + NumberUtils.format(data.getTotalPrice())));
        // String.valueOf turns each count into text, because TextView.setText with an int argument
        // looks up a string resource id instead of printing the number.
        tvOrderCount.setText(String.valueOf(data.getTotalCount()));
        tvFansCount.setText(String.valueOf(data.getTotalFans()));
    }
}
