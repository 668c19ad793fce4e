/*
 * Holds a single picture URL that Gson reads from the picUrl key.
 */
package com.selrilix.shops.teashops.entity;

public class PosterImageBean {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
