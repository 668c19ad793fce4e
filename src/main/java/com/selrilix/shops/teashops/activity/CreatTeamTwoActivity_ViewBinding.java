/*
 * Links CreatTeamTwoActivity's annotated fields to views in its layout and sends clicks from five
 * of them to onViewClicked. The constructor looks up each view by id and throws with the given
 * description if a required view is missing or of the wrong type. The clickable views are kept in
 * fields so unbind can detach their listeners. unbind clears the activity's view fields and
 * listeners once; a second call throws.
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

public class CreatTeamTwoActivity_ViewBinding implements Unbinder {
  private CreatTeamTwoActivity target;

  private View view2131297251;

  private View view2131297214;

  private View view2131297212;

  private View view2131297213;

  private View view2131298964;

  @UiThread
  public CreatTeamTwoActivity_ViewBinding(CreatTeamTwoActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatTeamTwoActivity_ViewBinding(final CreatTeamTwoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    view2131297251 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one is handled,
    // so a quick double tap on a slot opens one chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the two edit boxes have no click handler, so no reference to them is kept
    // here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'onViewClicked'");
    target.mIvLicense = Utils.castView(view, R.id.iv_license, "field 'mIvLicense'", ImageView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtLegalPerson = Utils.findRequiredViewAsType(source, R.id.et_legal_person, "field 'mEtLegalPerson'", EditText.class);
    target.mEtLegalIdnum = Utils.findRequiredViewAsType(source, R.id.et_legal_idnum, "field 'mEtLegalIdnum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_idcard_front, "field 'mIvIdcardFront' and method 'onViewClicked'");
    target.mIvIdcardFront = Utils.castView(view, R.id.iv_idcard_front, "field 'mIvIdcardFront'", ImageView.class);
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_reverse, "field 'mIvIdcardReverse' and method 'onViewClicked'");
    target.mIvIdcardReverse = Utils.castView(view, R.id.iv_idcard_reverse, "field 'mIvIdcardReverse'", ImageView.class);
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_btn, "field 'mTvSubmitBtn' and method 'onViewClicked'");
    target.mTvSubmitBtn = Utils.castView(view, R.id.tv_submit_btn, "field 'mTvSubmitBtn'", TextView.class);
    view2131298964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatTeamTwoActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToback = null;
    target.mTvTitle = null;
    target.mIvLicense = null;
    target.mEtLegalPerson = null;
    target.mEtLegalIdnum = null;
    target.mIvIdcardFront = null;
    target.mIvIdcardReverse = null;
    target.mTvSubmitBtn = null;

    // Listeners are removed through the kept references, since the activity's fields have already
    // been nulled above.
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131298964.setOnClickListener(null);
    view2131298964 = null;
  }
}
