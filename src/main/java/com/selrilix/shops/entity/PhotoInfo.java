/*
 * Read-only pair of a photo's saveName and url.
 */
package com.selrilix.shops.entity;

public class PhotoInfo {
    private String saveName;
    private String url;

    public String getSaveName() {
        return saveName;
    }

    public String getUrl() {
        return url;
    }
}
