/*
 * Connects InvitePosterFragment's four view fields to views found by id in the inflated layout.
 * Clicks on the poster and share views go to onViewClicked through debouncing listeners. The two
 * clickable views are also kept in fields so unbind can detach their listeners. unbind clears the
 * fragment's fields and may run only once per binding.
 */
package com.selrilix.shops.teashops.fragment;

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

public class InvitePosterFragment_ViewBinding implements Unbinder {
  private InvitePosterFragment target;

  private View ivPosterView;

  private View tvShareView;

  @UiThread
  public InvitePosterFragment_ViewBinding(final InvitePosterFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the id is missing from the layout
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_poster, "field 'ivPoster' and method 'onViewClicked'");
    target.ivPoster = Utils.castView(view, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    ivPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llytReward = Utils.findRequiredViewAsType(source, R.id.llyt_reward, "field 'llytReward'", LinearLayout.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitePosterFragment target = this.target;
    // Clearing target first makes any later unbind call fail here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.llytReward = null;
    target.tvReward = null;
    target.tvShare = null;

    // Detaching the listeners drops the anonymous click objects, which hold a reference to the
    // fragment.
    ivPosterView.setOnClickListener(null);
    ivPosterView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
