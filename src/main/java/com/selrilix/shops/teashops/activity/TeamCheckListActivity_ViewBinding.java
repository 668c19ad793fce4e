/*
 * Looks up the back icon, the title and the recycler of TeamCheckListActivity under a root view
 * and assigns them to its fields, sending back-icon clicks to onViewClicked through a debouncing
 * listener. unbind clears those fields and the listener, and it throws if called a second time.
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
import com.jude.easyrecyclerview.EasyRecyclerView;

public class TeamCheckListActivity_ViewBinding implements Unbinder {
  private TeamCheckListActivity target;

  private View ivTobackClickView;

  @UiThread
  public TeamCheckListActivity_ViewBinding(TeamCheckListActivity target) {
    // Searches from the window's decor view, so the ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamCheckListActivity_ViewBinding(final TeamCheckListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'ivToback' and method 'onViewClicked'");
    target.ivToback = Utils.castView(view, R.id.iv_toback, "field 'ivToback'", ImageView.class);
    ivTobackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType throws when the id is absent or the view is not an EasyRecyclerView,
    // so the field is never left null or mistyped.
    target.rvAchList = Utils.findRequiredViewAsType(source, R.id.rv_ach_list, "field 'rvAchList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamCheckListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToback = null;
    target.tvTitle = null;
    target.rvAchList = null;

    // Removes the listener so the back icon stops calling into the released activity.
    ivTobackClickView.setOnClickListener(null);
    ivTobackClickView = null;
  }
}
