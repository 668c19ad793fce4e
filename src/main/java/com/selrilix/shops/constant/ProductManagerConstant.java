package com.selrilix.shops.constant;

public interface ProductManagerConstant {

    /**上架 1 */
    int PRODUCT_ON = 1;
    /**下架 0*/
    int PRODUCT_OFF = 0;

    /**列表状态 0 在售中 1 店铺推荐 2 热销推荐 3 已下架*/
    int LIST_TYPE_OFF = 3;
    /**
     * LIST_TYPE values are list tabs; RECOMMEND_TYPE below reverses the order, hot being 1.
     */
    int LIST_TYPE_HOT = 2;
    int LIST_TYPE_RECOMMEND = 1;
    int LIST_TYPE_ON_SALE = 0;


    int RECOMMEND_TYPE_HOT_RECOMMEND= 1;
    int RECOMMEND_TYPE_SHOP_RECOMMEND = 0;

    /**是否热销商品 否：0 是：1*/
    int IS_HOT = 1;
    /**是否店铺推荐商品 是：1 否：0*/
    int IS_SHOP_RECOMMEND = 1;
    /**设为推荐 */
    int SET_RECOMMEND = 1;
    /**取消推荐 */
    int CANCEL_RECOMMEND = 0;
}
