/*
 * Looks up the back button and title views of a CreateSuccessActivity under a root view and stores
 * them in the activity's fields. Back-button clicks go to the activity's onViewClicked through a
 * debouncing listener, and unbind later clears both fields and that listener.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class CreateSuccessActivity_ViewBinding implements Unbinder {
  private CreateSuccessActivity target;

  private View viewIvToback;

  @UiThread
  public CreateSuccessActivity_ViewBinding(CreateSuccessActivity target) {
    // With no explicit root, the window's decor view is searched, so both ids must exist somewhere
    // in the activity's layout or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSuccessActivity_ViewBinding(final CreateSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    // Kept so unbind can detach the click listener after the activity's field has been nulled.
    viewIvToback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToback = null;
    target.mTvTitle = null;

    viewIvToback.setOnClickListener(null);
    viewIvToback = null;
  }
}
