/*
 * Holds three nested string lists one, two and three levels deep; area.get(i).get(j) is a list of
 * strings. The getters return the stored lists themselves.
 */
package com.selrilix.shops.model;

import java.util.List;

public class AddressModel {
    private List<List<List<String>>> area;
    private List<List<String>> city;
    private List<String> province;

    public List<List<List<String>>> getArea() {
        return area;
    }

    public List<List<String>> getCity() {
        return city;
    }

    public List<String> getProvince() {
        return province;
    }
}
