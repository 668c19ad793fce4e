/*
 * Assigns the eight view fields of OrderMemberViewHolder from one order row and clears them again.
 * The constructor performs required, type-checked lookups for the order code, state, goods list,
 * count, total, freight, bottom button and bottom layout. unbind nulls them all once and rejects a
 * second call.
 */
package com.selrilix.shops.teashops.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class OrderMemberViewHolder_ViewBinding implements Unbinder {
  private OrderMemberViewHolder target;

  @UiThread
  public OrderMemberViewHolder_ViewBinding(OrderMemberViewHolder target, View source) {
    this.target = target;

    target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
    target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
    target.mLvUnitGoods = Utils.findRequiredViewAsType(source, R.id.lv_unit_goods, "field 'mLvUnitGoods'", ListView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvGoodsFreight = Utils.findRequiredViewAsType(source, R.id.tv_goods_freight, "field 'mTvGoodsFreight'", TextView.class);
    target.mTvBottomBtn = Utils.findRequiredViewAsType(source, R.id.tv_bottom_btn, "field 'mTvBottomBtn'", TextView.class);
    // The field is named like a LinearLayout but must be a RelativeLayout in the layout, or this
    // cast check fails.
    target.mLlBottonLayout = Utils.findRequiredViewAsType(source, R.id.rlyt_botton_layout, "field 'mLlBottonLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMemberViewHolder target = this.target;
    // target is cleared before the fields, so only the first unbind succeeds and later calls
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderCode = null;
    target.mTvOrderState = null;
    target.mLvUnitGoods = null;
    target.mTvOrderCount = null;
    target.mTvTotalPrice = null;
    target.mTvGoodsFreight = null;
    target.mTvBottomBtn = null;
    target.mLlBottonLayout = null;
  }
}
