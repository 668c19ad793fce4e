/*
 * Binds the four views of an ArrearageGoodsAdapter.ViewHolder (picture, name, price and count)
 * from a goods row by id, and nulls them on unbind, under ButterKnife's Unbinder contract.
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

public class ArrearageGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArrearageGoodsAdapter.ViewHolder target;

  @UiThread
  public ArrearageGoodsAdapter$ViewHolder_ViewBinding(ArrearageGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the row lacks the id or the view is of
    // another type.
    target.mIvGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvRealityPrice = Utils.findRequiredViewAsType(source, R.id.tv_reality_price, "field 'mTvRealityPrice'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrearageGoodsAdapter.ViewHolder target = this.target;
    // unbind clears the target on its first call, so calling it again throws rather than acting on
    // stale references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoodsPic = null;
    target.mTvGoodsName = null;
    target.mTvRealityPrice = null;
    target.mTvCount = null;
  }
}
