/*
 * Shows one distributor in a list row and reports taps. setData loads a circular avatar and fills
 * the name, phone, join time and state texts. It also attaches a click listener to the content
 * layout that forwards the item to the Callback set through setCallback. The callback is read when
 * the click happens, so it may be set before or after setData.
 */
package com.selrilix.shops.teashops.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.entity.TeamDistributorBean;
import com.selrilix.shops.util.network.ImageUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 分销商管理
 */

public class DistributorViewHolder extends BaseViewHolder<TeamDistributorBean.DistributorBean> {
    @BindView(R.id.llyt_content)
    LinearLayout llytContent;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_join_time)
    TextView tvJoinTime;
    @BindView(R.id.tv_state)
    TextView tvState;

    /**
     * Optional listener; when it is null, taps on a row do nothing.
     */
    private DistributorViewHolder.Callback mCallback;

    public DistributorViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_distributor_manager_list);
        ButterKnife.bind(this, itemView);
    }

    public interface Callback {
        void onSelect(TeamDistributorBean.DistributorBean team);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void setData(final TeamDistributorBean.DistributorBean data) {
        ImageUtil.setImageCircle(ivAvatar, data.getPic());
        // Each text falls back to an empty string when its value is null or empty, so a recycled
        // row does not keep old text; the join time keeps its label, showing 加入时间： alone.
        tvType.setText(!TextUtils.isEmpty(data.getName())? data.getName():"");
        tvName.setText(!TextUtils.isEmpty(data.getOftenPhone())? data.getOftenPhone():"");
        tvJoinTime.setText("加入时间："+(!TextUtils.isEmpty(data.getCreatetime())? data.getCreatetime():""));
        tvState.setText(!TextUtils.isEmpty(data.getStateStr())? data.getStateStr():"");
        // A new listener is set on each bind and replaces the previous one; it captures this row's
        // data, so the callback receives the item currently shown.
        llytContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onSelect(data);
                }
            }
        });
    }
}
