/*
 * Binds FansActivity's view fields and click handlers. The constructor looks up each required view
 * by id in the source view and stores it in the matching activity field. For the back icon, the
 * three sort columns and the two tab containers it also attaches a DebouncingOnClickListener that
 * forwards to the activity's handler. It keeps those six clickable views in its own fields so
 * unbind can remove their listeners after clearing the activity's fields. unbind can succeed only
 * once.
 */
package com.selrilix.shops.teashops.activity;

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
import com.jude.easyrecyclerview.EasyRecyclerView;

public class FansActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private FansActivity target;

  /**
   * One of six clickable views kept only so unbind can remove its listener; the next five fields
   * serve the same purpose.
   */
  private View view2131297251;

  private View view2131297430;

  private View view2131297432;

  private View view2131297431;

  private View view2131297419;

  private View view2131297413;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(final FansActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
    // The back icon is looked up as a plain View first, so one reference can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    view2131297251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls the no-argument onViewClicked, which finishes the activity.
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSortOne = Utils.findRequiredViewAsType(source, R.id.tv_sort_one, "field 'mTvSortOne'", TextView.class);
    target.mIvSortOne = Utils.findRequiredViewAsType(source, R.id.iv_sort_one, "field 'mIvSortOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort_one, "field 'mLlSortOne' and method 'onSortViewClicked'");
    target.mLlSortOne = Utils.castView(view, R.id.ll_sort_one, "field 'mLlSortOne'", LinearLayout.class);
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three sort columns pass the clicked view, so onSortViewClicked can tell them apart
        // by id.
        target.onSortViewClicked(clickedView);
      }
    });
    target.mTvSortTwo = Utils.findRequiredViewAsType(source, R.id.tv_sort_two, "field 'mTvSortTwo'", TextView.class);
    target.mIvSortTwo = Utils.findRequiredViewAsType(source, R.id.iv_sort_two, "field 'mIvSortTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort_two, "field 'mLlSortTwo' and method 'onSortViewClicked'");
    target.mLlSortTwo = Utils.castView(view, R.id.ll_sort_two, "field 'mLlSortTwo'", LinearLayout.class);
    view2131297432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSortViewClicked(clickedView);
      }
    });
    target.mTvSortThree = Utils.findRequiredViewAsType(source, R.id.tv_sort_three, "field 'mTvSortThree'", TextView.class);
    target.mIvSortThree = Utils.findRequiredViewAsType(source, R.id.iv_sort_three, "field 'mIvSortThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort_three, "field 'mLlSortThree' and method 'onSortViewClicked'");
    target.mLlSortThree = Utils.castView(view, R.id.ll_sort_three, "field 'mLlSortThree'", LinearLayout.class);
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSortViewClicked(clickedView);
      }
    });
    target.mTvNewFansNum = Utils.findRequiredViewAsType(source, R.id.tv_new_fans_num, "field 'mTvNewFansNum'", TextView.class);
    target.mTvNewFansLab = Utils.findRequiredViewAsType(source, R.id.tv_new_fans_lab, "field 'mTvNewFansLab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_fans, "field 'mLlNewFans' and method 'onViewClicked'");
    target.mLlNewFans = Utils.castView(view, R.id.ll_new_fans, "field 'mLlNewFans'", LinearLayout.class);
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both tab containers call the one-argument onViewClicked with the clicked view, not the
        // back icon's handler.
        target.onViewClicked(clickedView);
      }
    });
    target.mTvFansAllNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_all_num, "field 'mTvFansAllNum'", TextView.class);
    target.mTvFansAllLab = Utils.findRequiredViewAsType(source, R.id.tv_fans_all_lab, "field 'mTvFansAllLab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans_allnum, "field 'mLlFansAllnum' and method 'onViewClicked'");
    target.mLlFansAllnum = Utils.castView(view, R.id.ll_fans_allnum, "field 'mLlFansAllnum'", LinearLayout.class);
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlSortFull = Utils.findRequiredViewAsType(source, R.id.ll_sort_full, "field 'mLlSortFull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views.
    target.mRecyclerView = null;
    target.mIvToback = null;
    target.mTvTitle = null;
    target.mTvSortOne = null;
    target.mIvSortOne = null;
    target.mLlSortOne = null;
    target.mTvSortTwo = null;
    target.mIvSortTwo = null;
    target.mLlSortTwo = null;
    target.mTvSortThree = null;
    target.mIvSortThree = null;
    target.mLlSortThree = null;
    target.mTvNewFansNum = null;
    target.mTvNewFansLab = null;
    target.mLlNewFans = null;
    target.mTvFansAllNum = null;
    target.mTvFansAllLab = null;
    target.mLlFansAllnum = null;
    target.mLlSortFull = null;

    // Removing the listeners stops these views from calling back into the activity after it has
    // been unbound.
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
  }
}
