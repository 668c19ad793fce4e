/*
 * Wraps a list of SalesInfo entries, which is read through getList.
 */
package com.selrilix.shops.entity;

import java.util.List;

/**
 * 业务员列表（getMyEmployeeList 的 data）
 */
public class SaleInfoResult {
    private List<SalesInfo> list;

    public List<SalesInfo> getList() {
        return list;
    }
}
