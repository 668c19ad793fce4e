/*
 * Immutable pair of a logistics name and code, both fixed by the constructor.
 */
package com.selrilix.shops.entity;

public class LogisticsInfo {
    private String logisticsCode;
    private String logisticsName;

    /**
     * Takes the name first and the code second; both are strings, so swapped arguments still
     * compile and each value lands in the other field.
     */
    public LogisticsInfo(String logisticsName, String logisticsCode) {
        this.logisticsName = logisticsName;
        this.logisticsCode = logisticsCode;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public String getLogisticsName() {
        return logisticsName;
    }
}
