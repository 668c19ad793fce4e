/*
 * Wires the views of TeamOneActivity's layout into the activity's fields with Butter Knife, and
 * routes clicks on six of them to the activity's single onViewClicked handler. The constructor
 * finds each view under the given root, checks its type and stores it on the target. Clickable
 * views are also kept in this binder's own fields so unbind can detach their listeners. unbind may
 * run only once, and afterwards the target's view fields are null.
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

/**
 * Set from construction until unbind; null marks the binding as already cleared.
 */
public class TeamOneActivity_ViewBinding implements Unbinder {
  private TeamOneActivity target;

  /**
   * Each of these fields keeps the clickable view itself, so unbind can still reach it after the
   * matching fields on the target have been nulled.
   */
  private View viewIvToback;

  private View viewLlTabOne;

  private View viewLlTabTwo;

  private View viewLlTabThree;

  private View viewBtnCreateTeam;

  private View viewBtnJoinTeam;

  @UiThread
  public TeamOneActivity_ViewBinding(TeamOneActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set first or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamOneActivity_ViewBinding(final TeamOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    // castView fails with the same field name if the view found is not an ImageView.
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    viewIvToback = view;
    // The debouncing listener drops repeat clicks that arrive before the current one is handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same handler, which must tell the clicked view apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    target.mTvTotalPerformance = Utils.findRequiredViewAsType(source, R.id.tv_total_performance, "field 'mTvTotalPerformance'", TextView.class);
    target.mTvTabOneName = Utils.findRequiredViewAsType(source, R.id.tv_tab_one_name, "field 'mTvTabOneName'", TextView.class);
    // Ids and field names differ here: tv_tab_one_num fills mTvTabStaffPerformance, and tabs two
    // and three follow the same pattern.
    target.mTvTabStaffPerformance = Utils.findRequiredViewAsType(source, R.id.tv_tab_one_num, "field 'mTvTabStaffPerformance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_one, "field 'mLlTabOne' and method 'onViewClicked'");
    target.mLlTabOne = Utils.castView(view, R.id.ll_tab_one, "field 'mLlTabOne'", LinearLayout.class);
    viewLlTabOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTabTwoName = Utils.findRequiredViewAsType(source, R.id.tv_tab_two_name, "field 'mTvTabTwoName'", TextView.class);
    target.mTvTabFriendsPerformance = Utils.findRequiredViewAsType(source, R.id.tv_tab_two_num, "field 'mTvTabFriendsPerformance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_two, "field 'mLlTabTwo' and method 'onViewClicked'");
    target.mLlTabTwo = Utils.castView(view, R.id.ll_tab_two, "field 'mLlTabTwo'", LinearLayout.class);
    viewLlTabTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTabThreeName = Utils.findRequiredViewAsType(source, R.id.tv_tab_three_name, "field 'mTvTabThreeName'", TextView.class);
    target.mTvTabFraternityPerformance = Utils.findRequiredViewAsType(source, R.id.tv_tab_three_num, "field 'mTvTabFraternityPerformance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_three, "field 'mLlTabThree' and method 'onViewClicked'");
    target.mLlTabThree = Utils.castView(view, R.id.ll_tab_three, "field 'mLlTabThree'", LinearLayout.class);
    viewLlTabThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvNewAddFansCount = Utils.findRequiredViewAsType(source, R.id.tv_new_add_fans_count, "field 'mTvNewAddFansCount'", TextView.class);
    target.mTvNewAddOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_new_add_order_count, "field 'mTvNewAddOrderCount'", TextView.class);
    // The layout must hold an EasyRecyclerView at this id, or the type check throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mTvAddBtn = Utils.findRequiredViewAsType(source, R.id.tv_add_btn, "field 'mTvAddBtn'", TextView.class);
    target.mRlytNoTeamHint = Utils.findRequiredViewAsType(source, R.id.rlyt_no_team_hint, "field 'mRlytNoTeamHint'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_create_team, "field 'mBtnCreateTeam' and method 'onViewClicked'");
    target.mBtnCreateTeam = Utils.castView(view, R.id.btn_create_team, "field 'mBtnCreateTeam'", Button.class);
    viewBtnCreateTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join_team, "field 'mBtnJoinTeam' and method 'onViewClicked'");
    target.mBtnJoinTeam = Utils.castView(view, R.id.btn_join_team, "field 'mBtnJoinTeam'", Button.class);
    viewBtnJoinTeam = view;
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
    TeamOneActivity target = this.target;
    // A second call throws, so callers must release the binding once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the views be collected even if the activity object
    // lives longer.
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

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer reach the activity.
    viewIvToback.setOnClickListener(null);
    viewIvToback = null;
    viewLlTabOne.setOnClickListener(null);
    viewLlTabOne = null;
    viewLlTabTwo.setOnClickListener(null);
    viewLlTabTwo = null;
    viewLlTabThree.setOnClickListener(null);
    viewLlTabThree = null;
    viewBtnCreateTeam.setOnClickListener(null);
    viewBtnCreateTeam = null;
    viewBtnJoinTeam.setOnClickListener(null);
    viewBtnJoinTeam = null;
  }
}
