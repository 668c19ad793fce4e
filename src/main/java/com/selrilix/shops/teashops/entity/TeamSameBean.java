/*
 * Gson target for a list of entries. SameBean is Serializable and holds only Strings and ints, so
 * an entry can be passed in an Intent extra.
 */
package com.selrilix.shops.teashops.entity;

import java.io.Serializable;
import java.util.List;

public class TeamSameBean {
    private List<SameBean> list;

    public List<SameBean> getList() {
        return list;
    }

    public static class SameBean implements Serializable {
        private String createTime;
        private int id;
        private String managerPic;
        private int merchantId;
        private String name;
        private String phone;
        /**
         * A raw int status; this class attaches no meaning to its values.
         */
        private int status;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getManagerPic() {
            return managerPic;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getStatus() {
            return status;
        }
    }
}
