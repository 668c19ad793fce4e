/*
 * Read-only comment with its text, an optional reply, the order number it belongs to and images.
 */
package com.selrilix.shops.entity;

import java.util.List;

public class CommentInfo {
    private String content;
    private String createtime;
    private int id;
    private String orderNumber;
    /**
     * A single pic string and a picList are kept apart; nothing here fills one from the other, so
     * a caller must choose which to show.
     */
    private String pic;
    private List<String> picList;
    private String replyContent;
    private String userNickName;

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPic() {
        return pic;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getUserNickName() {
        return userNickName;
    }
}
