/*
 * Butter Knife binding for HoldEventActivity: the constructor looks up each annotated view in the
 * given root, assigns it to the activity's fields and wires the back button to onViewClicked, and
 * unbind reverses this.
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

public class HoldEventActivity_ViewBinding implements Unbinder {
  private HoldEventActivity target;

  private View viewIvToback;

  @UiThread
  public HoldEventActivity_ViewBinding(HoldEventActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HoldEventActivity_ViewBinding(final HoldEventActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view id is missing from the layout or has the wrong type,
    // naming the field in the message.
    target.mRpvViewpager = Utils.findRequiredViewAsType(source, R.id.rpv_viewpager, "field 'mRpvViewpager'", RollPagerView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    viewIvToback = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSlidingTablayout = Utils.findRequiredViewAsType(source, R.id.sliding_tablayout, "field 'mSlidingTablayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoldEventActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRpvViewpager = null;
    target.mViewpager = null;
    target.mIvToback = null;
    target.mTvTitle = null;
    target.mSlidingTablayout = null;

    // Removing the listener drops the click callback's reference to the activity.
    viewIvToback.setOnClickListener(null);
    viewIvToback = null;
  }
}
