/*
 * Holds a shop's profile: name, manager, logo and qrCode, phone and oftenPhone, and an address
 * split into province, city, area and address. Only remark can be changed after the object is
 * filled.
 */
package com.selrilix.shops.entity;

public class ShopInfo {
    private String address;
    private String area;
    private String city;
    private String logo;
    private String manager;
    private String name;
    private String oftenPhone;
    private String phone;
    private String province;
    private String qrCode;
    private String remark;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getLogo() {
        return logo;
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

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Accepts null or any text and leaves every other field as it was.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
