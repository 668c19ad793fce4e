/*
 * Read-only, Serializable record with two page urls, start and end dates as raw strings, the
 * doubles price and saleProce, and a product name, thumbnail and count.
 */
package com.selrilix.shops.entity;

import java.io.Serializable;

public class BargainingInfo implements Serializable {
    private String activeDataUrl;
    private String detailedUrl;
    private String endDate;
    private int id;
    /**
     * price and saleProce are stored separately; nothing here compares them, so a caller showing a
     * difference must compute it, e.g. 30.0 minus 25.0 gives 5.0.
     */
    private double price;
    private int productCount;
    private String productName;
    private String productThumbnail;
    private double saleProce;
    private String startDate;

    public String getActiveDataUrl() {
        return activeDataUrl;
    }

    public String getDetailedUrl() {
        return detailedUrl;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public int getProductCount() {
        return productCount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductThumbnail() {
        return productThumbnail;
    }

    public double getSaleProce() {
        return saleProce;
    }

    public String getStartDate() {
        return startDate;
    }
}
