// Stand-in for FlycoTabLayout's OnTabSelectListener: a small working replacement written for this app; not the library's code.
package com.flyco.tablayout.listener;

/** Told when a tab is tapped: onTabSelect for another tab, onTabReselect for the current one. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
