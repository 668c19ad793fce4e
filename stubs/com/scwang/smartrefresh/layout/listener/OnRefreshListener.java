// Stand-in for SmartRefreshLayout's OnRefreshListener: a small working replacement written for this app; not the library's code.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when a refresh starts (a pull down or autoRefresh). */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
