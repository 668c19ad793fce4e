/*
 * Read-only holder of a single group name.
 */
package com.selrilix.shops.entity;

public class UserGroupInfo {
    private String name;

    public String getName() {
        return name;
    }
}
