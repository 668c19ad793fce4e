/*
 * Pairs a name string with an int field named resounce, both stored and returned unchanged; the
 * int defaults to 0.
 */
package com.selrilix.shops.entity;

public class MenuInfo {
    private String name;
    private int resounce;

    public void setName(String name) {
        this.name = name;
    }

    public void setResounce(int resounce) {
        this.resounce = resounce;
    }

    public String getName() {

        return name;
    }

    public int getResounce() {
        return resounce;
    }
}
