// Stand-in for SmartRefreshLayout's RefreshLayout: a small working replacement written for this app; not the library's code.
package com.scwang.smartrefresh.layout.api;

/** A refresh layout as its listener sees it. */
public interface RefreshLayout {
    /** Ends the refresh under way. */
    void finishRefresh();
}
