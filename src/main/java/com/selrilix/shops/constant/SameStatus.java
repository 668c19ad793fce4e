/*
 * Maps two states to integer codes and names and offers static lookups that walk values() and
 * compare codes. It has the same constants, codes, names and lookup rules as DistributeStatus but
 * is a separate type, so values of the two cannot be mixed. Null arguments yield false, -1 or an
 * empty string.
 */
package com.selrilix.shops.constant;

/**
 * 分销商状态
 */
public enum SameStatus {
    /**待审核0 正常1*/
    CHECK_PENDING(0,"待审核"),
    NORMAL(1,"正常");

    /**编码*/
    private Integer code;
    /**名称*/
    private String name;

    SameStatus(Integer code,String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * 通过枚举查询是否存在
     * @param status 枚举类型
     * @return 是否存在
     */
    public static boolean contains(SameStatus status) {
        if (status == null) {
            return false;
        }

        for (SameStatus distributeStatus : SameStatus.values()) {
            // Each constant's code equals only its own, so any non-null argument returns true.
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
    public static Integer getCode(SameStatus status) {
        Integer code = -1;
        if (status == null) {
            return code;
        }

        for (SameStatus state : SameStatus.values()) {
            // Returns the argument's own code; -1 is reached only for null.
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
    public static String getName(SameStatus status) {
        String code = "";
        if (status == null) {
            return code;
        }

        for (SameStatus state : SameStatus.values()) {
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

        for (SameStatus state : SameStatus.values()) {
            // An unknown code such as 2 falls through to the empty string.
            if (state.code.equals(status)) {
                return state.name;
            }
        }
        return code;
    }
}
