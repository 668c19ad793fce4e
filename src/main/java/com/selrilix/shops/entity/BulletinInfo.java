/*
 * Read-only notice data: title, content, an int type and merchant id, and a raw createtime string.
 */
package com.selrilix.shops.entity;

public class BulletinInfo {
    private String content;
    private int id;
    private int merchantId;
    private String title;
    private int type;
    private String createtime;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Named getcreatetime in lowercase, unlike getCreatetime in the other classes; callers must
     * use this exact name.
     */
    public String getcreatetime() {
        return createtime;
    }
}
