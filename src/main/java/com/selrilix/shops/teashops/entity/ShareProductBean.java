/*
 * Has no setter; Gson fills list by field name, and the list stays null if the key is absent.
 */
package com.selrilix.shops.teashops.entity;

import com.selrilix.shops.entity.ProductsInfo;

import java.util.List;

/**
 * 共享产品列表（getShareMerchantProductList 的 data）
 */
public class ShareProductBean {
    private List<ProductsInfo> list;

    public List<ProductsInfo> getList() {
        return list;
    }
}
