/*
 * Holds one list of HomeBean.BannerListBean entries behind a plain getter and setter. The list
 * stays null until it is set.
 */
package com.selrilix.shops.teashops.entity;

import com.selrilix.shops.entity.HomeBean;

import java.util.List;

public class BannerBean {

    private List<HomeBean.BannerListBean> list;

    public List<HomeBean.BannerListBean> getList() {
        return list;
    }

    public void setList(List<HomeBean.BannerListBean> list) {
        this.list = list;
    }
}
