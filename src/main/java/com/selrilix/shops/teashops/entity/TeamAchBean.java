/*
 * Gson target with an overall count and fans total at the top level, plus a list of entries that
 * each carry their own totals.
 */
package com.selrilix.shops.teashops.entity;

import java.util.List;

public class TeamAchBean {
    private int count;
    private int fans;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public int getFans() {
        return fans;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String pic;
        private int totalCount;
        private int totalFans;
        /**
         * The price total is a double, while the count and fans totals are ints.
         */
        private double totalPrice;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalFans() {
            return totalFans;
        }

        public double getTotalPrice() {
            return totalPrice;
        }
    }
}
