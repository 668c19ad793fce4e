package com.selrilix.shops.teashops.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of the login screen's tab strip: its title and its selected and unselected icons.
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    /**
     * The icons are drawable resource ids; selected comes before unselected, so swapping them
     * swaps the tab states.
     */
    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    /**
     * Methods of the FlycoTabLayout CustomTabEntity interface, which the tab strip reads.
     */
    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
