package com.selrilix.shops.constant;

/**
 * Types are compared as strings, so "0" matches but an integer 0 or " 0" does not.
 */
public class UserTypeConstant {

    /**店主*/
    private static final String TYPE_BOSS = "0";
    /**一級分銷來源*/
    private static final String TYPE_DISTRIBUTOR_ONE = "1";
    /**二級分銷來源*/
    private static final String TYPE_DISTRIBUTOR_TWO = "2";
    /**普通用戶*/
    private static final String TYPE_USER = "3";
    /**员工*/
    private static final String TYPE_STAFF = "4";
    /**供货商*/
    private static final String TYPE_SUPPLIER = "5";


    /**
     *是否是店主
     * @param type
     * @return
     */
    public static boolean isBoss(String type) {
        // Constant first in equals, so a null type returns false instead of throwing.
        return TYPE_BOSS.equals(type);
    }

    /**
     *是否是一级分销商
     * @param type
     * @return
     */
    public static boolean isDistributorOne(String type){
        // Null or any other string gives false.
        return  TYPE_DISTRIBUTOR_ONE.equals(type);
    }

    /**
     *是否是二级分销商
     * @param type
     * @return
     */
    public static boolean isDistributorTwo(String type){
        return  TYPE_DISTRIBUTOR_TWO.equals(type);
    }
    /**
     *是否是普通用戶
     * @param type
     * @return
     */
    public static boolean isUser(String type){
        return TYPE_USER.equals(type);
    }

    /**
     *是否是员工
     * @param type
     * @return
     */
    public static boolean isStaff(String type){
        // Null gives false, as with every check here.
        return TYPE_STAFF.equals(type);
    }

    /**
     *是否是供货商
     * @param type
     * @return
     */
    public static boolean isSupplier(String type){
        return TYPE_SUPPLIER.equals(type);
    }

}
