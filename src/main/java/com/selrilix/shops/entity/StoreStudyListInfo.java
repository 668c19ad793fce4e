/*
 * Serializable, read-only holder of one study video's name, desc, coverImg and videoUrl, all
 * strings.
 */
package com.selrilix.shops.entity;

import java.io.Serializable;

public class StoreStudyListInfo implements Serializable {
    private String coverImg;
    private String desc;
    private String name;
    private String videoUrl;

    public String getCoverImg() {
        return coverImg;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
