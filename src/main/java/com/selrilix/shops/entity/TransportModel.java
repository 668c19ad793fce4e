/*
 * Holds a freight template and its per-province rule items as a serializable tree. The template
 * carries default start and per-unit counts and charges, and fsiList holds items with their own
 * counts and charges. Each item lists its provinces twice: as full ifpList entries and as bare ids
 * in pList. The classes only store values, and no method here computes a charge. Each nested class
 * is static and Serializable, so Java serialization can write the whole tree as long as the list
 * objects are serializable too.
 */
package com.selrilix.shops.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No equals or hashCode is overridden, so two templates with the same id are still distinct in
 * sets and maps.
 */
public class TransportModel implements Serializable {
    /**
     * createTime : 2018-01-25 13:35:07
     * defaultEveryCount : 1
     * defaultEveryFreight : 1
     * defaultStartCount : 1
     * defaultStartFreight : 1
     * freeDelivery : 1
     * id : 9
     * name : 1
     * sourceId : 17
     * sourceIdType 发货地类型 0-供应商；1-商家
     */
    private String createTime;
    private int defaultEveryCount;
    private double defaultEveryFreight;
    private int defaultStartCount;
    private double defaultStartFreight;
    /**
     * Stored as a double like the freight amounts; this class neither checks nor uses it.
     */
    private double freeDelivery;
    private int id;
    private String name;
    private int sourceId;
    /**
     * Per the note above, 0 means the source is a supplier and 1 a merchant; a new object defaults
     * to 0, the supplier case.
     */
    private int sourceIdType;
    /**
     * Null until setFsiList is called, so readers must check it before iterating. The list is kept
     * by reference, not copied.
     */
    private List<FsiListBean> fsiList;
    /**
     * Selection flag reachable only through getIsSelected and setIsSelected; it starts false.
     */
    private boolean isSelected;

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDefaultEveryCount() {
        return defaultEveryCount;
    }

    public void setDefaultEveryCount(int defaultEveryCount) {
        this.defaultEveryCount = defaultEveryCount;
    }

    public double getDefaultEveryFreight() {
        return defaultEveryFreight;
    }

    public void setDefaultEveryFreight(double defaultEveryFreight) {
        this.defaultEveryFreight = defaultEveryFreight;
    }

    public int getDefaultStartCount() {
        return defaultStartCount;
    }

    public void setDefaultStartCount(int defaultStartCount) {
        this.defaultStartCount = defaultStartCount;
    }

    public double getDefaultStartFreight() {
        return defaultStartFreight;
    }

    public void setDefaultStartFreight(double defaultStartFreight) {
        this.defaultStartFreight = defaultStartFreight;
    }

    public double getFreeDelivery() {
        return freeDelivery;
    }

    public void setFreeDelivery(double freeDelivery) {
        this.freeDelivery = freeDelivery;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getSourceIdType() {
        return sourceIdType;
    }

    public void setSourceIdType(int sourceIdType) {
        this.sourceIdType = sourceIdType;
    }

    public List<FsiListBean> getFsiList() {
        return fsiList;
    }

    public void setFsiList(List<FsiListBean> fsiList) {
        this.fsiList = fsiList;
    }

    /**
     * One rule item of the template. In the sample values, its freightSpecId equals the template
     * id (9), and its id equals the freightSpecItemId (17) of its ifpList entries.
     */
    public static class FsiListBean implements Serializable {
        /**
         * code : 1
         * everyCount : 1
         * everyFreight : 1
         * freightSpecId : 9
         * id : 17
         * startCount : 1
         * startFreight : 1
         * ifpList : [{"freightSpecId":9,"freightSpecItemId":17,"id":1,"provinceId":110000,"provinceName":"北京"}]
         */
        private String code;
        private int everyCount;
        private double everyFreight;
        private int freightSpecId;
        private int id;
        private int startCount;
        private double startFreight;
        /**
         * Starts null, unlike pList, so getIfpList can return null on a fresh item.
         */
        private List<IfpListBean> ifpList;
        /**
         * Starts as an empty ArrayList, so getpList returns non-null unless setpList(null) is
         * called. It is filled separately from ifpList, and nothing copies between the two.
         */
        private List<pList> pList = new ArrayList<>();

        /**
         * Returns the live list, so adding to it changes this item.
         */
        public List<FsiListBean.pList> getpList() {
            return pList;
        }

        public void setpList(List<FsiListBean.pList> pList) {
            this.pList = pList;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getEveryCount() {
            return everyCount;
        }

        public void setEveryCount(int everyCount) {
            this.everyCount = everyCount;
        }

        public double getEveryFreight() {
            return everyFreight;
        }

        public void setEveryFreight(double everyFreight) {
            this.everyFreight = everyFreight;
        }

        public int getFreightSpecId() {
            return freightSpecId;
        }

        public void setFreightSpecId(int freightSpecId) {
            this.freightSpecId = freightSpecId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStartCount() {
            return startCount;
        }

        public void setStartCount(int startCount) {
            this.startCount = startCount;
        }

        public double getStartFreight() {
            return startFreight;
        }

        public void setStartFreight(double startFreight) {
            this.startFreight = startFreight;
        }

        public List<IfpListBean> getIfpList() {
            return ifpList;
        }

        public void setIfpList(List<IfpListBean> ifpList) {
            this.ifpList = ifpList;
        }

        /**
         * One province entry with its name and both linking ids; being static, it holds no
         * reference to an enclosing FsiListBean.
         */
        public static class IfpListBean implements Serializable {
            /**
             * freightSpecId : 9
             * freightSpecItemId : 17
             * id : 1
             * provinceId : 110000
             * provinceName : 北京
             */

            private int freightSpecId;
            private int freightSpecItemId;
            private int id;
            private int provinceId;
            private String provinceName;

            public int getFreightSpecId() {
                return freightSpecId;
            }

            public void setFreightSpecId(int freightSpecId) {
                this.freightSpecId = freightSpecId;
            }

            public int getFreightSpecItemId() {
                return freightSpecItemId;
            }

            public void setFreightSpecItemId(int freightSpecItemId) {
                this.freightSpecItemId = freightSpecItemId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(int provinceId) {
                this.provinceId = provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }
        }

        /**
         * Holds only a province id, less than IfpListBean holds. It shares its name with the pList
         * field, and Java tells the two apart by context.
         */
        public static class pList implements Serializable {
            private int provinceId;

            /**
             * This is the only constructor and it needs a province id, so new pList() doesn't
             * compile.
             */
            public pList(int provinceId) {
                this.provinceId = provinceId;
            }

            public int getProvinceId() {
                return provinceId;
            }

            /**
             * Changes the id in place; the entry keeps its position in whatever list holds it.
             */
            public void setProvinceId(int provinceId) {
                this.provinceId = provinceId;
            }
        }
    }
}
