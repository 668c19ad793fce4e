/*
 * Gson target for a list of entries. ListBean is Serializable and holds only Strings and an int,
 * so an entry can be put in an Intent or a Bundle as a Serializable extra.
 */
package com.selrilix.shops.teashops.entity;

import java.io.Serializable;
import java.util.List;

public class TeamCheckListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * userId is a String here, while id is an int.
     */
    public static class ListBean implements Serializable {
        private String createTime;
        private int id;
        private String joinType;
        private String phone;
        private String pic;
        private String realName;
        private String remark;
        private String userId;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getJoinType() {
            return joinType;
        }

        public String getPhone() {
            return phone;
        }

        public String getPic() {
            return pic;
        }

        public String getRealName() {
            return realName;
        }

        public String getRemark() {
            return remark;
        }

        public String getUserId() {
            return userId;
        }
    }
}
