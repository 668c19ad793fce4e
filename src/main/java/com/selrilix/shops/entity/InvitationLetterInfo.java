/*
 * Read-only holder for one invitation letter: cover image URL, creation time, details URL, name
 * and an int registrationNumber.
 */
package com.selrilix.shops.entity;

public class InvitationLetterInfo {
    private String coverImgUrl;
    private String createtime;
    private String detailsUrl;
    private String name;
    private int registrationNumber;

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public String getName() {
        return name;
    }

    public int getRegistrationNumber() {
        return registrationNumber;
    }
}
