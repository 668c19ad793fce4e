/*
 * Holds one content item that SearchDetailActivity parses with Gson from each element of the
 * search reply. The class has only getters, so Gson fills its fields by matching JSON keys to
 * field names, and it never changes after parsing. A row tap reads just url, title and name.
 */
package com.selrilix.shops.teashops.entity;

public class CommonTypeBean {
    private String author;
    private double bookPrice;
    private int collectCount;
    private int commentTimes;
    private String content;
    private int contentType;
    private String coverImg;
    private String desc;
    private int exchangeBean;
    private int forwardTimes;
    private int id;
    /**
     * Used as the page title when title is null or empty.
     */
    private String name;
    private String pic;
    private int playCount;
    private String publisher;
    private int readTimes;
    private int shareTimes;
    private String superTypeName;
    /**
     * Preferred as the page title in WebViewActivity when it is not empty.
     */
    private String title;
    private String type;
    private String typeName;
    /**
     * Loaded in WebViewActivity when the row is tapped.
     */
    private String url;

    public String getAuthor() {
        return author;
    }

    public double getBookPrice() {
        return bookPrice;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getDesc() {
        return desc;
    }

    public int getExchangeBean() {
        return exchangeBean;
    }

    public int getForwardTimes() {
        return forwardTimes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getPublisher() {
        return publisher;
    }

    public int getReadTimes() {
        return readTimes;
    }

    public int getShareTimes() {
        return shareTimes;
    }

    public String getSuperTypeName() {
        return superTypeName;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUrl() {
        return url;
    }
}
