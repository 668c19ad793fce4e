/*
 * Maps four payment methods to codes 1 to 4 and display names, with static lookups that scan
 * values() and match on code; null input gives false, -1 or an empty string.
 */
package com.selrilix.shops.constant;

/**
 * 支付方式类型枚举
 */
public enum UnionPay {
    /**微信支付1 支付宝支付2 全民付3 云闪付4*/
    WECHAT_PAY(1,"微信支付"),
    ALIPAY(2,"支付宝支付"),
    UMS_PAY(3,"全民付"),
    CLOUD_QUICK_PAY(4,"云闪付");

    /**编码*/
    private Integer code;
    /**名称*/
    private String name;

    /**
     * There is no lookup by bare Integer, so turning a numeric code into a name needs the constant
     * first.
     */
    UnionPay(Integer code,String name) {
        this.code = code;
        this.name = name;
    }

   /**
     * 通过枚举查询是否存在
     * @param pay 枚举类型
     * @return 是否存在
     */
    public static boolean contains(UnionPay pay) {
        if (pay == null) {
            return false;
        }

        for (UnionPay payState : UnionPay.values()) {
            if (payState.code.equals(pay.code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过枚举查询code,若不存在,返回-1
     * @param pay 枚举类型
     * @return 类型码
     */
    public static Integer getCode(UnionPay pay) {
        // For any non-null pay the loop returns its own code, e.g. ALIPAY gives 2.
        Integer code = -1;
        if (pay == null) {
            return code;
        }

        for (UnionPay state : UnionPay.values()) {
            if (state.code.equals(pay.code)) {
                return state.code;
            }
        }
        return code;
    }

    /**
     * 通过枚举查询name
     * @param pay 枚举类型
     * @return 状态名称
     */
    public static String getName(UnionPay pay) {
        String name = "";
        if (pay == null) {
            return name;
        }

        // Codes are distinct, so the first match is the argument itself and its name is returned.
        for (UnionPay state : UnionPay.values()) {
            if (state.code.equals(pay.code)) {
                return state.name;
            }
        }
        return name;
    }
}
