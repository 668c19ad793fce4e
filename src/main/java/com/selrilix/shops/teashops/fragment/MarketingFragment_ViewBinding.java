/*
 * Looks up MarketingFragment's six view fields by id in the inflated layout and assigns them. No
 * click listeners are set here; the fragment attaches its own grid and refresh listeners. unbind
 * nulls the same six fields and can run only once per binding.
 */
package com.selrilix.shops.teashops.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.MyGridView;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarketingFragment_ViewBinding implements Unbinder {
  private MarketingFragment target;

  @UiThread
  public MarketingFragment_ViewBinding(MarketingFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not of the
    // given type, so the layout must contain all six ids.
    target.mRpvViewpager = Utils.findRequiredViewAsType(source, R.id.rpv_viewpager, "field 'mRpvViewpager'", RollPagerView.class);
    target.mGridvMarket = Utils.findRequiredViewAsType(source, R.id.gridv_market, "field 'mGridvMarket'", MyGridView.class);
    target.mGridvTeacity = Utils.findRequiredViewAsType(source, R.id.gridv_teacity, "field 'mGridvTeacity'", MyGridView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.tvMarketingTitle = Utils.findRequiredViewAsType(source, R.id.tv_marketing_title, "field 'tvMarketingTitle'", TextView.class);
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingFragment target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRpvViewpager = null;
    target.mGridvMarket = null;
    target.mGridvTeacity = null;
    target.mSmartRefreshLayout = null;
    target.tvMarketingTitle = null;
    target.tvShopTitle = null;
  }
}
