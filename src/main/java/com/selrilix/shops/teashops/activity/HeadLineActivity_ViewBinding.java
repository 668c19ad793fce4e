/*
 * Binds HeadLineActivity's carousel, pager, back icon, title and tab strip from a root view, and
 * sends back-icon clicks to the activity's no-argument onViewClicked. Only the back icon gets a
 * listener, so only its view is kept for unbind to detach. unbind nulls all five fields and throws
 * if called a second time.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selrilix.shops.R;
import com.jude.rollviewpager.RollPagerView;

public class HeadLineActivity_ViewBinding implements Unbinder {
  private HeadLineActivity target;

  private View view2131297251;

  @UiThread
  public HeadLineActivity_ViewBinding(HeadLineActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadLineActivity_ViewBinding(final HeadLineActivity target, View source) {
    this.target = target;

    View view;
    target.mRpvViewpager = Utils.findRequiredViewAsType(source, R.id.rpv_viewpager, "field 'mRpvViewpager'", RollPagerView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // Throws if the back icon is missing from the layout, naming both the field and the handler.
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    view2131297251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSlidingTablayout = Utils.findRequiredViewAsType(source, R.id.sliding_tablayout, "field 'mSlidingTablayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRpvViewpager = null;
    target.mViewpager = null;
    target.mIvToback = null;
    target.mTvTitle = null;
    target.mSlidingTablayout = null;

    view2131297251.setOnClickListener(null);
    view2131297251 = null;
  }
}
