/*
 * Connects the six view fields of a GoodsUnitAdapter.ViewHolder to the matching child views of an
 * inflated row, and later releases them. The constructor looks up each id under the source view
 * and casts it to the field's type, failing if a required view is absent. unbind clears the same
 * fields and may run only once for each binding object.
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

public class GoodsUnitAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private GoodsUnitAdapter.ViewHolder target;

  @UiThread
  public GoodsUnitAdapter$ViewHolder_ViewBinding(GoodsUnitAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvRealityPrice = Utils.findRequiredViewAsType(source, R.id.tv_reality_price, "field 'mTvRealityPrice'", TextView.class);
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsUnitAdapter.ViewHolder target = this.target;
    // A repeated call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoodsPic = null;
    target.mTvGoodsName = null;
    target.mTvRealityPrice = null;
    target.mIvEdit = null;
    target.mTvOriginalPrice = null;
    target.mTvCount = null;
  }
}
