/*
 * Connects the ten views of a discount row to the fields of DiscountAdapter.ViewHolder and
 * releases them again. The constructor finds each id under the row's root view through
 * ButterKnife's Utils.findRequiredViewAsType, which fails when the view is missing or has another
 * type. unbind nulls every field and may be called only once per binding.
 */
package com.selrilix.shops.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class DiscountAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by unbind, which marks the bindings as cleared.
   */
  private DiscountAdapter.ViewHolder target;

  @UiThread
  public DiscountAdapter$ViewHolder_ViewBinding(DiscountAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message when the view is missing or has the wrong
    // type.
    target.mTvDiscountType = Utils.findRequiredViewAsType(source, R.id.tv_discount_type, "field 'mTvDiscountType'", TextView.class);
    target.mTvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.tv_money_icon, "field 'mTvMoneyIcon'", TextView.class);
    target.mTvMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_money_value, "field 'mTvMoneyValue'", TextView.class);
    target.mTvLimitType = Utils.findRequiredViewAsType(source, R.id.tv_limit_type, "field 'mTvLimitType'", TextView.class);
    target.mTvLimitMoney = Utils.findRequiredViewAsType(source, R.id.tv_limit_money, "field 'mTvLimitMoney'", TextView.class);
    target.mTvTakeAway = Utils.findRequiredViewAsType(source, R.id.tv_take_away, "field 'mTvTakeAway'", TextView.class);
    target.mTvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'mTvRemain'", TextView.class);
    target.mTvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'mTvValidity'", TextView.class);
    target.mTvTopType = Utils.findRequiredViewAsType(source, R.id.tv_top_type, "field 'mTvTopType'", TextView.class);
    target.mIvDiscountShared = Utils.findRequiredViewAsType(source, R.id.iv_discount_shared, "field 'mIvDiscountShared'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountAdapter.ViewHolder target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.mTvDiscountType = null;
    target.mTvMoneyIcon = null;
    target.mTvMoneyValue = null;
    target.mTvLimitType = null;
    target.mTvLimitMoney = null;
    target.mTvTakeAway = null;
    target.mTvRemain = null;
    target.mTvValidity = null;
    target.mTvTopType = null;
    target.mIvDiscountShared = null;
  }
}
