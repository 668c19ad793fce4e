/*
 * Wraps the payload in a data field, so it matches a JSON object that has data as a key. Inside
 * data, the order and user counts sit beside a list of per-entry figures.
 */
package com.selrilix.shops.teashops.entity;

import java.util.List;

public class TeamBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBean.ListBean> list;
        private int merchantOrderCount;
        private int merchantUserCount;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public int getMerchantOrderCount() {
            return merchantOrderCount;
        }

        public int getMerchantUserCount() {
            return merchantUserCount;
        }

        /**
         * One entry of the list: a name and a picture, int order and user counts, and the paid sum
         * as a double.
         */
        public static class ListBean {
            private String name;
            private int orderCount;
            private double payPriceSum;
            private String pic;
            private int userCount;

            public String getName() {
                return name;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public double getPayPriceSum() {
                return payPriceSum;
            }

            public String getPic() {
                return pic;
            }

            public int getUserCount() {
                return userCount;
            }
        }
    }
}
