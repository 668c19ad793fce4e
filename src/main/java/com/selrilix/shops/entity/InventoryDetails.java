/*
 * Outer class with no fields; it only nests ProductListBean, a read-only row of artNum, name and
 * quantity.
 */
package com.selrilix.shops.entity;

public class InventoryDetails {

    public static class ProductListBean {
        private String artNum;
        private String name;
        /**
         * quantity is a String, so it must be parsed before any arithmetic.
         */
        private String quantity;

        public String getArtNum() {
            return artNum;
        }

        public String getName() {
            return name;
        }

        public String getQuantity() {
            return quantity;
        }
    }
}
