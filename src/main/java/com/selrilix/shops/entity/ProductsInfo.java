/*
 * Holds one product record as a mutable, serializable bean that several screens fill: merchant
 * details, server product lists and purchase orders each use their own block of fields, marked by
 * the banner comments. Nothing links the blocks, so any field a caller doesn't set keeps its Java
 * default of 0, 0.0, false or null. The same fact is often stored more than once, as in state and
 * stateStr, alertQuantity and alertQuantityStr, or the three cost prices. No setter keeps such
 * fields in step, so a caller that changes one must set the others too. Apart from the
 * constructors and toString, every method only reads or writes a single field.
 */
package com.selrilix.shops.entity;

import java.io.Serializable;

/**
 * Neither equals nor hashCode is overridden, so two objects with the same id or productId are
 * different keys in a HashSet or HashMap and are equal only when they are the same instance.
 */
public class ProductsInfo implements Serializable {
    private String factoryName;//厂家名称
    private String belongsType;//商品属性
    private int merchantId;//商家id
    private String merchantName;//商家名称
    /**
     * productId and id are separate fields, and setting one leaves the other at 0, so code that
     * looks a product up must use whichever of the two was filled.
     */
    private int productId;//商品id
    /**
     * One of five independent stock counts, with merchantQuantity, factoryQuantity, stock and
     * purchaseNumber; no method derives one from another.
     */
    private int quantity;//商品库存
    /**
     * Sales are also kept in sales and merchantSaleCount, each set on its own, so this reads 0
     * when only the others were filled.
     */
    private int saleCount;//销量
    private String productName;//商品名称

    //***************************************商家详情使用字段 开始***************************************
    private int isRecommend;//是否推荐
    private int isHot;//是否热销商品 1热卖
    /**
     * Defaults to 0, the not-recommended code, so a new object reads as not shop-recommended until
     * this is set to 1.
     */
    private int isShopRecommend;//0未推荐 1已推荐
    private String merchantAddTime;//加入商家时间

    //***************************************商家详情使用字段 结束***************************************

    private int id;//id
    private int merchantQuantity;//商户库存
    private String name;//商品名称
    private double price;//厂家电商指导价
    private int factoryQuantity;//厂家库存
    private int stock;//服务器 列表 商品库存
    private int merchantSaleCount;//服务器 列表 商品销量

    /**
     * Stored as a double, but the ten-argument constructor takes it as a float, which changes some
     * values (see that constructor).
     */
    private double salePrice;//   平台价格
    private double initCPrice;//   成本价格
    /**
     * Unlike initCPrice and costPrices, this cost is text, so it must be parsed before any
     * arithmetic.
     */
    private String costPrice;//成本价格
    /**
     * A new object holds 0 here, which is none of the three listed codes, so 0 marks a state that
     * was never set.
     */
    private int state; //商品状态 1待上架  2已上架  3已下架
    private int sales;//销量
    private String thumbnailStr;//图片列表
    private String thumbnail;//图片列表 服务器技术专用

    private int weight;//重量
    /**
     * Text for the same codes as state, never derived from it; after setState(3) this still
     * returns whatever text was set before, or null.
     */
    private String stateStr;//商品状态 1待上架  2已上架  3已下架
    /**
     * A float, unlike the double prices, so it keeps only about seven significant digits;
     * 1234567.89 is stored as 1234567.875.
     */
    private float commissionAmount;
    /**
     * A new object reads 0, which the comment defines as not deleted, so rows that never had this
     * set count as not deleted.
     */
    private int isDel; //是否删除：0-否；1-是
    //******************************************采购订单************************************************
    private int purchaseId; //订单id
    private String createtime;//下单时间
    private String groundtime;//上架时间
    private int goodsCount;//商品数量
    /**
     * Uses the same three codes as state but is a separate field; setOnsale and setState don't
     * affect each other.
     */
    private int onsale;//1待上架2已上架3已下架
    private int alertQuantity;
    private String alertQuantityStr;
    //商品图标
    private String pic;
    //上架状态
    private int upDownState;
    //级别成本列
    private double levelCostPrice;
    //供货价格
    private double costPrices;
    //庫存
    private int purchaseNumber;
    //是否选中
    private boolean isSelected;

    private String shareUrl;
    private String input;
    //产品编号
    private String artNum;

    //******************************************采购订单************************************************

    public String getArtNum() {
        return artNum;
    }

