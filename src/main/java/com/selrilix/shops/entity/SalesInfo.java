/*
 * Read-only holder for ten values about a sales account: each field has a getter, and nothing in
 * the class assigns one, so each reads as its Java default (null, 0 or 0.0) until it is set from
 * outside.
 */
package com.selrilix.shops.entity;

public class SalesInfo {
    private String account;
    private String createTime;
    private int id;
    private String name;
    private String percentage;
    /**
     * Held as a double, while percentage is kept as a string.
     */
    private double performanceSum;
    private String phone;
    private String roleName;
    private String sex;
    private int state;

    public String getAccount() {
        return account;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPercentage() {
        return percentage;
    }

    public double getPerformanceSum() {
        return performanceSum;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getState() {
        return state;
    }
}
