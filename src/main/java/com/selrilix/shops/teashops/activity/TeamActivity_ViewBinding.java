/*
 * Binds the views of a TeamActivity layout into that activity's fields and sends clicks from
 * thirteen of them to its single onViewClicked method. The thirteen are both header icons, the
 * three tab rows, six add and invite text views, and the create and join buttons. The constructor
 * searches from a root view, checks each view's type, writes the view into the target and keeps
 * the clickable ones in fields of its own. unbind undoes this once: it nulls every bound field on
 * the target, then removes the listener from each stored view.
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

public class TeamActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. Because unbind sets this to null, a second unbind call
   * throws.
   */
  private TeamActivity target;

  /**
   * The thirteen clickable fields hold the views whose listeners this binding owns. They stay set
   * after the target's fields are cleared, which is why unbind can still reach them.
   */
  private View clickableIvBack;

  private View clickableIvApply;

  private View clickableLlTab1;

  private View clickableLlTab2;

  private View clickableLlTab3;

  private View clickableTvAddStaff;

  private View clickableTvAddDistOne;

  private View clickableTvInviteDistOne;

  private View clickableTvInviteSame;

  private View clickableTvAddDistTwo;

  private View clickableTvInviteDistTwo;

  private View clickableBtnCreateTeam;

  private View clickableBtnJoinTeam;

  @UiThread
  public TeamActivity_ViewBinding(TeamActivity target) {
    // The decor view covers the whole window, so the content view must already be set before this
    // constructor searches it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamActivity_ViewBinding(final TeamActivity target, View source) {
    this.target = target;

    View view;
    // A missing iv_back makes findRequiredView throw with this description, which names both the
    // field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws when the view is not an ImageView. Both checks run here, during
    // construction, not at first use.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    clickableIvBack = view;
    // Each view gets its own debouncing listener, so a fast double tap produces one call to
    // onViewClicked. That method tells the thirteen sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_apply, "field 'ivApply' and method 'onViewClicked'");
    target.ivApply = Utils.castView(view, R.id.iv_apply, "field 'ivApply'", ImageView.class);
    clickableIvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views use findRequiredViewAsType, which combines the lookup and the type check
    // and installs no listener.
    target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tvTotalNumber'", TextView.class);
    target.tvTotalAch = Utils.findRequiredViewAsType(source, R.id.tv_total_achievement, "field 'tvTotalAch'", TextView.class);
    target.tvTab1Hint = Utils.findRequiredViewAsType(source, R.id.tv_tab1_hint, "field 'tvTab1Hint'", TextView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    // The click goes to the whole tab row, not only its text views, so a tap anywhere inside
    // ll_tab1 reaches the handler.
    view = Utils.findRequiredView(source, R.id.ll_tab1, "field 'llTab1' and method 'onViewClicked'");
    target.llTab1 = Utils.castView(view, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    clickableLlTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The divider is bound as a plain View with no cast, so any widget type under v_tab1_divider
    // is accepted.
    target.vTab1Divider = Utils.findRequiredView(source, R.id.v_tab1_divider, "field 'vTab1Divider'");
    target.tvTab2Hint = Utils.findRequiredViewAsType(source, R.id.tv_tab2_hint, "field 'tvTab2Hint'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab2, "field 'llTab2' and method 'onViewClicked'");
    target.llTab2 = Utils.castView(view, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    clickableLlTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vTab2Divider = Utils.findRequiredView(source, R.id.v_tab2_divider, "field 'vTab2Divider'");
    target.tvTab3Hint = Utils.findRequiredViewAsType(source, R.id.tv_tab3_hint, "field 'tvTab3Hint'", TextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab3, "field 'llTab3' and method 'onViewClicked'");
    target.llTab3 = Utils.castView(view, R.id.ll_tab3, "field 'llTab3'", LinearLayout.class);
    clickableLlTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNewFansCount = Utils.findRequiredViewAsType(source, R.id.tv_new_fans_count, "field 'tvNewFansCount'", TextView.class);
    target.tvNewOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_new_order_count, "field 'tvNewOrderCount'", TextView.class);
    // From here, six text views act as buttons: each is cast to TextView and also gets the shared
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_add_staff, "field 'tvAddStaff' and method 'onViewClicked'");
    target.tvAddStaff = Utils.castView(view, R.id.tv_add_staff, "field 'tvAddStaff'", TextView.class);
    clickableTvAddStaff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_dist_one, "field 'tvAddDistOne' and method 'onViewClicked'");
    target.tvAddDistOne = Utils.castView(view, R.id.tv_add_dist_one, "field 'tvAddDistOne'", TextView.class);
    clickableTvAddDistOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_dist_one, "field 'tvInviteDistOne' and method 'onViewClicked'");
    target.tvInviteDistOne = Utils.castView(view, R.id.tv_invite_dist_one, "field 'tvInviteDistOne'", TextView.class);
    clickableTvInviteDistOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_same, "field 'tvInviteSame' and method 'onViewClicked'");
    target.tvInviteSame = Utils.castView(view, R.id.tv_invite_same, "field 'tvInviteSame'", TextView.class);
    clickableTvInviteSame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_dist_two, "field 'tvAddDistTwo' and method 'onViewClicked'");
    target.tvAddDistTwo = Utils.castView(view, R.id.tv_add_dist_two, "field 'tvAddDistTwo'", TextView.class);
    clickableTvAddDistTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_dist_two, "field 'tvInviteDistTwo' and method 'onViewClicked'");
    target.tvInviteDistTwo = Utils.castView(view, R.id.tv_invite_dist_two, "field 'tvInviteDistTwo'", TextView.class);
    clickableTvInviteDistTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rvAchList must be an EasyRecyclerView from the imported library; a plain RecyclerView in the
    // layout fails the type check.
    target.rvAchList = Utils.findRequiredViewAsType(source, R.id.rv_ach_list, "field 'rvAchList'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_team, "field 'btnCreateTeam' and method 'onViewClicked'");
    target.btnCreateTeam = Utils.castView(view, R.id.btn_create_team, "field 'btnCreateTeam'", Button.class);
    clickableBtnCreateTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join_team, "field 'btnJoinTeam' and method 'onViewClicked'");
    target.btnJoinTeam = Utils.castView(view, R.id.btn_join_team, "field 'btnJoinTeam'", Button.class);
    clickableBtnJoinTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The no-team hint is bound after the buttons. The order does not matter, because every lookup
    // reads the same finished view hierarchy.
    target.rlytNoTeamHint = Utils.findRequiredViewAsType(source, R.id.rlyt_no_team_hint, "field 'rlytNoTeamHint'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamActivity target = this.target;
    // Bindings are single-use. After the first unbind the target is null, and any further call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the clearing below, while the field is
    // already null.
    this.target = null;

    // All twenty-seven fields set by the constructor are nulled, including the two dividers and
    // the tab layouts, so the activity holds no references to its views after this call.
    target.ivBack = null;
    target.ivApply = null;
    target.tvTotalNumber = null;
    target.tvTotalAch = null;
    target.tvTab1Hint = null;
    target.tvTab1 = null;
    target.llTab1 = null;
    target.vTab1Divider = null;
    target.tvTab2Hint = null;
    target.tvTab2 = null;
    target.llTab2 = null;
    target.vTab2Divider = null;
    target.tvTab3Hint = null;
    target.tvTab3 = null;
    target.llTab3 = null;
    target.tvNewFansCount = null;
    target.tvNewOrderCount = null;
    target.tvAddStaff = null;
    target.tvAddDistOne = null;
    target.tvInviteDistOne = null;
    target.tvInviteSame = null;
    target.tvAddDistTwo = null;
    target.tvInviteDistTwo = null;
    target.rvAchList = null;
    target.btnCreateTeam = null;
    target.btnJoinTeam = null;
    target.rlytNoTeamHint = null;

    // Each clickable view loses its listener before its reference is dropped. Without this, a view
    // that outlives the activity would keep the activity alive through the target captured by its
    // listener.
    clickableIvBack.setOnClickListener(null);
    clickableIvBack = null;
    clickableIvApply.setOnClickListener(null);
    clickableIvApply = null;
    clickableLlTab1.setOnClickListener(null);
    clickableLlTab1 = null;
    clickableLlTab2.setOnClickListener(null);
    clickableLlTab2 = null;
    clickableLlTab3.setOnClickListener(null);
    clickableLlTab3 = null;
    clickableTvAddStaff.setOnClickListener(null);
    clickableTvAddStaff = null;
    clickableTvAddDistOne.setOnClickListener(null);
    clickableTvAddDistOne = null;
    clickableTvInviteDistOne.setOnClickListener(null);
    clickableTvInviteDistOne = null;
    clickableTvInviteSame.setOnClickListener(null);
    clickableTvInviteSame = null;
    clickableTvAddDistTwo.setOnClickListener(null);
    clickableTvAddDistTwo = null;
    clickableTvInviteDistTwo.setOnClickListener(null);
    clickableTvInviteDistTwo = null;
    clickableBtnCreateTeam.setOnClickListener(null);
    clickableBtnCreateTeam = null;
    clickableBtnJoinTeam.setOnClickListener(null);
    clickableBtnJoinTeam = null;
  }
}
