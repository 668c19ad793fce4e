/*
 * Connects GrouponActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id under source and casts it to the field's type. For the
 * seven clickable views it installs a DebouncingOnClickListener: the back area forwards to the
 * no-argument onViewClicked(), and the rest forward to onViewClicked(View). Those seven views are
 * also kept in this object's own fields so unbind can detach their listeners. unbind nulls target
 * first, so a second call throws.
 */
package com.selrilix.shops.activity.ContentMarketing;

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

public class GrouponActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null marks that the bindings were already
   * released.
   */
  private GrouponActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewPutawayTime;

  private View viewGrouponPrice;

  private View viewSalesGroupon;

  private View viewSearchBtn;

  private View viewBackeImage;

  private View viewPutawayGroupon;

  private View viewRecommendGroupon;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist in the
   * activity's content.
   */
  @UiThread
  public GrouponActivity_ViewBinding(GrouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrouponActivity_ViewBinding(final GrouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The string
    // names the field in that error.
    target.mIvPutawayTimeSort = Utils.findRequiredViewAsType(source, R.id.iv_putaway_time_sort, "field 'mIvPutawayTimeSort'", ImageView.class);
    // For clickable views the lookup and the cast are separate, so the same View can receive the
    // listener. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_putaway_time, "field 'mLlPutawayTime' and method 'onViewClicked'");
    target.mLlPutawayTime = Utils.castView(view, R.id.ll_putaway_time, "field 'mLlPutawayTime'", LinearLayout.class);
    viewPutawayTime = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap runs the handler once.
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
    view = Utils.findRequiredView(source, R.id.ll_backe_image, "field 'mLlBackeImage' and method 'onViewClicked'");
    target.mLlBackeImage = Utils.castView(view, R.id.ll_backe_image, "field 'mLlBackeImage'", LinearLayout.class);
    viewBackeImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back area calls the no-argument overload, which finishes the activity.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_putaway_groupon, "field 'mTvPutawayGroupon' and method 'onViewClicked'");
    target.mTvPutawayGroupon = Utils.castView(view, R.id.tv_putaway_groupon, "field 'mTvPutawayGroupon'", TextView.class);
    viewPutawayGroupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_groupon, "field 'mTvRecommendGroupon' and method 'onViewClicked'");
    target.mTvRecommendGroupon = Utils.castView(view, R.id.tv_recommend_groupon, "field 'mTvRecommendGroupon'", TextView.class);
    viewRecommendGroupon = view;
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
    GrouponActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer references its views.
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
    target.mLlBackeImage = null;
    target.mTvPutawayGroupon = null;
    target.mTvRecommendGroupon = null;

    // Listeners are removed before the references are dropped, which cuts the link from each view
    // back to the activity through its anonymous listener.
    viewPutawayTime.setOnClickListener(null);
    viewPutawayTime = null;
    viewGrouponPrice.setOnClickListener(null);
    viewGrouponPrice = null;
    viewSalesGroupon.setOnClickListener(null);
    viewSalesGroupon = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewBackeImage.setOnClickListener(null);
    viewBackeImage = null;
    viewPutawayGroupon.setOnClickListener(null);
    viewPutawayGroupon = null;
    viewRecommendGroupon.setOnClickListener(null);
    viewRecommendGroupon = null;
  }
}
