/*
 * Connects a RecommendProductViewHolder to its item layout. The constructor looks up each required
 * child view by id and stores it in the holder's matching field. It also wires taps on the select
 * row to the holder's no-argument onViewClicked. unbind reverses this by clearing the holder's
 * fields and detaching that listener, and it may run only once per binding.
 */
package com.selrilix.shops.teashops.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class RecommendProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private RecommendProductViewHolder target;

  /**
   * The select row is kept here as well, because unbind clears the holder's field before it
   * detaches the listener.
   */
  private View llytSelectView;

  @UiThread
  public RecommendProductViewHolder_ViewBinding(final RecommendProductViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, so a mismatched layout fails at bind time instead of leaving a null field.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llyt_select, "field 'llytSelect' and method 'onViewClicked'");
    target.llytSelect = Utils.castView(view, R.id.llyt_select, "field 'llytSelect'", LinearLayout.class);
    llytSelectView = view;
    // The debouncing listener drops taps that arrive in quick succession after one has already
    // gone through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvTotalSales = Utils.findRequiredViewAsType(source, R.id.tv_total_sales, "field 'tvTotalSales'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call hits the check above and throws.
    this.target = null;

    target.ivSelect = null;
    target.llytSelect = null;
    target.tvType = null;
    target.tvName = null;
    target.tvSalePrice = null;
    target.ivIcon = null;
    target.tvFactoryName = null;
    target.tvPrice = null;
    target.tvQuantity = null;
    target.tvSales = null;
    target.tvTotalSales = null;
    target.tvTime = null;

    // Detaching drops the anonymous listener's reference to the holder.
    llytSelectView.setOnClickListener(null);
    llytSelectView = null;
  }
}
