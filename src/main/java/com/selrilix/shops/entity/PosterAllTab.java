/*
 * Read-only id and name of one poster tab.
 */
package com.selrilix.shops.entity;

public class PosterAllTab {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
