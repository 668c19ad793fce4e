/*
 * Wires TeamCreateSubmitActivity to its layout: each of the three views is looked up by id, cast
 * into the activity's field and given a click listener that forwards to onViewClicked. The view
 * references are kept in this object so that unbind can detach the listeners and null every field.
 * Bind must happen once, and unbind must come before the views are dropped; a second unbind
 * throws.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class TeamCreateSubmitActivity_ViewBinding implements Unbinder {
  private TeamCreateSubmitActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131297172;

  private View view2131298743;

  private View view2131296473;

  /**
   * Uses the window's decor view as the root, so lookups search the whole content hierarchy of the
   * activity.
   */
  @UiThread
  public TeamCreateSubmitActivity_ViewBinding(TeamCreateSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view, which must contain every id below or the lookup throws.
   */
  @UiThread
  public TeamCreateSubmitActivity_ViewBinding(final TeamCreateSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only goes into the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297172 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap on delete does
    // not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    view2131298743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same steps for the delete button: find, cast, remember and route clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears the target first so that a second call hits the null check and throws instead of
   * clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamCreateSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvModify = null;
    target.btnDelete = null;

    // Removing the listeners breaks the reference from each view back to the activity.
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131298743.setOnClickListener(null);
    view2131298743 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
  }
}
