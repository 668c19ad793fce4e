/*
 * Holds one task with createTime, id, isOpera, name, teaBeansCount and position as plain fields,
 * with no logic.
 */
package com.selrilix.shops.entity;

public class TaskInfo {


    /**
     * createTime : 2018-01-06 17:39:51
     * id : 12
     * isOpera : 2
     * name : 绑定微信
     * teaBeanCount : 100
     */

    private String createTime;
    private int id;
    private int isOpera;
    private String name;
    private int teaBeansCount;
    /**
     * Not in the sample above, and written only through setPosition.
     */
    private int position;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsOpera() {
        return isOpera;
    }

    public void setIsOpera(int isOpera) {
        this.isOpera = isOpera;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTeaBeansCount() {
        return teaBeansCount;
    }

    /**
     * Writes teaBeansCount but lacks the s found in getTeaBeansCount. Callers and any tool
     * matching accessors by name must use this exact name, since there is no setTeaBeansCount.
     */
    public void setTeaBeanCount(int teaBeansCount) {
        this.teaBeansCount = teaBeansCount;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
