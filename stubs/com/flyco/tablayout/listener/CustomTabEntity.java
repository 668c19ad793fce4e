// Stand-in for FlycoTabLayout's CustomTabEntity: a small working replacement written for this app; not the library's code.
package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout: its title and its icons when selected and not (0 for none). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
