/*
 * Holds one first-level goods type with its GoodsTypeSecond children in secondTypewList, which
 * completes the three-level tree GoosTypeFirst → GoodsTypeSecond → GoodsType. id and name can be
 * both read and written, and pic can only be read. isLeaf, level, parentId and remark can only be
 * written here, since they have no getters.
 */
package com.selrilix.shops.entity;

import java.util.ArrayList;

public class GoosTypeFirst {
    private int id;
    private String name;
    private String pic;
    private ArrayList<GoodsTypeSecond> secondTypewList;
    private int isLeaf;
    private int level;
    private int parentId;
    private String remark;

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

    public String getPic() {
        return pic;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object; the
     * result is null if the list was never set.
     */
    public ArrayList<GoodsTypeSecond> getSecondTypewList() {
        return secondTypewList;
    }

    public void setSecondTypewList(ArrayList<GoodsTypeSecond> secondTypewList) {
        this.secondTypewList = secondTypewList;
    }

    public void setIsLeaf(int isLeaf) {
        this.isLeaf = isLeaf;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
