/*
 * Holds one message: content, title, sendName, sendtime, mtype and id are read-only.
 * messageItemState is the only field that can be changed after the object is filled.
 */
package com.selrilix.shops.entity;

public class MessageInfo {
    private String content;
    private int id;
    private int messageItemState;
    private String mtype;
    private String sendName;
    private String sendtime;
    private String title;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getMessageItemState() {
        return messageItemState;
    }

    /**
     * Accepts any int; this class gives the values no meaning of its own.
     */
    public void setMessageItemState(int messageItemState) {
        this.messageItemState = messageItemState;
    }

    public String getMtype() {
        return mtype;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getTitle() {
        return title;
    }
}
