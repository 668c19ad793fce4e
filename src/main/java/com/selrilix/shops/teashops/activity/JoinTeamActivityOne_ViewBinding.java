/*
 * Butter Knife binding for JoinTeamActivityOne: the constructor finds the back button, title,
 * phone field and confirm button in the given root and assigns them to the activity. It sends
 * clicks on both buttons to the single onViewClicked method, which tells them apart by id.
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

public class JoinTeamActivityOne_ViewBinding implements Unbinder {
  private JoinTeamActivityOne target;

  private View viewIvToback;

  private View viewTvAffirmBtn;

  @UiThread
  public JoinTeamActivityOne_ViewBinding(JoinTeamActivityOne target) {
    // Binds against the window's decor view, so the content layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinTeamActivityOne_ViewBinding(final JoinTeamActivityOne target, View source) {
    this.target = target;

    View view;
    // The shared view local is reused for each clickable view, and each one is also kept in its
    // own field so unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    viewIvToback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_affirm_btn, "field 'mTvAffirmBtn' and method 'onViewClicked'");
    target.mTvAffirmBtn = Utils.castView(view, R.id.tv_affirm_btn, "field 'mTvAffirmBtn'", TextView.class);
    viewTvAffirmBtn = view;
    // Like the back button, the confirm button gets a debouncing listener, so a quick double tap
    // sends one request.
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
    JoinTeamActivityOne target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToback = null;
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mTvAffirmBtn = null;

    viewIvToback.setOnClickListener(null);
    viewIvToback = null;
    viewTvAffirmBtn.setOnClickListener(null);
    viewTvAffirmBtn = null;
  }
}
