/*
 * Holds one goods type (id, name, parentId, pic) as an element of GoodsTypeSecond's thirdTypeList,
 * with getters only.
 */
package com.selrilix.shops.entity;

public class GoodsType {
    private int id;
    private String name;
    private int parentId;
    private String pic;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public String getPic() {
        return pic;
    }
}
