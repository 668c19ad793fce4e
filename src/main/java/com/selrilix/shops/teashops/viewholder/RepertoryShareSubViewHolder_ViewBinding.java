/*
 * Connects a RepertoryShareSubViewHolder to its item layout. Each required child view is looked up
 * by id and stored in the holder's field. Four views (the select row, the product image, the
 * put-away label and the stock label) get debounced click listeners that all call the holder's
 * onViewClicked with the tapped view. Because one handler serves all four, it tells them apart by
 * the view's id. unbind clears every field, removes the four listeners, and throws if it is called
 * a second time.
 */
package com.selrilix.shops.teashops.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class RepertoryShareSubViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind. A null here means the binding was already released.
   */
  private RepertoryShareSubViewHolder target;

  /**
   * The four clickable views are also held here, because unbind clears the holder's fields before
   * it detaches the listeners.
   */
  private View llytSelectView;

  private View ivIconView;

  private View tvPutawayView;

  private View tvStockView;

  @UiThread
  public RepertoryShareSubViewHolder_ViewBinding(final RepertoryShareSubViewHolder target,
      View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    View view;
    // The lookup throws an exception naming both the field and the method if the id is missing,
    // and castView throws if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.llyt_select, "field 'llytSelect' and method 'onViewClicked'");
    target.llytSelect = Utils.castView(view, R.id.llyt_select, "field 'llytSelect'", LinearLayout.class);
    llytSelectView = view;
    // Passing v on lets the shared handler switch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_putaway, "field 'tvPutaway' and method 'onViewClicked'");
    target.tvPutaway = Utils.castView(view, R.id.tv_putaway, "field 'tvPutaway'", TextView.class);
    tvPutawayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'tvStock' and method 'onViewClicked'");
    target.tvStock = Utils.castView(view, R.id.tv_stock, "field 'tvStock'", TextView.class);
    tvStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The price editors and their rows get no listeners; the holder enables and disables them
    // itself.
    target.etLevelPrice = Utils.findRequiredViewAsType(source, R.id.et_level_price, "field 'etLevelPrice'", EditText.class);
    target.llytLevelPrice = Utils.findRequiredViewAsType(source, R.id.llyt_level_price, "field 'llytLevelPrice'", LinearLayout.class);
    target.etSalePrice = Utils.findRequiredViewAsType(source, R.id.et_sale_price, "field 'etSalePrice'", EditText.class);
    target.llytSalePrice = Utils.findRequiredViewAsType(source, R.id.llyt_sale_price, "field 'llytSalePrice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepertoryShareSubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeat call hits the check above and throws.
    this.target = null;

    target.ivSelect = null;
    target.llytSelect = null;
    target.tvType = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.ivIcon = null;
    target.tvPutaway = null;
    target.tvStock = null;
    target.etLevelPrice = null;
    target.llytLevelPrice = null;
    target.etSalePrice = null;
    target.llytSalePrice = null;

    // Removing each listener drops its captured reference to the holder.
    llytSelectView.setOnClickListener(null);
    llytSelectView = null;
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    tvPutawayView.setOnClickListener(null);
    tvPutawayView = null;
    tvStockView.setOnClickListener(null);
    tvStockView = null;
  }
}
