/*
 * Connects the inflated layout to PutawayGroupFragment: the constructor looks up each id in
 * source, casts it and stores it in the fragment's fields, and routes clicks on the three sort
 * headers and the search icon to onViewClicked. unbind undoes this and can run only once, since it
 * clears target and throws if target is already null.
 */
package com.selrilix.shops.fragments;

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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PutawayGroupFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the binding as released.
   */
  private PutawayGroupFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the fragment
   * fields are cleared.
   */
  private View viewPutawayTime;

  private View viewGrouponPrice;

  private View viewSalesGroupon;

  private View viewSearchBtn;

  @UiThread
  public PutawayGroupFragment_ViewBinding(final PutawayGroupFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes this fail with an exception naming the field,
    // so the layout must keep these ids and view types.
    target.mIvPutawayTimeSort = Utils.findRequiredViewAsType(source, R.id.iv_putaway_time_sort, "field 'mIvPutawayTimeSort'", ImageView.class);
    // Each header is looked up once, cast for its field, and given a listener that calls
    // onViewClicked with the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_putaway_time, "field 'mLlPutawayTime' and method 'onViewClicked'");
    target.mLlPutawayTime = Utils.castView(view, R.id.ll_putaway_time, "field 'mLlPutawayTime'", LinearLayout.class);
    viewPutawayTime = view;
    // The debouncing listener lets one click through and ignores further clicks until a re-enable
    // step posted to the main thread runs, so a fast double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvPriceSort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'mIvPriceSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_grouponprice, "field 'mLlGrouponprice' and method 'onViewClicked'");
    target.mLlGrouponprice = Utils.castView(view, R.id.ll_grouponprice, "field 'mLlGrouponprice'", LinearLayout.class);
    viewGrouponPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvSalesSort = Utils.findRequiredViewAsType(source, R.id.iv_sales_sort, "field 'mIvSalesSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sales_groupon, "field 'mLlSalesGroupon' and method 'onViewClicked'");
    target.mLlSalesGroupon = Utils.castView(view, R.id.ll_sales_groupon, "field 'mLlSalesGroupon'", LinearLayout.class);
    viewSalesGroupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list, label and text views get no listener here; the fragment sets the list's item,
    // refresh and adapter listeners itself.
    target.mPlvPutawayGroup = Utils.findRequiredViewAsType(source, R.id.plv_putaway_group, "field 'mPlvPutawayGroup'", PullToRefreshListView.class);
    target.mTvPutawayTimeSort = Utils.findRequiredViewAsType(source, R.id.tv_putaway_time_sort, "field 'mTvPutawayTimeSort'", TextView.class);
    target.mTvGroupPriceSort = Utils.findRequiredViewAsType(source, R.id.tv_group_price_sort, "field 'mTvGroupPriceSort'", TextView.class);
    target.mTvGroupSalesSort = Utils.findRequiredViewAsType(source, R.id.tv_group_sales_sort, "field 'mTvGroupSalesSort'", TextView.class);
    target.mEtSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'mEtSearchKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_btn, "field 'mIvSearchBtn' and method 'onViewClicked'");
    target.mIvSearchBtn = Utils.castView(view, R.id.iv_search_btn, "field 'mIvSearchBtn'", ImageView.class);
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PutawayGroupFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPutawayTimeSort = null;
    target.mLlPutawayTime = null;
    target.mIvPriceSort = null;
    target.mLlGrouponprice = null;
    target.mIvSalesSort = null;
    target.mLlSalesGroupon = null;
    target.mPlvPutawayGroup = null;
    target.mTvPutawayTimeSort = null;
    target.mTvGroupPriceSort = null;
    target.mTvGroupSalesSort = null;
    target.mEtSearchKeyword = null;
    target.mIvSearchBtn = null;

    // Removing the listeners drops the anonymous callbacks that hold the fragment, so these views
    // no longer keep it reachable.
    viewPutawayTime.setOnClickListener(null);
    viewPutawayTime = null;
    viewGrouponPrice.setOnClickListener(null);
    viewGrouponPrice = null;
    viewSalesGroupon.setOnClickListener(null);
    viewSalesGroupon = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
