/*
 * Holds a stock-up order. The receiver's name, phone and address parts are set by the constructor
 * and can be edited, freight can be set, and itemList, orderKey and totalPrice are read-only.
 * Nothing recomputes totalPrice when freight changes.
 */
package com.selrilix.shops.entity;

import java.util.List;

public class StockupOrderInfo {
    private String address;
    private String area;
    private String city;
    private double freight;
    private List<StockupOrderGoodsInfo> itemList;
    private String name;
    private String orderKey;
    private String phone;
    private String province;
    private double totalPrice;

    /**
     * Parameters come in the order address, area, city, name, phone, province, and all are
     * strings, so a swapped pair compiles and each value lands in the wrong field. freight,
     * itemList, orderKey and totalPrice start as 0.0 or null.
     */
    public StockupOrderInfo(String address, String area, String city, String name, String phone, String province) {
        this.address = address;
        this.area = area;
        this.city = city;
        this.name = name;
        this.phone = phone;
        this.province = province;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public List<StockupOrderGoodsInfo> getItemList() {
        return itemList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}
