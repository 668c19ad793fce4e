/*
 * Read-only, Serializable profile of a business: address text, contact text, a status display
 * string and two picture lists.
 */
package com.selrilix.shops.entity;

import java.io.Serializable;
import java.util.List;

public class BusinessInfo implements Serializable {
    /**
     * Address text is split over address, province, city and area; nothing here joins them, so a
     * full line is built by the caller.
     */
    private String address;
    private String area;
    private String city;
    private String createtime;
    private String manager;
    private String name;
    private String oftenPhone;
    private String ofter;
    /**
     * Both picture lists hold strings and are null if never assigned.
     */
    private List<String> openPicList;
    private List<String> picList;
    private String province;
    private String stateStr;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getManager() {
        return manager;
    }

    public String getName() {
        return name;
    }

    public String getOftenPhone() {
        return oftenPhone;
    }

    public String getOfter() {
        return ofter;
    }

    public List<String> getOpenPicList() {
        return openPicList;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getProvince() {
        return province;
    }

    public String getStateStr() {
        return stateStr;
    }
}
