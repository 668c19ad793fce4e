/*
 * Read-only holder of option lists: capacity, industry and occupation as lists of strings, and
 * userGroup as a list of VipGroupInfo.
 */
package com.selrilix.shops.entity;

import java.util.List;

public class UserBasicInfo {
    private List<String> capacity;
    private List<String> industry;
    private List<String> occupation;
    private List<VipGroupInfo> userGroup;

    public List<String> getCapacity() {
        return capacity;
    }

    public List<String> getIndustry() {
        return industry;
    }

    public List<String> getOccupation() {
        return occupation;
    }

    public List<VipGroupInfo> getUserGroup() {
        return userGroup;
    }
}
