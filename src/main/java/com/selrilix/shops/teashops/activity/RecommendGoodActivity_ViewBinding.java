/*
 * Connects a RecommendGoodActivity to the views of its layout. The constructor looks up each view
 * by resource id and stores it in the activity's fields. It also attaches a click listener to six
 * of these views, and each listener forwards the click to the activity's single onViewClicked
 * handler. Those six views are also kept here so that unbind can detach their listeners later. The
 * object must be constructed first and unbound exactly once, because unbind clears the activity's
 * fields and a second call throws.
 */
package com.selrilix.shops.teashops.activity;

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
import com.jude.easyrecyclerview.EasyRecyclerView;

public class RecommendGoodActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  private RecommendGoodActivity target;

  /**
   * Each of these holds a view that got a click listener, so that unbind can remove it. Views
   * bound without a listener are not tracked here.
   */
  private View ivBackClickTarget;
  private View tvApplyClickTarget;
  private View ivSearchClickTarget;
  private View llytSortTimeClickTarget;
  private View llytSortSaleVolumeClickTarget;
  private View llytSortSalePriceClickTarget;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content can be
   * found.
   */
  @UiThread public RecommendGoodActivity_ViewBinding(RecommendGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is missing from the layout or the
   * view has a different type. The layout and the field declarations must therefore stay in sync.
   */
  @UiThread public RecommendGoodActivity_ViewBinding(final RecommendGoodActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickTarget = view;
    // The debouncing listener suppresses a rapid repeated click. All six listeners call the same
    // onViewClicked, which has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSortTime = Utils.findRequiredViewAsType(source, R.id.tv_sort_time, "field 'tvSortTime'", TextView.class);
    target.ivSortTimeHint = Utils.findRequiredViewAsType(source, R.id.iv_sort_time_hint, "field 'ivSortTimeHint'", ImageView.class);
    target.tvSortSaleVolume = Utils.findRequiredViewAsType(source, R.id.tv_sort_sale_volume, "field 'tvSortSaleVolume'", TextView.class);
    target.ivSortSaleVolumeHint = Utils.findRequiredViewAsType(source, R.id.iv_sort_sale_volume_hint, "field 'ivSortSaleVolumeHint'", ImageView.class);
    target.tvSortSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sort_sale_price, "field 'tvSortSalePrice'", TextView.class);
    target.ivSortSalePriceHint = Utils.findRequiredViewAsType(source, R.id.iv_sort_sale_price_hint, "field 'ivSortSalePriceHint'", ImageView.class);
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rvProductList'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llyt_sort_time, "field 'llytSortTime' and method 'onViewClicked'");
    target.llytSortTime = Utils.castView(view, R.id.llyt_sort_time, "field 'llytSortTime'", LinearLayout.class);
    llytSortTimeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_sort_sale_volume, "field 'llytSortSaleVolume' and method 'onViewClicked'");
    target.llytSortSaleVolume = Utils.castView(view, R.id.llyt_sort_sale_volume, "field 'llytSortSaleVolume'", LinearLayout.class);
    llytSortSaleVolumeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_sort_sale_price, "field 'llytSortSalePrice' and method 'onViewClicked'");
    target.llytSortSalePrice = Utils.castView(view, R.id.llyt_sort_sale_price, "field 'llytSortSalePrice'", LinearLayout.class);
    llytSortSalePriceClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    RecommendGoodActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds its views, and any code that later reads these
    // fields sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvApply = null;
    target.etSearchKeyword = null;
    target.ivSearch = null;
    target.tvSortTime = null;
    target.ivSortTimeHint = null;
    target.tvSortSaleVolume = null;
    target.ivSortSaleVolumeHint = null;
    target.tvSortSalePrice = null;
    target.ivSortSalePriceHint = null;
    target.rvProductList = null;
    target.llytSortTime = null;
    target.llytSortSaleVolume = null;
    target.llytSortSalePrice = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener. The tracked view is then dropped as well.
    ivBackClickTarget.setOnClickListener(null);
    ivBackClickTarget = null;
    tvApplyClickTarget.setOnClickListener(null);
    tvApplyClickTarget = null;
    ivSearchClickTarget.setOnClickListener(null);
    ivSearchClickTarget = null;
    llytSortTimeClickTarget.setOnClickListener(null);
    llytSortTimeClickTarget = null;
    llytSortSaleVolumeClickTarget.setOnClickListener(null);
    llytSortSaleVolumeClickTarget = null;
    llytSortSalePriceClickTarget.setOnClickListener(null);
    llytSortSalePriceClickTarget = null;
  }
}
