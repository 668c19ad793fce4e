/*
 * Gson target for a reply whose list holds entries, each with a creation time, a name, a phone and
 * a principal.
 */
package com.selrilix.shops.teashops.entity;

import java.util.List;

public class InviteFriendBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Stored as a long number, while several other beans keep their creation time as text.
         */
        private long createtime;
        private String name;
        private String phone;
        private String principal;

        public long getCreatetime() {
            return createtime;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrincipal() {
            return principal;
        }
    }
}
