/*
 * Has no setter; Gson fills list, a list of ProductsInfo, from the JSON key of the same name.
 */
package com.selrilix.shops.teashops.entity;

import com.selrilix.shops.entity.ProductsInfo;

import java.util.List;

public class FactoryProductBean {
    private List<ProductsInfo> list;

    public List<ProductsInfo> getList() {
        return list;
    }
}
