/*
 * Wraps a list of ArrearageBean records, each carrying its own goods lines in oiList. Every value
 * is read-only except selected, the only field with a setter and so the only one callers can
 * change after the object is filled.
 */
package com.selrilix.shops.entity;

import java.util.List;

public class ArrearageInfo {
    /**
     * Null when never assigned, so an empty result and a missing one look different to callers.
     */
    private List<ArrearageBean> list;

    public List<ArrearageBean> getList() {
        return list;
    }

    public static class ArrearageBean {
        private String clientName;
        private String createtime;
        private int id;
        private List<ArrearageBean.OiListBean> oiList;
        private String operator;
        private String orderNumber;
        /**
         * payPrice and totalPrice are independent doubles; nothing here derives one from the other
         * or from oiList, e.g. two lines at 10.0 do not set totalPrice to 20.0.
         */
        private double payPrice;
        private String remark;
        private int score;
        private int state;
        private String takebackTime;
        private double totalPrice;
        private String userNickName;
        /**
         * Defaults to false and changes only through setSelected.
         */
        private boolean selected;

        public String getClientName() {
            return clientName;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getId() {
            return id;
        }

        public List<ArrearageBean.OiListBean> getOiList() {
            return oiList;
        }

        public String getOperator() {
            return operator;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public String getRemark() {
            return remark;
        }

        public int getScore() {
            return score;
        }

        public int getState() {
            return state;
        }

        public String getTakebackTime() {
            return takebackTime;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * One goods line: sale price and quantity are kept apart, so a line total, say 12.5 times
         * 2 giving 25.0, is left to the caller.
         */
        public static class OiListBean {
            private String productName;
            private double productSalePrice;
            private String productThumbnail;
            private int quantity;

            public String getProductName() {
                return productName;
            }

            public double getProductSalePrice() {
                return productSalePrice;
            }

            public String getProductThumbnail() {
                return productThumbnail;
            }

            public int getQuantity() {
                return quantity;
            }
        }
    }
}
