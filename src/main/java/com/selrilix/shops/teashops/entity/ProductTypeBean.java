/*
 * Holds three independent lists of CommonTypeBean, one per category level, each null until its
 * setter runs. Nothing here links an entry in one level to its parent in another.
 */
package com.selrilix.shops.teashops.entity;

import java.util.List;

public class ProductTypeBean {
    private List<CommonTypeBean> firstType;
    private List<CommonTypeBean> secondType;
    /**
     * Accessors keep this exact spelling, getThridType and setThridType.
     */
    private List<CommonTypeBean> thridType;

    public List<CommonTypeBean> getFirstType() {
        return firstType;
    }

    public void setFirstType(List<CommonTypeBean> firstType) {
        this.firstType = firstType;
    }

    public List<CommonTypeBean> getSecondType() {
        return secondType;
    }

    public void setSecondType(List<CommonTypeBean> secondType) {
        this.secondType = secondType;
    }

    public List<CommonTypeBean> getThridType() {
        return thridType;
    }

    public void setThridType(List<CommonTypeBean> thridType) {
        this.thridType = thridType;
    }
}
