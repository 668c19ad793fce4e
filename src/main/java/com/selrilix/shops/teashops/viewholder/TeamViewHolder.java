/*
 * Displays one team list entry from item_team_ts. The row shows a circular portrait and the name,
 * followed by the payment sum, order count and user count as plain numbers without labels. The
 * constructor binds the fields right after the base class inflates the layout, which setData
 * relies on.
 */
package com.selrilix.shops.teashops.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.entity.TeamBean;
import com.selrilix.shops.util.network.ImageUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class TeamViewHolder extends BaseViewHolder<TeamBean.DataBean.ListBean> {

    @BindView(R.id.iv_portrait)
    ImageView mIvPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_payPriceSum)
    TextView mTvPayPriceSum;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_userCount)
    TextView mTvUserCount;

    public TeamViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_team_ts);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(TeamBean.DataBean.ListBean data) {
        ImageUtil.setImageCircle(mIvPortrait, data.getPic());
        mTvName.setText(data.getName());
        // Each number is converted with String.valueOf, because setText given an int would treat
        // it as a string resource id.
        mTvPayPriceSum.setText(String.valueOf(data.getPayPriceSum()));
        mTvOrderNum.setText(String.valueOf(data.getOrderCount()));
        mTvUserCount.setText(String.valueOf(data.getUserCount()));
    }
}
