/*
 * Read-only article data with text content, two image addresses and a url; it implements
 * Serializable so it can be put whole into an Intent extra or Bundle, and its fields are all
 * strings or an int.
 */
package com.selrilix.shops.entity;

import java.io.Serializable;

public class ArticleInfo implements Serializable {
    private String content;
    private String coverImg;
    private int id;
    private String title;
    private String typeImg;
    private String url;

    public String getContent() {
        return content;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeImg() {
        return typeImg;
    }

    public String getUrl() {
        return url;
    }
}
