/*
 * Holds one second-level goods type and its list of third-level GoodsType entries, plus the
 * adapter that shows that list. Only the list and the adapter can be set; the other fields are
 * read-only. GoosTypeFirst keeps objects of this class in its secondTypewList.
 */
package com.selrilix.shops.entity;

import com.selrilix.shops.adapter.GoodsTypeAdapter;

import java.util.ArrayList;

public class GoodsTypeSecond {
    /**
     * The adapter of this type's third-level list on screen; transient, so Gson leaves it out.
     */
    private transient GoodsTypeAdapter adapter;
    private int id;
    private String name;
    private int parentId;
    private String pic;
    private ArrayList<GoodsType> thirdTypeList;

    public GoodsTypeAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(GoodsTypeAdapter adapter) {
        this.adapter = adapter;
    }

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

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object; the
     * result is null if the list was never filled.
     */
    public ArrayList<GoodsType> getThirdTypeList() {
        return thirdTypeList;
    }

    /**
     * Stores the given reference as is; null is accepted and is then returned by getThirdTypeList.
     */
    public void setThirdTypeList(ArrayList<GoodsType> thirdTypeList) {
        this.thirdTypeList = thirdTypeList;
    }
}
