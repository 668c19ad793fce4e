/*
 * Serializable, read-only holder of one poster's id, name and picUrl.
 */
package com.selrilix.shops.entity;

import java.io.Serializable;

public class PosterInfo implements Serializable {
    private int id;
    private String name;
    private String picUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
