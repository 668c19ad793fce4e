/*
 * Holds an image string, optionally with content and title, set only through its two constructors;
 * only image can be read back.
 */
package com.selrilix.shops.entity;

public class Picture {
    private String image;
    private String content;
    private String title;

    public Picture(String image) {
        this.image = image;
    }

    public Picture(String content, String image, String title) {
        this.content = content;
        this.image = image;
        this.title = title;
    }

    public String getImage() {
        return image;
    }
}
