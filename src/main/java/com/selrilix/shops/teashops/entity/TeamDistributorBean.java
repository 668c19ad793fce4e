/*
 * Gson target for a list of distributor entries. DistributorBean is Serializable and holds only
 * Strings and an int, so an entry can travel in an Intent extra.
 */
package com.selrilix.shops.teashops.entity;

import java.io.Serializable;
import java.util.List;

public class TeamDistributorBean {
    private List<DistributorBean> list;

    public List<DistributorBean> getList() {
        return list;
    }

    public static class DistributorBean implements Serializable {
        /**
         * The creation time is kept as text, not as a number.
         */
        private String createtime;
        private int id;
        private String managerPic;
        private String name;
        private String oftenPhone;
        private String phone;
        private String pic;
        private String stateStr;

        public String getCreatetime() {
            return createtime;
        }

        public int getId() {
            return id;
        }

        public String getManagerPic() {
            return managerPic;
        }

        public String getName() {
            return name;
        }

        public String getOftenPhone() {
            return oftenPhone;
        }

        public String getPhone() {
            return phone;
        }

        public String getPic() {
            return pic;
        }

        public String getStateStr() {
            return stateStr;
        }
    }
}
