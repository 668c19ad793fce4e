/*
 * Gson target for a list of roles, where each role is an int id and a name.
 */
package com.selrilix.shops.teashops.entity;

import java.util.List;

public class RoleBean {
    private List<Role> list;

    public List<Role> getList() {
        return list;
    }

    public static class Role {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
