/*
 * Connects the views of a TeamActivity2 layout to that activity's fields and sends clicks on six
 * of them to its onViewClicked method. The constructor looks up each view under a root view,
 * checks its type and stores it on the target. It also keeps the six clickable views in fields of
 * its own, so that unbind can detach their listeners later. unbind works once: afterwards the
 * target's bound fields are null and those six listeners are removed.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class TeamActivity2_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private TeamActivity2 target;

  /**
   * Kept apart from the target's mIvToback so its listener can still be cleared after unbind has
   * nulled that field; the other five clickable fields serve the same purpose.
   */
  private View clickableIvToback;

  private View clickableLlTabOne;

  private View clickableLlTabTwo;

  private View clickableLlTabThree;

  private View clickableBtnCreateTeam;

  private View clickableBtnJoinTeam;

  @UiThread
  public TeamActivity2_ViewBinding(TeamActivity2 target) {
    // Uses the window's decor view as the search root, so every id below may sit anywhere in the
    // window, but the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamActivity2_ViewBinding(final TeamActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description, which names both the field and the click
    // method, when iv_toback is absent; a layout without it fails here instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    // castView throws with the field description if the view found is not an ImageView.
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    clickableIvToback = view;
    // The debouncing listener drops a repeat click that arrives before it re-arms, so a fast
    // double tap gives one call. All six clickable views share onViewClicked, which must tell them
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the type check in
    // one call and attaches no listener.
    target.mTvTotalPerformance = Utils.findRequiredViewAsType(source, R.id.tv_total_performance, "field 'mTvTotalPerformance'", TextView.class);
    target.mTvTabOneName = Utils.findRequiredViewAsType(source, R.id.tv_tab_one_name, "field 'mTvTabOneName'", TextView.class);
    // The id tv_tab_one_num is stored in mTvTabStaffPerformance; tabs two and three pair their
    // numbered ids with differently named fields in the same way.
    target.mTvTabStaffPerformance = Utils.findRequiredViewAsType(source, R.id.tv_tab_one_num, "field 'mTvTabStaffPerformance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_one, "field 'mLlTabOne' and method 'onViewClicked'");
    target.mLlTabOne = Utils.castView(view, R.id.ll_tab_one, "field 'mLlTabOne'", LinearLayout.class);
    clickableLlTabOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTabTwoName = Utils.findRequiredViewAsType(source, R.id.tv_tab_two_name, "field 'mTvTabTwoName'", TextView.class);
    target.mTvTabFriendsPerformance = Utils.findRequiredViewAsType(source, R.id.tv_tab_two_num, "field 'mTvTabFriendsPerformance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_two, "field 'mLlTabTwo' and method 'onViewClicked'");
    target.mLlTabTwo = Utils.castView(view, R.id.ll_tab_two, "field 'mLlTabTwo'", LinearLayout.class);
    clickableLlTabTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTabThreeName = Utils.findRequiredViewAsType(source, R.id.tv_tab_three_name, "field 'mTvTabThreeName'", TextView.class);
    target.mTvTabFraternityPerformance = Utils.findRequiredViewAsType(source, R.id.tv_tab_three_num, "field 'mTvTabFraternityPerformance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_three, "field 'mLlTabThree' and method 'onViewClicked'");
    target.mLlTabThree = Utils.castView(view, R.id.ll_tab_three, "field 'mLlTabThree'", LinearLayout.class);
    clickableLlTabThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvNewAddFansCount = Utils.findRequiredViewAsType(source, R.id.tv_new_add_fans_count, "field 'mTvNewAddFansCount'", TextView.class);
    target.mTvNewAddOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_new_add_order_count, "field 'mTvNewAddOrderCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mTvAddBtn = Utils.findRequiredViewAsType(source, R.id.tv_add_btn, "field 'mTvAddBtn'", TextView.class);
    target.mRlytNoTeamHint = Utils.findRequiredViewAsType(source, R.id.rlyt_no_team_hint, "field 'mRlytNoTeamHint'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_create_team, "field 'mBtnCreateTeam' and method 'onViewClicked'");
    target.mBtnCreateTeam = Utils.castView(view, R.id.btn_create_team, "field 'mBtnCreateTeam'", Button.class);
    clickableBtnCreateTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join_team, "field 'mBtnJoinTeam' and method 'onViewClicked'");
    target.mBtnJoinTeam = Utils.castView(view, R.id.btn_join_team, "field 'mBtnJoinTeam'", Button.class);
    clickableBtnJoinTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamActivity2 target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the check above catches every later call even if the rest
    // of this method fails.
    this.target = null;

    // Once these are null, any later use of the fields by the activity fails at once with a
    // NullPointerException.
    target.mIvToback = null;
    target.mTvTotalPerformance = null;
    target.mTvTabOneName = null;
    target.mTvTabStaffPerformance = null;
    target.mLlTabOne = null;
    target.mTvTabTwoName = null;
    target.mTvTabFriendsPerformance = null;
    target.mLlTabTwo = null;
    target.mTvTabThreeName = null;
    target.mTvTabFraternityPerformance = null;
    target.mLlTabThree = null;
    target.mTvNewAddFansCount = null;
    target.mTvNewAddOrderCount = null;
    target.mRecyclerView = null;
    target.mTvAddBtn = null;
    target.mRlytNoTeamHint = null;
    target.mBtnCreateTeam = null;
    target.mBtnJoinTeam = null;

    // Removing the listener drops the anonymous class that captured the activity, so the view no
    // longer references it. The stored view reference is then released.
    clickableIvToback.setOnClickListener(null);
    clickableIvToback = null;
    clickableLlTabOne.setOnClickListener(null);
    clickableLlTabOne = null;
    clickableLlTabTwo.setOnClickListener(null);
    clickableLlTabTwo = null;
    clickableLlTabThree.setOnClickListener(null);
    clickableLlTabThree = null;
    clickableBtnCreateTeam.setOnClickListener(null);
    clickableBtnCreateTeam = null;
    clickableBtnJoinTeam.setOnClickListener(null);
    clickableBtnJoinTeam = null;
  }
}
