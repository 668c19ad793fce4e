/*
 * Node of a type tree holding an id, a name and subVideoType, a list of child StoreStudyType nodes
 * that is null when never filled.
 */
package com.selrilix.shops.entity;

import java.util.List;

public class StoreStudyType {
    private int id;
    private String name;
    private List<StoreStudyType> subVideoType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<StoreStudyType> getSubVideoType() {
        return subVideoType;
    }
}
