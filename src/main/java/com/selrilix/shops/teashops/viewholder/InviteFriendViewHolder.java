/*
 * Shows one invited friend in a list row: the principal, name, phone and creation date. The
 * constructor inflates item_invite_friend and binds the four text views, and setData copies the
 * bean's fields into them.
 */
package com.selrilix.shops.teashops.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.entity.InviteFriendBean;
import com.selrilix.shops.util.DateUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 邀请好友
 */

public class InviteFriendViewHolder extends BaseViewHolder<InviteFriendBean.ListBean> {

  @BindView(R.id.tv_principal)
  TextView tvPrincipal;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_time)
  TextView tvTime;

  @BindView(R.id.tv_phone)
  TextView tvPhone;

  public InviteFriendViewHolder( ViewGroup parent) {
    super(parent, R.layout.item_invite_friend);
    ButterKnife.bind(this, itemView);
  }


  @Override public void setData(InviteFriendBean.ListBean data) {
    super.setData(data);

    // TextUtils.isEmpty treats null as empty, so a missing value is shown as blank text rather
    // than "null".
    tvPrincipal.setText(TextUtils.isEmpty(data.getPrincipal()) ? "" : data.getPrincipal());
    tvName.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
    // The creation time is formatted as year.month.day, for example 2 March 2020 becomes
    // "2020.03.02".
    tvTime.setText(DateUtils.DateToString(data.getCreatetime(),"yyyy.MM.dd"));

    tvPhone.setText(TextUtils.isEmpty(data.getPhone()) ? "" : data.getPhone());

  }
}
