/*
 * Serializable, read-only holder of a detailsUrl string and a state string.
 */
package com.selrilix.shops.entity;

import java.io.Serializable;

public class LuckDraw implements Serializable {
    private String detailsUrl;
    private String state;

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public String getState() {
        return state;
    }
}
