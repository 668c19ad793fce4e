/*
 * Connects a TeaSchoolActivity to its layout: the banner pager, content pager, back icon, title
 * text and tab strip are found by id and stored in the activity's fields, and back icon clicks go
 * through a debounced listener to onViewClicked. The binder keeps the activity and the icon view
 * so unbind can clear all five fields and the listener; a second unbind throws.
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

public class TeaSchoolActivity_ViewBinding implements Unbinder {
  private TeaSchoolActivity target;

  private View ivTobackView;

  @UiThread
  public TeaSchoolActivity_ViewBinding(TeaSchoolActivity target) {
    // The decor view is the search root, so the activity's content must already be set for the
    // required views to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeaSchoolActivity_ViewBinding(final TeaSchoolActivity target, View source) {
    this.target = target;

    View view;
    target.mRpvViewpager = Utils.findRequiredViewAsType(source, R.id.rpv_viewpager, "field 'mRpvViewpager'", RollPagerView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    ivTobackView = view;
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
    TeaSchoolActivity target = this.target;
    // Reading and nulling the target first makes a repeated unbind fail at once instead of writing
    // into an activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRpvViewpager = null;
    target.mViewpager = null;
    target.mIvToback = null;
    target.mTvTitle = null;
    target.mSlidingTablayout = null;

    ivTobackView.setOnClickListener(null);
    ivTobackView = null;
  }
}
