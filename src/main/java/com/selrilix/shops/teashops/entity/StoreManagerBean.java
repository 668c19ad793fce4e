/*
 * Pairs an int id with a name, and the two values can only be set through the constructor.
 */
package com.selrilix.shops.teashops.entity;

public class StoreManagerBean {
    private int id;
    private String name;

    public StoreManagerBean(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
