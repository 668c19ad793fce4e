/*
 * Holds one city name, read through a getter only.
 */
package com.selrilix.shops.entity;

public class CityList {
    private String name;

    public String getName() {
        return name;
    }
}
