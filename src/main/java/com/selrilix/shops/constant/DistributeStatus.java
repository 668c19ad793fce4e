/*
 * Pairs each distributor status with an integer code and a display name, and offers static lookups
 * that scan values() and match on code. No lookup throws on null; each returns a fallback instead:
 * false, -1 or an empty string. Since the two codes differ, each constant matches only itself.
 */
package com.selrilix.shops.constant;

/**
 * 分销商状态
 */
public enum DistributeStatus {
    /**待审核0 正常1*/
    CHECK_PENDING(0,"待审核"),
    NORMAL(1,"正常");

    /**编码*/
    private Integer code;
    /**名称*/
    private String name;

    DistributeStatus(Integer code,String name) {
        this.code = code;
        this.name = name;
    }

   /**
     * 通过枚举查询是否存在
     * @param status 枚举类型
     * @return 是否存在
     */
    public static boolean contains(DistributeStatus status) {
        if (status == null) {
            return false;
        }

        for (DistributeStatus distributeStatus : DistributeStatus.values()) {
            // Compares boxed codes with equals rather than ==, so a match depends on the value,
            // not on Integer identity.
            if (distributeStatus.code.equals(status.code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过枚举查询code,若不存在,返回-1
     * @param status 枚举类型
     * @return 类型码
     */
    public static Integer getCode(DistributeStatus status) {
        // For a non-null argument the loop always finds the constant itself, so -1 comes back only
        // for null.
        Integer code = -1;
        if (status == null) {
            return code;
        }

        for (DistributeStatus state : DistributeStatus.values()) {
            if (state.code.equals(status.code)) {
                return state.code;
            }
        }
        return code;
    }

    /**
     * 通过枚举查询name
     * @param status 状态
     * @return 状态名称
     */
    public static String getName(DistributeStatus status) {
        String code = "";
        if (status == null) {
            return code;
        }

        for (DistributeStatus state : DistributeStatus.values()) {
            if (state.code.equals(status.code)) {
                return state.name;
            }
        }
        return code;
    }

    /**
     * 通过编码查询name
     * @param status 状态编码
     * @return 状态名称
     */
    public static String getName(Integer status) {
        String code = "";
        if (status == null) {
            return code;
        }

        // Integer.equals matches only an Integer of equal value, so getName(1) gives "正常" and
        // getName(7) gives "".
        for (DistributeStatus state : DistributeStatus.values()) {
            if (state.code.equals(status)) {
                return state.name;
            }
        }
        return code;
    }
}
