/*
 * Holds one info string, readable through a getter only.
 */
package com.selrilix.shops.entity;

public class DoPayBean {
    private String info;

    public String getInfo() {
        return info;
    }
}
