/*
 * Binds TeamJoin1Activity's views: the back arrow and the confirm button each get a field and a
 * debounced click listener forwarding to onViewClicked, while the title and phone field are plain
 * typed lookups. The two clickable views are remembered so unbind can remove their listeners after
 * nulling the four fields. A second unbind throws.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class TeamJoin1Activity_ViewBinding implements Unbinder {
  private TeamJoin1Activity target;

  private View view2131297251;

  private View view2131298514;

  /**
   * Uses the activity's decor view as the root for every lookup.
   */
  @UiThread
  public TeamJoin1Activity_ViewBinding(TeamJoin1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamJoin1Activity_ViewBinding(final TeamJoin1Activity target, View source) {
    this.target = target;

    View view;
    // A missing iv_toback id throws, with this description in the message.
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    view2131297251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title and phone field take no clicks, so they are only found and cast.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_affirm_btn, "field 'mTvAffirmBtn' and method 'onViewClicked'");
    target.mTvAffirmBtn = Utils.castView(view, R.id.tv_affirm_btn, "field 'mTvAffirmBtn'", TextView.class);
    view2131298514 = view;
    // Debounced, so a quick double tap on confirm sends one authentication request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clearing target first makes a repeated unbind detectable and throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamJoin1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToback = null;
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mTvAffirmBtn = null;

    // Both stored views lose their listeners so they no longer point at the activity.
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131298514.setOnClickListener(null);
    view2131298514 = null;
  }
}
