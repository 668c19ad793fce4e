/*
 * Response wrapper: a success flag and a list of image addresses in data.
 */
package com.selrilix.shops.entity;

import java.util.List;

public class DownLoadImageUrls {
    private List<String> data;
    private boolean success;

    public List<String> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
