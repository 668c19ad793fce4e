/*
 * Plain holder for one group's id, name and member count, plus a selected flag that list screens
 * can toggle independently of the group data.
 */
package com.selrilix.shops.entity;

public class VipGroupInfo {
    private int id;
    private String name;
    private int userCount;
    private boolean selected;

    public VipGroupInfo(int id, String name, int userCount) {
        this.id = id;
        this.name = name;
        this.userCount = userCount;
    }

    /**
     * Name-only groups keep id and userCount at 0 until setUserCount is called.
     */
    public VipGroupInfo(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
