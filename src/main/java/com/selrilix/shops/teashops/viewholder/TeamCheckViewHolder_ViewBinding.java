/*
 * Assigns the three TextView fields of a TeamCheckViewHolder from views found by id under a root
 * view, and clears them on unbind. A missing or wrongly typed view throws during construction. A
 * second unbind throws because the first one has already nulled the stored target.
 */
package com.selrilix.shops.teashops.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class TeamCheckViewHolder_ViewBinding implements Unbinder {
    private TeamCheckViewHolder target;

    @UiThread
    public TeamCheckViewHolder_ViewBinding(TeamCheckViewHolder target, View source) {
        // Kept for unbind, which reads it and then sets it to null.
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamCheckViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this before clearing the fields makes the check above catch repeated calls.
        this.target = null;

        target.tvName = null;
        target.tvTime = null;
        target.tvTeam = null;
    }
}
