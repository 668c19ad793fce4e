/*
 * ButterKnife binder for ShopFragment: the constructor looks up the five views by id in the
 * inflated root and assigns them to the fragment's fields, and unbind sets them to null again.
 * unbind may run only once per binding; a second call throws IllegalStateException.
 */
package com.selrilix.shops.teashops.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.MyGridView;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or the
    // view has a different type.
    target.mRpvViewpager = Utils.findRequiredViewAsType(source, R.id.rpv_viewpager, "field 'mRpvViewpager'", RollPagerView.class);
    target.mGridvCashier = Utils.findRequiredViewAsType(source, R.id.gridv_cashier, "field 'mGridvCashier'", MyGridView.class);
    target.mGvShop = Utils.findRequiredViewAsType(source, R.id.gv_shop, "field 'mGvShop'", MyGridView.class);
    target.mGvStatistics = Utils.findRequiredViewAsType(source, R.id.gv_statistics, "field 'mGvStatistics'", MyGridView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.mRpvViewpager = null;
    target.mGridvCashier = null;
    target.mGvShop = null;
    target.mGvStatistics = null;
    target.mSmartRefreshLayout = null;
  }
}
