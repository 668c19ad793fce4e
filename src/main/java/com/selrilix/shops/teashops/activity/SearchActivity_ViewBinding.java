/*
 * Binds SearchActivity's views and its two click handlers. The constructor finds the keyword box
 * and both grids by id under the given root and stores them on the target. It wires the back text
 * view to onViewClicked and the delete row to onDeleteClicked. Those two clickable views are kept
 * in view2131299017 and view2131297412 so that unbind can remove their listeners after clearing
 * the fields. unbind may run only once.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.MyGridView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131299017;

  private View view2131297412;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without an explicit root, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'mEtSearchKeyword'", EditText.class);
    // A missing id fails here with the quoted description; the view is then cast to TextView for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_to_back, "field 'mTvToBack' and method 'onViewClicked'");
    target.mTvToBack = Utils.castView(view, R.id.tv_to_back, "field 'mTvToBack'", TextView.class);
    view2131299017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mGvSearch = Utils.findRequiredViewAsType(source, R.id.gv_search, "field 'mGvSearch'", MyGridView.class);
    target.mGvHistory = Utils.findRequiredViewAsType(source, R.id.gv_history, "field 'mGvHistory'", MyGridView.class);
    // The delete row is looked up only to attach its click listener; the activity keeps no field
    // for it.
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onDeleteClicked'");
    view2131297412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call finds target null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearchKeyword = null;
    target.mTvToBack = null;
    target.mGvSearch = null;
    target.mGvHistory = null;

    // Detaching the listeners stops the views from keeping the activity reachable through them.
    view2131299017.setOnClickListener(null);
    view2131299017 = null;
    view2131297412.setOnClickListener(null);
    view2131297412 = null;
  }
}
