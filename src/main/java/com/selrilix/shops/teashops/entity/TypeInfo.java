/*
 * Holds a banner list, which reuses HomeBean.BannerListBean from another package, and a list of
 * entries that each carry a name and the integers typeId, superType, contentType and orderFlag.
 */
package com.selrilix.shops.teashops.entity;

import com.selrilix.shops.entity.HomeBean;

import java.util.List;

public class TypeInfo {
    private List<HomeBean.BannerListBean> banners;
    private List<ListBean> list;

    public List<HomeBean.BannerListBean> getBanners() {
        return banners;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * There are no setters, so a key missing from the parsed JSON leaves its int field at 0 and
     * name at null.
     */
    public static class ListBean {
        private int contentType;
        private String name;
        private int orderFlag;
        private int superType;
        private int typeId;

        public int getContentType() {
            return contentType;
        }

        public String getName() {
            return name;
        }

        public int getOrderFlag() {
            return orderFlag;
        }

        public int getSuperType() {
            return superType;
        }

        public int getTypeId() {
            return typeId;
        }
    }
}
