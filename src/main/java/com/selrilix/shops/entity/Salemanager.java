/*
 * Serializable, read-only holder of one record with title, content, sendName, sendtime and int id,
 * state and type fields, with getters only.
 */
package com.selrilix.shops.entity;

import java.io.Serializable;

public class Salemanager implements Serializable {
    private String content;
    private int id;
    private String sendName;
    private String sendtime;
    private int state;
    private String title;
    private int type;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendtime() {
        return sendtime;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