    public void setArtNum(String artNum) {
        this.artNum = artNum;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getAlertQuantity() {
        return alertQuantity;
    }

    public void setAlertQuantity(int alertQuantity) {
        this.alertQuantity = alertQuantity;
    }

    public String getAlertQuantityStr() {
        return alertQuantityStr;
    }

    public void setAlertQuantityStr(String alertQuantityStr) {
        this.alertQuantityStr = alertQuantityStr;
    }

    /**
     * Fills ten fields for a list entry, and every other field keeps its default. salePrice
     * arrives as a float and widens to double, so passing 19.9f stores 19.899999618530273, not
     * 19.9.
     */
    public ProductsInfo(String factoryName, int id, int merchantQuantity, String
            name, double price, int factoryQuantity, float salePrice, int sales, String thumbnailStr, int weight) {
        this.factoryName = factoryName;
        this.id = id;
        this.merchantQuantity = merchantQuantity;
        this.name = name;
        this.price = price;
        this.factoryQuantity = factoryQuantity;
        this.salePrice = salePrice;
        this.sales = sales;
        this.thumbnailStr = thumbnailStr;
        this.weight = weight;
    }

    /**
     * Leaves every field at its default, so numbers start at 0 and strings at null until the
     * setters fill them.
     */
    public ProductsInfo() {
    }

    /**
     * There is no range check, so any int is stored, including values outside 1 to 3.
     */
    public void setOnsale(int onsale) {
        this.onsale = onsale;
    }

    /**
     * 是否上架： 1待上架  2已上架  3已下架
     */
    public int getOnsale() {
        return onsale;
    }

    public float getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(float commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(int purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    /**
     * Reads the same field as getIsSelected(), so setSelected(true) followed by getIsSelected()
     * gives true.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getIsShopRecommend() {
        return isShopRecommend;
    }

    public void setIsShopRecommend(int isShopRecommend) {
        this.isShopRecommend = isShopRecommend;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getMerchantAddTime() {
        return merchantAddTime;
    }

    public void setMerchantAddTime(String merchantAddTime) {
        this.merchantAddTime = merchantAddTime;
    }

    public int getMerchantSaleCount() {
        return merchantSaleCount;
    }

    public void setMerchantSaleCount(int merchantSaleCount) {
        this.merchantSaleCount = merchantSaleCount;
    }

    public int getState() {
        return state;
    }

    /**
     * Stores the code exactly as given, with no check against the 1 to 3 range.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMerchantQuantity() {
        return merchantQuantity;
    }

    public void setMerchantQuantity(int merchantQuantity) {
        this.merchantQuantity = merchantQuantity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getFactoryQuantity() {
        return factoryQuantity;
    }

    public void setFactoryQuantity(int factoryQuantity) {
        this.factoryQuantity = factoryQuantity;
    }

    /**
     * When the ten-argument constructor set this, it returns the widened float, e.g.
     * 19.899999618530273 for 19.9f.
     */
    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getInitCPrice() {
        return initCPrice;
    }

    public void setInitCPrice(double initCPrice) {
        this.initCPrice = initCPrice;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getThumbnailStr() {
        return thumbnailStr;
    }

    public void setThumbnailStr(String thumbnailStr) {
        this.thumbnailStr = thumbnailStr;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * A second reader of the field that isSelected() returns; setIsSelected below writes the same
     * field that setSelected writes.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public int getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    //******************************************采购订单************************************************

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getGroundtime() {
        return groundtime;
    }

    public void setGroundtime(String groundtime) {
        this.groundtime = groundtime;
    }

    public String getCostPrice() {
        return costPrice;
    }

    /**
     * Stores any text as given, including an empty string, with no format check.
     */
    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }


    public int getUpDownState() {
        return upDownState;
    }

    public void setUpDownState(int upDownState) {
        this.upDownState = upDownState;
    }

    public double getLevelCostPrice() {
        return levelCostPrice;
    }

    public void setLevelCostPrice(double levelCostPrice) {
        this.levelCostPrice = levelCostPrice;
    }

    public double getCostPrices() {
        return costPrices;
    }

    /**
     * Separate from levelCostPrice and from the text costPrice; setting it changes neither.
     */
    public void setCostPrices(double costPrices) {
        this.costPrices = costPrices;
    }

    /**
     * Prints all fields, including belongsType, which no accessor in this class exposes. String
     * fields are wrapped in quotes, so a null name prints as name='null'.
     */
    @Override
    public String toString() {
        return "ProductsInfo{" +
                "factoryName='" + factoryName + '\'' +
                ", belongsType='" + belongsType + '\'' +
                ", merchantId=" + merchantId +
                ", merchantName='" + merchantName + '\'' +
                ", productId=" + productId +
                ", quantity=" + quantity +
                ", saleCount=" + saleCount +
                ", productName='" + productName + '\'' +
                ", isRecommend=" + isRecommend +
                ", isHot=" + isHot +
                ", isShopRecommend=" + isShopRecommend +
                ", merchantAddTime='" + merchantAddTime + '\'' +
                ", id=" + id +
                ", merchantQuantity=" + merchantQuantity +
                ", stock=" + stock +
                ", merchantSaleCount=" + merchantSaleCount +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", factoryQuantity=" + factoryQuantity +
                ", purchaseNumber=" + purchaseNumber +
                ", salePrice=" + salePrice +
                ", initCPrice=" + initCPrice +
                ", costPrice='" + costPrice + '\'' +
                ", state=" + state +
                ", sales=" + sales +
                ", thumbnailStr='" + thumbnailStr + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", weight=" + weight +
                ", stateStr='" + stateStr + '\'' +
                ", commissionAmount=" + commissionAmount +
                ", isDel=" + isDel +
                ", purchaseId=" + purchaseId +
                ", createtime='" + createtime + '\'' +
                ", groundtime='" + groundtime + '\'' +
                ", goodsCount=" + goodsCount +
                ", onsale=" + onsale +
                ", alertQuantity=" + alertQuantity +
                ", alertQuantityStr='" + alertQuantityStr + '\'' +
                ", pic='" + pic + '\'' +
                ", upDownState=" + upDownState +
                ", levelCostPrice=" + levelCostPrice +
                ", costPrices=" + costPrices +
                ", isSelected=" + isSelected +
                ", shareUrl='" + shareUrl + '\'' +
                ", input='" + input + '\'' +
                ", artNum='" + artNum + '\'' +
                '}';
    }
}
