/*
 * Connects ArrearageOrderActivity's four BindView fields to views looked up under a root view, and
 * routes clicks on the back area and the pay button to onViewClicked and onPayClicked. The
 * single-argument constructor uses the window's decor view as that root. A required lookup throws
 * when its id is absent from the layout. unbind nulls the fields and detaches both listeners, and
 * it works only once.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ArrearageOrderActivity_ViewBinding implements Unbinder {
  private ArrearageOrderActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View llBackeView;

  private View tvGotoPayBtnView;

  @UiThread
  public ArrearageOrderActivity_ViewBinding(ArrearageOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArrearageOrderActivity_ViewBinding(final ArrearageOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the exception message
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_backe, "field 'mLlBacke' and method 'onViewClicked'");
    target.mLlBacke = Utils.castView(view, R.id.ll_backe, "field 'mLlBacke'", LinearLayout.class);
    llBackeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'mTvTotalTitle'", TextView.class);
    target.mPlvCommon = Utils.findRequiredViewAsType(source, R.id.plv_common, "field 'mPlvCommon'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_pay_btn, "field 'mTvGotoPayBtn' and method 'onPayClicked'");
    target.mTvGotoPayBtn = Utils.castView(view, R.id.tv_goto_pay_btn, "field 'mTvGotoPayBtn'", TextView.class);
    tvGotoPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrearageOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are released, so a second unbind hits the null check
    // above and throws.
    this.target = null;

    target.mLlBacke = null;
    target.mTvTotalTitle = null;
    target.mPlvCommon = null;
    target.mTvGotoPayBtn = null;

    llBackeView.setOnClickListener(null);
    llBackeView = null;
    tvGotoPayBtnView.setOnClickListener(null);
    tvGotoPayBtnView = null;
  }
}
