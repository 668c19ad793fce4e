/*
 * Groups products by merchant: list holds one entry per merchant name, and each entry carries its
 * own ProductsInfo list under the key product.
 */
package com.selrilix.shops.teashops.entity;

import com.selrilix.shops.entity.ProductsInfo;

import java.util.List;

public class RepertoryProductBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String merchantName;
        private List<ProductsInfo> product;

        public String getMerchantName() {
            return merchantName;
        }

        public List<ProductsInfo> getProduct() {
            return product;
        }
    }
}
