/*
 * Holds a poster type's id and name plus a separate id. postersTypeName and id are writable, and
 * id has no getter.
 */
package com.selrilix.shops.entity;

public class PosterCheckTab {
    private int postersTypeId;
    private String postersTypeName;
    private int id;

    public int getPostersTypeId() {
        return postersTypeId;
    }

    public String getPostersTypeName() {
        return postersTypeName;
    }

    public void setPostersTypeName(String postersTypeName) {
        this.postersTypeName = postersTypeName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
