/*
 * Connects an OrderAllActivity instance to its layout. The constructor finds each required view by
 * id under a root view, casts it, stores it in the activity's field, and hooks click handlers that
 * forward to the activity's onViewClicked methods. Seven clickable views are also kept in this
 * object's own fields so unbind can detach their listeners later. unbind reverses the work once,
 * clearing the activity's view fields and the listeners, and refuses a second call.
 */
package com.selrilix.shops.teashops.activity;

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
import com.jude.easyrecyclerview.EasyRecyclerView;

public class OrderAllActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderAllActivity target;

  /**
   * Each viewXxx field holds a clickable view only so unbind can remove its listener; the
   * activity's field for the same view is cleared separately.
   */
  private View viewIvToback;

  private View viewLlTopOne;

  private View viewLlTopTwo;

  private View viewLlTopThree;

  private View viewLlTopFour;

  private View viewLlNewestOrder;

  private View viewLlAllCount;

  @UiThread
  public OrderAllActivity_ViewBinding(OrderAllActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAllActivity_ViewBinding(final OrderAllActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under the root; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    viewIvToback = view;
    // The debouncing listener drops further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back arrow uses the no-argument handler, unlike the other clickable views.
        target.onViewClicked();
      }
    });
    // Plain fields use findRequiredViewAsType, which does the lookup and the cast in one step
    // because no listener needs the raw view.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTabTitleNum1 = Utils.findRequiredViewAsType(source, R.id.tab_title_num1, "field 'mTabTitleNum1'", TextView.class);
    target.mTabTitle1 = Utils.findRequiredViewAsType(source, R.id.tab_title1, "field 'mTabTitle1'", TextView.class);
    // The four top tabs, the newest-order row and the all-count row all forward to
    // onViewClicked(View), so that handler must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_top_one, "field 'mLlTopOne' and method 'onViewClicked'");
    target.mLlTopOne = Utils.castView(view, R.id.ll_top_one, "field 'mLlTopOne'", LinearLayout.class);
    viewLlTopOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabTitleNum2 = Utils.findRequiredViewAsType(source, R.id.tab_title_num2, "field 'mTabTitleNum2'", TextView.class);
    target.mTabTitle2 = Utils.findRequiredViewAsType(source, R.id.tab_title2, "field 'mTabTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_top_two, "field 'mLlTopTwo' and method 'onViewClicked'");
    target.mLlTopTwo = Utils.castView(view, R.id.ll_top_two, "field 'mLlTopTwo'", LinearLayout.class);
    viewLlTopTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabTitleNum3 = Utils.findRequiredViewAsType(source, R.id.tab_title_num3, "field 'mTabTitleNum3'", TextView.class);
    target.mTabTitle3 = Utils.findRequiredViewAsType(source, R.id.tab_title3, "field 'mTabTitle3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_top_three, "field 'mLlTopThree' and method 'onViewClicked'");
    target.mLlTopThree = Utils.castView(view, R.id.ll_top_three, "field 'mLlTopThree'", LinearLayout.class);
    viewLlTopThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabTitleNum4 = Utils.findRequiredViewAsType(source, R.id.tab_title_num4, "field 'mTabTitleNum4'", TextView.class);
    target.mTabTitle4 = Utils.findRequiredViewAsType(source, R.id.tab_title4, "field 'mTabTitle4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_top_four, "field 'mLlTopFour' and method 'onViewClicked'");
    target.mLlTopFour = Utils.castView(view, R.id.ll_top_four, "field 'mLlTopFour'", LinearLayout.class);
    viewLlTopFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast throws if the layout holds a view of a different class under this id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mTvNewestNumber = Utils.findRequiredViewAsType(source, R.id.tv_newest_number, "field 'mTvNewestNumber'", TextView.class);
    target.mTvNewestLab = Utils.findRequiredViewAsType(source, R.id.tv_newest_lab, "field 'mTvNewestLab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_newest_order, "field 'mLlNewestOrder' and method 'onViewClicked'");
    target.mLlNewestOrder = Utils.castView(view, R.id.ll_newest_order, "field 'mLlNewestOrder'", LinearLayout.class);
    viewLlNewestOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAllCountNumber = Utils.findRequiredViewAsType(source, R.id.tv_all_count_number, "field 'mTvAllCountNumber'", TextView.class);
    target.mTvAllCountLab = Utils.findRequiredViewAsType(source, R.id.tv_all_count_lab, "field 'mTvAllCountLab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_count, "field 'mLlAllCount' and method 'onViewClicked'");
    target.mLlAllCount = Utils.castView(view, R.id.ll_all_count, "field 'mLlAllCount'", LinearLayout.class);
    viewLlAllCount = view;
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
    OrderAllActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field on the activity so its views are no longer reachable through it after
    // unbinding.
    target.mIvToback = null;
    target.mTvTitle = null;
    target.mTabTitleNum1 = null;
    target.mTabTitle1 = null;
    target.mLlTopOne = null;
    target.mTabTitleNum2 = null;
    target.mTabTitle2 = null;
    target.mLlTopTwo = null;
    target.mTabTitleNum3 = null;
    target.mTabTitle3 = null;
    target.mLlTopThree = null;
    target.mTabTitleNum4 = null;
    target.mTabTitle4 = null;
    target.mLlTopFour = null;
    target.mRecyclerView = null;
    target.mTvNewestNumber = null;
    target.mTvNewestLab = null;
    target.mLlNewestOrder = null;
    target.mTvAllCountNumber = null;
    target.mTvAllCountLab = null;
    target.mLlAllCount = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // unbound activity.
    viewIvToback.setOnClickListener(null);
    viewIvToback = null;
    viewLlTopOne.setOnClickListener(null);
    viewLlTopOne = null;
    viewLlTopTwo.setOnClickListener(null);
    viewLlTopTwo = null;
    viewLlTopThree.setOnClickListener(null);
    viewLlTopThree = null;
    viewLlTopFour.setOnClickListener(null);
    viewLlTopFour = null;
    viewLlNewestOrder.setOnClickListener(null);
    viewLlNewestOrder = null;
    viewLlAllCount.setOnClickListener(null);
    viewLlAllCount = null;
  }
}
