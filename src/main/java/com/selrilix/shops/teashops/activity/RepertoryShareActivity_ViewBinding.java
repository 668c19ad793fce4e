/*
 * Connects RepertoryShareActivity's @BindView fields to the views in its layout. It routes clicks
 * on the five views named in that class's @OnClick list to onViewClicked. The constructor that
 * takes a root view looks up each required id beneath it, casts the view to the field's type and
 * records the clickable views. The one-argument form binds against the window decor view. unbind
 * clears the activity's fields, removes the five listeners and may run only once.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class RepertoryShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind rejects a repeat call by finding null here.
   */
  private RepertoryShareActivity target;

  /**
   * This field and the four below are kept only so unbind can detach listeners after the
   * activity's own fields are cleared.
   */
  private View ivBackClickedView;

  private View ivApplyClickedView;

  private View tvSearchClickedView;

  private View tvSelectAllClickedView;

  private View tvOneKeyPutawayClickedView;

  @UiThread
  public RepertoryShareActivity_ViewBinding(RepertoryShareActivity target) {
    // Uses the decor view as the root, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepertoryShareActivity_ViewBinding(RepertoryShareActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing under source, so a layout lacking
    // this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickedView = view;
    // Debounced: a click that arrives before the previous one has been dispatched is dropped. A
    // quick double tap therefore runs onViewClicked once, and that method chooses its action by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_apply, "field 'ivApply' and method 'onViewClicked'");
    // castView throws unless the view at this id is a TextView, matching the field's declared
    // type.
    target.ivApply = Utils.castView(view, R.id.iv_apply, "field 'ivApply'", TextView.class);
    ivApplyClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlytTitleBar = Utils.findRequiredViewAsType(source, R.id.rlyt_title_bar, "field 'rlytTitleBar'", RelativeLayout.class);
    // Gets a field but no listener; searching is triggered only by tvSearch.
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llytSearchBar = Utils.findRequiredViewAsType(source, R.id.llyt_search_bar, "field 'llytSearchBar'", LinearLayout.class);
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rvProductList'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_key_putaway, "field 'tvOneKeyPutaway' and method 'onViewClicked'");
    target.tvOneKeyPutaway = Utils.castView(view, R.id.tv_one_key_putaway, "field 'tvOneKeyPutaway'", TextView.class);
    tvOneKeyPutawayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llytFunction = Utils.findRequiredViewAsType(source, R.id.llyt_function, "field 'llytFunction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepertoryShareActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above catches any later call.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivApply = null;
    target.rlytTitleBar = null;
    target.etSearchKeyword = null;
    target.tvSearch = null;
    target.llytSearchBar = null;
    target.rvProductList = null;
    target.tvSelectAll = null;
    target.tvOneKeyPutaway = null;
    target.llytFunction = null;

    // Listeners are removed through the kept references because the activity fields were nulled
    // just above.
    ivBackClickedView.setOnClickListener(null);
    ivBackClickedView = null;
    ivApplyClickedView.setOnClickListener(null);
    ivApplyClickedView = null;
    tvSearchClickedView.setOnClickListener(null);
    tvSearchClickedView = null;
    tvSelectAllClickedView.setOnClickListener(null);
    tvSelectAllClickedView = null;
    tvOneKeyPutawayClickedView.setOnClickListener(null);
    tvOneKeyPutawayClickedView = null;
  }
}
