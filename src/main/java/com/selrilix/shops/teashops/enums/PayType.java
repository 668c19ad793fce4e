/*
 * Lists six payment types, each with a numeric code, a key string and a Chinese display name. The
 * two static getName overloads search values() in declaration order and return the first match's
 * name. Both return "" for null input or for a value no constant has.
 */
package com.selrilix.shops.teashops.enums;

public enum PayType {
    WECHAT(0, "WECHAT", "微信"),
    ALIPAY(1,"ALIPAY","支付宝"),
    CASH(2,"CASH","现金支付"),
    CARD(3,"CARD","刷卡"),
    BALANCE(4,"BALANCE","余额"),
    XIAOE(5,"XIOAE","小额E付");
    private Integer code;
    private String key;
    private String name;

    PayType(Integer code, String key, String name) {
        this.code = code;
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Matching is exact and case-sensitive: "ALIPAY" gives 支付宝, while "alipay" or an unknown key
     * gives "".
     */
    public static String getName(String key) {
        String name = "";
        if (key == null) {
            return "";
        }
        for (PayType tp : PayType.values()) {
            if (tp.key.equals(key)) {
                name = tp.name;
                break;
            }
        }
        return name;
    }
    /**
     * Integer.equals compares values, so getName(2) gives 现金支付 and getName(9) gives "".
     */
    public static String getName(Integer code) {
        String name = "";
        if (code ==  null) {
            return "";
        }
        for (PayType tp : PayType.values()) {
            if (tp.code.equals(code)) {
                name = tp.name;
                break;
            }
        }
        return name;
    }
}
