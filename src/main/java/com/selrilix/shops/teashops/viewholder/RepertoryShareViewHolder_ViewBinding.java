/*
 * Connects a RepertoryShareViewHolder to its layout by looking up the shop name label and the
 * nested product list by id and storing them in the holder. unbind clears both fields and throws
 * if they were already cleared.
 */
package com.selrilix.shops.teashops.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class RepertoryShareViewHolder_ViewBinding implements Unbinder {
  private RepertoryShareViewHolder target;

  @UiThread
  public RepertoryShareViewHolder_ViewBinding(RepertoryShareViewHolder target, View source) {
    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rvProductList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepertoryShareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields so that a second unbind fails at the check above.
    this.target = null;

    target.tvShopName = null;
    target.rvProductList = null;
  }
}
