/*
 * Tab entry with an article type id and name; id has only a setter, so nothing in this class reads
 * it back.
 */
package com.selrilix.shops.entity;

public class AriticleCheckTab {
    private int articleTypeId;
    private String articleTypeName;
    private int id;

    public int getArticleTypeId() {
        return articleTypeId;
    }

    public void setArticleTypeId(int articleTypeId) {
        this.articleTypeId = articleTypeId;
    }

    public String getArticleTypeName() {
        return articleTypeName;
    }

    public void setArticleTypeName(String articleTypeName) {
        this.articleTypeName = articleTypeName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
