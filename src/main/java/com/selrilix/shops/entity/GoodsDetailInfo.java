/*
 * Full product detail held as one Serializable object, so it can be passed whole in an Intent
 * extra or Bundle. All 47 fields have getters and 22 also have setters, so callers can adjust
 * names, origin, shipping place, packaging, pictures and descriptive text but not prices, stock,
 * id, share link or the tea flags. No checks or conversions happen here: each getter returns
 * exactly what is stored.
 */
package com.selrilix.shops.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailInfo implements Serializable {
    private String artNum;
    private String batchNum;
    private String brand;
    private String capacity;
    private double commissionAmount;
    private String content;
    /**
     * Dates such as expiryTime and productionTime are raw strings; nothing here parses or
     * validates them.
     */
    private String expiryTime;
    private String fabricationProcess;
    private String factoryAddress;
    private String factoryPhone;
    private String firingMode;
    /**
     * id has no setter, so an object keeps the id it was filled with.
     */
    private int id;
    private String ingredients;
    private double initCPrice;
    private String level;
    /**
     * Int limit defaulting to 0 when absent; it has a setter, and nothing here checks it against
     * quantity.
     */
    private int limitCount;
    private String material;
    private String moldingMethod;
    private String name;
    private String packagingSize;
    private String packagingType;
    private String packingList;
    private String pcNum;
    /**
     * pic and picList are independent: setPic changes only the single string, and picList has no
     * setter, so it stays as first filled or null.
     */
    private String pic;
    private List<String> picList;
    /**
     * The money values commissionAmount, initCPrice, price and salePrice are stored side by side;
     * nothing here derives one from another, so with price 100.0 and salePrice 80.0 a difference
     * of 20.0 has to be computed by the caller.
     */
    private double price;
    private String producingArea;
    private String productionTime;
    private String psNum;
    /**
     * quantity and quantityUnit are separate; nothing here joins them for display or checks that
     * quantity is non-negative.
     */
    private int quantity;
    private String quantityUnit;
    private String region;
    private double salePrice;
    private String saveMethod;
    /**
     * Shipping place is split into province, city and area, each with its own setter; updating one
     * leaves the other two unchanged.
     */
    private String sendArea;
    private String sendCity;
    private String sendProvince;
    private String shape;
    /**
     * Read-only share link, null if never assigned.
     */
    private String shareUrl;
    private String spec;
    private String textures;
    /**
     * thumbnail and thumbnailStr are separate values; setThumbnail does not touch thumbnailStr,
     * which has no setter.
     */
    private String thumbnail;
    private String thumbnailStr;
    private String totalWeight;
    private String wt;
    /**
     * teaLeaf and teaSet are independent flags with no setters, both false by default; nothing
     * here stops both being true or both false.
     */
    private boolean teaLeaf;
    private boolean teaSet;

    public String getArtNum() {
        return artNum;
    }

    /**
     * Setters assign the argument as given, with no trimming or null check; passing null clears
     * the value.
     */
    public void setArtNum(String artNum) {
        this.artNum = artNum;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCapacity() {
        return capacity;
    }

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public String getContent() {
        return content;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public String getFabricationProcess() {
        return fabricationProcess;
    }

    public void setFabricationProcess(String fabricationProcess) {
        this.fabricationProcess = fabricationProcess;
    }

    public String getFactoryAddress() {
        return factoryAddress;
    }

    public String getFactoryPhone() {
        return factoryPhone;
    }

    public String getFiringMode() {
        return firingMode;
    }

    public int getId() {
        return id;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public double getInitCPrice() {
        return initCPrice;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getLimitCount() {
        return limitCount;
    }

    /**
     * Takes any int, including negative values; no bound is enforced here.
     */
    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public String getMaterial() {
        return material;
    }

    public String getMoldingMethod() {
        return moldingMethod;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackagingSize() {
        return packagingSize;
    }

    public void setPackagingSize(String packagingSize) {
        this.packagingSize = packagingSize;
    }

    public String getPackagingType() {
        return packagingType;
    }

    public void setPackagingType(String packagingType) {
        this.packagingType = packagingType;
    }

    public String getPackingList() {
        return packingList;
    }

    public String getPcNum() {
        return pcNum;
    }

    public void setPcNum(String pcNum) {
        this.pcNum = pcNum;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<String> getPicList() {
        return picList;
    }

    public double getPrice() {
        return price;
    }

    public String getProducingArea() {
        return producingArea;
    }

    public void setProducingArea(String producingArea) {
        this.producingArea = producingArea;
    }

    public String getProductionTime() {
        return productionTime;
    }

    public String getPsNum() {
        return psNum;
    }

    public void setPsNum(String psNum) {
        this.psNum = psNum;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public String getRegion() {
        return region;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public String getSaveMethod() {
        return saveMethod;
    }

    public void setSaveMethod(String saveMethod) {
        this.saveMethod = saveMethod;
    }

    public String getSendArea() {
        return sendArea;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public String getSendCity() {
        return sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSpec() {
        return spec;
    }

    public String getTextures() {
        return textures;
    }

    public void setTextures(String textures) {
        this.textures = textures;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnailStr() {
        return thumbnailStr;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public String getWt() {
        return wt;
    }

    public void setWt(String wt) {
        this.wt = wt;
    }

    public boolean isTeaLeaf() {
        return teaLeaf;
    }

    public boolean isTeaSet() {
        return teaSet;
    }
}
