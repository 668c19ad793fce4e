/*
 * Holds the server addresses the app calls, as string constants each built at compile time from a
 * base host plus a path that starts with a slash. Nearly every constant starts from URL_MAIN;
 * three of them (one SMS code, register and password reset) start from URL_MAIN_TEASHOP instead,
 * and the last three are bare paths with no host at all. The class keeps no mutable state, and its
 * only method, getInviteFriendRegisterUrl, builds a per-user address at call time. Some addresses
 * are incomplete: URL_VERIFY_CODE ends in a query key awaiting a value, and several payment paths
 * carry a {confId} placeholder the caller must replace. Several different names hold the very same
 * path, so editing one leaves its twin unchanged.
 */
package com.selrilix.shops.constant;

/**
 * 数据连接的常量
 *
 */

public class UrlConstant {

    public static final String URL_MAIN = "https://www.merchant-api.example";


//   ----------------------------------------商家版-------------------------------------------------

    public static final String URL_MAIN_TEASHOP = "https://www.merchant-api.example";//商家版主域名



    /**
     * 首页主广告url
     */
    public static final String URL_AD_URL = URL_MAIN + "/api/adviertisementPic/list-adviertisementPic";


    /**
     * 获取图形验证码
     */
    public static final String URL_VERIFY_CODE = URL_MAIN + "/api/util/to-code?deviceNumber=";

    /**
     * 获取短信验证码
     */
    public static final String URL_SEND_CODE = URL_MAIN + "/api/index/send-code";

    /**
     * 获取短信验证码
     */
    public static final String URL_SEND_CODE_TEASHOP = URL_MAIN_TEASHOP + "/api/index/getAuthcode";

    /**
     * 获取角色列表
     */
    public static final String URL_GET_ROLE = URL_MAIN + "/api/util/list-role";

    /**
     * 登录
     */
    public static final String URL_LOGIN = URL_MAIN + "/api/index/login";

    /**
     * 注册
     */
    public static final String URL_REGISTER_TEASHOP = URL_MAIN_TEASHOP + "/api/index/doRegisteMerchant";
    /**
     * 忘记密码
     */
    public static final String URL_FORGET_TEASHOP = URL_MAIN_TEASHOP + "/api/index/resetPassword";
    /**
     * 注册
     */
    public static final String URL_REGISTER = URL_MAIN + "/api/index/register";

    /**
     * 忘记密码
     */
    public static final String URL_FORGET_PWD = URL_MAIN + "/api/index/forget-password";


    /**
     * 获取省城市地址信息
     */
    public static final String URLUTIL_LIST_ADDRESS = URL_MAIN + "/api/util/list-address";

    /**
     * 获取banner列表
     */
    public static final String URL_GET_BANNER_LIST = URL_MAIN + "/api/home/banner";

    public static final String URL_GET_COUNT = URL_MAIN + "/api/index/getCount";


    public static final String URL_HOME_INIT = URL_MAIN + "/api/home/init";

    public static final String URL_USER_BASIC_INFO = URL_MAIN + "/api/user/get-userBasicInfo";

    /**
     * 获取店铺信息
     */
    public static final String URL_GET_SHOP_INFO = URL_MAIN + "/api/merchant/get-merchant-info";

    /**
     * 修改店铺信息
     */
    public static final String URL_SAVE_SHOP_INFO = URL_MAIN + "/api/merchant/save-merchant-info";

    /**
     * 上传图片
     */
    public static final String URL_UPLOAD_FILE = URL_MAIN + "/ajaxfileupload";

    /**
     * 上传图片
     */
    public static final String URL_UPLOAD_FILE_FOR_LOCAL = URL_MAIN + "/ajaxfileupload2";


    /**
     * 保存商户图片
     */
    public static final String URL_SAVE_MERCHANT_PICS = URL_MAIN + "/api/merchant/set-merchantPics";

    /**
     * 获取商户图片列表
     */
    public static final String URL_GET_MERCHANT_PICS = URL_MAIN + "/api/merchant/get-merchantPic";

    /**
     * 获取商户营业执照图片
     */
    public static final String URL_GET_MERCHANT_LICENCE = URL_MAIN + "/api/merchant/get-merchantOpenPic";

    public static final String URL_EDIT_HTML = URL_MAIN + "/html/editor.html";

    /**
     * 获取文章分类
     */
    public static final String URL_ARTICLE_CATEGORY = URL_MAIN + "/api/article/category";

    /**
     * 获取文章
     */
    public static final String URL_MERCHANT_ARTICLE = URL_MAIN + "/api/article/list";

    /**
     * 文章分享
     */
    public static final String URL_ARTICLE_SHARE = URL_MAIN + "/api/article/share";

    /**
     * 获取招牌列表
     */
    public static final String URL_LIST_POSTERS = URL_MAIN + "/api/posters/list-posters";

    /**
     * 获取招牌详情
     */
    public static final String URL_POSTERS_DETAILS = URL_MAIN + "/api/posters/detail-posters";

    /**
     * 招牌转发
     */
    public static final String URL_POSTERS_SHARE = URL_MAIN + "/api/posters/share";


    /**
     * 获取商户招牌列表
     */
    public static final String URL_LIST_MERCHANT_POSTERS = URL_MAIN + "/api/posters/list-merchant-posters";

    /**
     * 获取订货列表
     */
    public static final String URL_LIST_FACTORY_PRODUCT = URL_MAIN + "/api/product/list-factory-product";

    /**
     * 获取厂家商品列表
     */
    public static final String URL_FACTORY_PRODUCT_LIST = URL_MAIN + "/api/product/list-product-factory";

    /**
     * 获取上架列表
     */
    public static final String URL_LIST_MERCHANT_PRODUCTS = URL_MAIN + "/api/product/list-merchant-product";

    /**
     * 上架，下架，删除
     */
    public static final String URL_OPERATION_PRODUCTS = URL_MAIN + "/api/product/operation-product";

    /**
     * 分享到消息
     */
    public static final String URL_MERCHANT_MESSAGE = URL_MAIN + "/api/merchantMessage/nom-merchant-message";

    /**
     * 分享到群发
     */
    public static final String URL_LIST_USER_GROUP = URL_MAIN + "/api/merchantMessage/list-user-group";


    /**
     * 修改用户信息
     */
    public static final String URL_SAVE_USER_INFO = URL_MAIN + "/api/merchantUser/save-merchantUser";


    /**
     * 修改密码
     */
    public static final String URL_EDIT_PWD = URL_MAIN + "/api/merchantUser/modify-merchantUser-password";


    /**
     * 设置首页图片
     */
    public static final String URL_SET_HOMEPIC = URL_MAIN + "/api/merchantUser/set-merchantUserPics";


    /**
     * 获取首页图片
     */
    public static final String URL_GET_HOMEPIC = URL_MAIN + "/api/merchantUser/get-merchantUserPic";

    /**
     * 获取订单详情
     */
    public static final String URL_GET_ORDER_DETAIL = URL_MAIN + "/api/order/get-orderDetail";


    /**
     * 修改订单价格
     */
    public static final String URL_MODIFY_ORDER_PRICE = URL_MAIN + "/api/order/modify-order-price";

    /**
     * 修改商品权重
     */
    public static final String URL_PRODUCT_WEIGHT = URL_MAIN + "/api/product/mod-product-weight";


    /**
     * 订货查询
     */
    public static final String URL_lIST_PURCHASE = URL_MAIN + "/api/product/list-purchase";

    /**
     * 删除订货
     */
    public static final String URL_DELETE_PURCHASE = URL_MAIN + "/api/product/del-purchase";


    /**
     * 添加订货商品
     */
    public static final String URL_ADD_NEW_PRODUCT = URL_MAIN + "/api/product/new-product";

    /**
     * 编辑商品--》获取商品详情
     */
    public static final String URL_PRODUCT_DETAIL = URL_MAIN + "/api/product/product-detail";

    /**
     * 编辑商品——删除商品
     */
    public static final String URL_DELETE_PRODUCTS = URL_MAIN + "/api/product/del-product";

    /**
     * 获取商品评论列表
     */
    public static final String URL_LIST_PRODUCT_COMMENT = URL_MAIN + "/api/product/list-product-comments";

    /**
     * 获取物流列表
     */
    public static final String URL_LOGISTICS_LIST = URL_MAIN + "/api/util/list-logistics";


    /**
     * 发货
     */
    public static final String URL_SALES_ORDER_SEND = URL_MAIN + "/api/order/send-orderInfo";

    /**
     * 选择配送方式
     */
    public static final String URL_SALES_ORDER_CHOICE_SENDTYPE = URL_MAIN + "/api/order/choice-sendType";


    /**
     * 获取城市列表
     */
    public static final String URL_CITY_LIST = URL_MAIN + "/api/freightSpec/list-province";

    /**
     * 获取运费列表
     */
    public static final String URL_LIST_FREIGHTSPEC = URL_MAIN + "/api/freightSpec/list-freightSpec";


    /**
     * 添加编辑运费模板
     */
    public static final String URL_ADD_MODEL = URL_MAIN + "/api/freightSpec/addOrUpdate-freightSpec";


    /**
     * 删除运费模板
     */
    public static final String URL_MODEL_DEL = URL_MAIN + "/api/freightSpec/del-freightSpec";


    /**
     * 编辑商品 ——获取运费
     */
    public static final String URL_GET_FREIGHT = URL_MAIN + "/api/util/get-freight";


    /**
     * 上架商品 判断运费模板是否存在
     */
    public static final String URL_IS_HAVE_MODEL = URL_MAIN + "/api/freightSpec/isExist";


    /**
     * 获取订单相关数量
     */
    public static final String URL_ORDER_COUNT = URL_MAIN + "/api/neworder/orderCount";


    /**
     * 获取评论列表
     */
    public static final String URL_COMMENTS_LIST = URL_MAIN + "/api/order/list-order-comments";

    /**
     * 评论回复
     */
    public static final String URL_REPLY_COMMENT = URL_MAIN + "/api/order/reply-comment";


    /**
     * 获取所有的商品类型
     */
    public static final String URL_GET_PRODUCT_TYPE = URL_MAIN + "/api/product/getProductType";


    /**
     * 获取已上架商品的类型
     */
    public static final String URL_GET_MERCHANT_PRODUCT_TYPE = URL_MAIN + "/api/product/getMerchantProductType";


    /*
    获取今日任务列表
     */
    public static final String URL_TODAY_TASK = URL_MAIN + "/api/todayTask/list-todayTask";

    /**
     * 完成今日任务
     */
    public static final String URL_FINISH_TODAY_TASK = URL_MAIN + "/api/todayTask/newtodayTaskDetail";

    /**
     * 更新消息状态
     */
    public static final String URL_UPDATE_MESSAGE_STATE = URL_MAIN + "/api/merchantMessageItem/update-state";

    /**
     * 获取销售订单列表
     */
    public static final String URL_SALE_ORDER_LIST = URL_MAIN + "/api/order/list-orderInfo";

    /**
     * 获取销售订单数量
     */
    public static final String URL_SALING_ORDER_COUNT = URL_MAIN + "/api/order/get-orderCount";

    /**
     * 获取平台订货
     */
    public static final String URL_PLATFORM_ORDER_LIST = URL_MAIN + "/api/order/list-platOrderInfo";


    /**
     * 获取今日订单列表
     */
    public static final String URL_TODAY_ORDER = URL_MAIN + "/api/order/list-toDayOrder";


    /**
     * 获取全部订单列表
     */
    public static final String URL_ALL_ORDER_LIST = URL_MAIN + "/api/neworder/list-order";

    /**
     * 获取赊账订单列表
     */
    public static final String URL_CREDIT_LIST = URL_MAIN + "/api/order/list-creditOrder";

    /**
     * 修改赊账状态
     */
    public static final String URL_UPDCREDITSTATE = URL_MAIN + "/api/orderInfo/updCreditState";

    /**
     * 获取商铺模板
     */
    public static final String URL_SHOP_DESIGN = URL_MAIN + "/api/merchant/get-merchant-template";

    /**
     * 设置商铺模板
     */
    public static final String URL_SHOP_DESIGN_MODEL = URL_MAIN + "/api/merchant/set-merchant-template";


    /*
   获取“推荐商户列表”。带分享链接
    */
    public static final String URL_GET_SAME_LIST = URL_MAIN + "/api/merchant/list-merchant-share";

    /**
     * 更新文章推荐
     */
    public static final String URL_SHARE_INDEX = URL_MAIN + "/api/articleRecommended/update-articleRecommended";

    /**
     * 获取平台分享销售统计
     */
    public static final String URL_STATISTIC_PLATFORM = URL_MAIN + "/api/statistics/get-platSalesStatistics";

    /**
     * 获取分销代理订单销售统计
     */
    public static final String URL_STATISTIC_SALES = URL_MAIN + "/api/statistics/get-salesStatistics";


    /**
     * 招聘：添加或修改招聘信息
     */
    public static final String URL_ADD_RECRUITMENT = URL_MAIN + "/api/recruitment/addOrUpdate-recruitment";

    /**
     * 业务员：列表
     */
    public static final String URL_MY_SALESMAN_LIST = URL_MAIN + "/api/salesman/list-salesman";

    /**
     * 业务员：新增或修改业务员
     */
    public static final String URL_MY_SALESMAN_EDIT = URL_MAIN + "/api/salesman/nom-salesman";

    /**
     * 业务员：业务员门店订单
     */
    public static final String URL_SALESMAN_0RDER_LIST = URL_MAIN + "/api/salesman/list-salesman-order";

    /**
     * 招聘：列表
     */
    public static final String URL_RECRUITMENT = URL_MAIN + "/api/recruitment/list-recruitment";
    /**
     * comboord：新增商户套餐
     */
    public static final String URL_COMBO_NEWGROUP = URL_MAIN + "/api/groupbuy/newGroup";
    /**
     * comboord：删除商户套餐
     */
    public static final String URL_COMBO_DELGROUPBUY = URL_MAIN + "/api/groupbuy/delGroupbuy";
    /**
     * comboord：修改商户套餐
     */
    public static final String URL_COMBO_OPERATION = URL_MAIN + "/api/groupbuy/update";
    /**
     * comboord：商户套餐列表
     */
    public static final String URL_GROUPBUY_LIST = URL_MAIN + "/api/groupbuy/list";
    /**
     * comboord：商家套餐分享
     */
    public static final String URL_GROUP_SHARE = URL_MAIN + "/api/groupbuy/share";
    /**
     * 作废优惠券
     */
    public static final String URL_CANCEL_COUPON = URL_MAIN + "/api/coupon/cancel-coupon";
    /**
     * comboord：列表优惠券信息
     */
    public static final String URL_LIST_COUPON_RECORD = URL_MAIN + "/api/coupon/list-couponRecord-coupon";
    /**
     * 新增优惠券
     */
    public static final String URL_NEW_COUPON = URL_MAIN + "/api/coupon/new-coupon";
    /**
     * 按状态获取优惠券列表
     */
    public static final String URL_LIST_STATE_COUPON = URL_MAIN + "/api/coupon/list-state-coupon";
    /**
     * 优惠码列表
     */
    public static final String URL_DISCOUNT_LIST = URL_MAIN + "/api/discountCode/list";
    /**
     * 优惠码分享
     */
    public static final String URL_DISCOUNT_SHARE = URL_MAIN + "/api/discountCode/share";
    /**
     * 新增优惠码
     */
    public static final String URL_ADD_NEW_DISCOUNT = URL_MAIN + "/api/discountCode/newDiscount";
    /**
     * 停用优惠码
     */
    public static final String URL_STOP_DISCOUNT = URL_MAIN + "/api/discountCode/update";
    /**
     * 盘点：添加编辑出入库单
     */
    public static final String URL_ADD_OUTIN_LIBRARY = URL_MAIN + "/api/product/goLibraryOrOutbound";


    /**
     * 盘点：修改库存预警数量
     */
    public static final String URL_LIST_UPDATE_ALERT_QUANTITY = URL_MAIN + "/api/product/updateAlertQuantity";

    /**
     * 盘点：出入库单列表
     */
    public static final String URL_OUTIN_LIBRARY_LIST = URL_MAIN + "/api/product/list-inventoryRecord";

    /**
     * 盘点：按商品获取出入库记录
     */
    public static final String URL_RECORDBYPRODUCTID = URL_MAIN + "/api/product/list-inventoryRecordByProductId";

    /**
     * 盘点：出入库单详情
     */
    public static final String URL_INVENTORY_DETAILS = URL_MAIN + "/api/product/getInventoryRecordInfo";

    /**
     * 商户余额
     */
    public static final String URL_MERCHANT_BALANCE = URL_MAIN + "/api/merchant/merchant-balance";

    /**
     * 提现
     */
    public static final String URL_WITHDRAWALS = URL_MAIN + "/api/merchant-bank/withdrawals";

    /**
     * 佣金：收支明细
     */
    public static final String URL_LIST_INCOME_SPENDING = URL_MAIN + "/api/merchant-bank/list-income-spending";

    /**
     * 佣金：提现记录
     */
    public static final String URL_LIST_WITHDRAWL = URL_MAIN + "/api/merchant-bank/list-withdrawal";

    /**
     * 佣金：设置支付密码
     */
    public static final String URL_SET_PAY_PASSWORD = URL_MAIN + "/api/merchant/set-payPassword";


    /**
     * 佣金：修改支付密码
     */

    public static final String URL_MODIFY_PAY_PASSWORD = URL_MAIN + "/api/merchant/mod-payPassword";

    /**
     * 佣金：验证支付密码
     */
    public static final String URL_CHECK_PAY_PASSWORD = URL_MAIN + "/api/merchant/validation-payPassword";


    /*获取渠道可用银行列表*/

    public static final String URL_BANK_LIST = URL_MAIN + "/api/merchant-bank/available-bank";

    /**
     * 佣金：绑定银行卡
     */
    public static final String URL_BANK_BIND = URL_MAIN + "/api/merchant-bank/bind-bank";


    /*获取商户绑定银行列表 */

    public static final String URL_lIST_MERCHANT_BANK = URL_MAIN + "/api/merchant-bank/list-bank";

    /**
     * 佣金：删除绑定银行卡
     */
    public static final String URL_DELDTE_BANK_CARD = URL_MAIN + "/api/merchant-bank/del-merchantBank";

    /**
     * 商家留言
     */
    public static final String URL_MERCHANTMSG_LIST = URL_MAIN + "/api/merchantMessage/list-merchantMessage";

    /**
     * 删除商家留言
     */
    public static final String URL_DEL_MERCHANT_MESSAGE = URL_MAIN + "/api/merchantMessage/del-merchantMessage";


    /**
     * 删除招聘信息
     */
    public static final String URL_DEL_RECRUITMENT = URL_MAIN + "/api/recruitment/delete-recruitment";

    /**
     * 获取平台订单数量
     */
    public static final String URL_MERCHAT_SALING_ORDER_COUNT = URL_MAIN + "/api/order/get-platOrderCount";

    /**
     * 售后订单数量
     */
    public static final String URL_AFTER_ORDER_COUNT = URL_MAIN + "/api/orderAfter/get-orderAfterCount";

    /**
     * 获取支付剩余秒数
     */
    public static final String URL_GET_PAYTIME_SECOND = URL_MAIN + "/api/purchase/get-payTimeSecond";

    /**
     * 关闭订单
     */
    public static final String URL_CLOSE_PURCHASE_ORDER = URL_MAIN + "/api/purchase/close-purchaseOrder";

    /**
     * 推荐商户列表
     */
    public static final String URL_RECOMMEND_MERCHANT_LIST = URL_MAIN + "/api/merchant/list-recommend-merchant";

    /**
     * 推荐商户
     */
    public static final String URL_RECOMMEND_MERCHANT = URL_MAIN + "/api/merchant/recommend-merchant";

    /**
     * 今日访问量
     */
    public static final String URL_TODAY_VISITOR = URL_MAIN + "/api/merchant/toDayAccess";


    /**
     * 添加或修改会员
     */
    public static final String URL_ADD_VIP = URL_MAIN + "/api/user/addOrUpdateUser";


    /**
     * 推荐商品
     */
    public static final String URL_RECOMMEND_PRODUCTS = URL_MAIN + "/api/product/recommend-product";

    /**
     * 商品采购
     */
    public static final String URL_PRODUCT_PURCHASE = URL_MAIN + "/api/product/product-purchase";

    /**
     * 邀请函列表
     */
    public static final String URL_INVITATION_LETTER = URL_MAIN + "/api/invitation/list-invitation";

    /**
     * 删除通知
     */
    public static final String URL_DELETE_NOTICE = URL_MAIN + "/api/notice/del-notice";

    /**
     * 获取商户公告列表
     */
    public static final String URL_GET_NOTICE_LIST = URL_MAIN + "/api/notice/list-notice";

    /**
     * 新增、或修改商户公告
     */
    public static final String URL_ADD_EDIT_BULLETIN = URL_MAIN + "/api/notice/nom-notice";


    /**
     * 废止通知
     */
    public static final String URL_OPERATION_NOTICE = URL_MAIN + "/api/notice/operation-notice";


    /**
     * 获取会员列表
     */
    public static final String URL_MY_USER_LIST = URL_MAIN + "/api/user/list-user";

    /**
     * 新增会员分组
     */
    public static final String URL_ADD_NEW_GROUP = URL_MAIN + "/api/user/new-user-group";


    /**
     * 修改会员信息
     */
    public static final String URL_MODIFY_USER = URL_MAIN + "/api/user/modify-user";

    /**
     * 删除会员分组
     */
    public static final String URL_DELETE_USER_GROUP = URL_MAIN + "/api/user/delete-user-group";

    /**
     * 数据分析
     */
    public static final String URL_STATISTIC_ANALYSIS = URL_MAIN + "/api/statistics/data-analysis";


    /**
     * 分享抽奖列表
     */
    public static final String URL_LUCK_DRAW = URL_MAIN + "/api/activity/list-activity";


    /**
     * 会员获取订单信息（分享使用—）抽奖分享
     */
    public static final String URL_GET_USER_ORDER_INFO = URL_MAIN + "/api/user/get-userOrderInfo";


    /**
     * 会员充值成功回调
     */
    public static final String URL_RECHARGE_SUCCESS = URL_MAIN + "/api/user/topUpUser";


    /**
     * 查询手机通讯录
     */
    public static final String URL_QUARE_VIPLIST = URL_MAIN + "/api/user/find-mobileAddressBook";

    /**
     * 录入手机通讯录
     */
    public static final String URL_SET_VIPLIST = URL_MAIN + "/api/user/enter-mobileAddressBook";


    /**
     * 开单的添加与修改
     */
    public static final String URL_UNLINEORDER_ADDORDERINFO = URL_MAIN + "/api/unlineOrder/addOrderInfo";


    /**
     * 开单列表
     */
    public static final String URL_CASHIER_RECORD = URL_MAIN + "/api/unlineOrder/list-unlineOrderInfo";


    /**
     * 开单删除列表
     */
    public static final String URL_DELECT_RECORD = URL_MAIN + "/api/unlineOrder/deleteUnlineOrderInfo";

    /**
     * 判断扫码支付是否成功
     */
    public static final String URL_PAY_ISSUCCESS = URL_MAIN + "/api/unlineOrder/queryOrderInfoState";

    /**
     * 判断银联是否支付
     */
    public static final String URL_CHECK_UNION_PAY = URL_MAIN+ "/pay/union/query-isPay";


    /**
     * App-side payment parameter request for the Alipay channel. Its path segment is spelled
     * "aplipay" exactly as here, and the string must keep that spelling to reach the same server
     * route. It shares the "/app/getPayParam" tail with URL_PAY_APP_WECHAT_PARAM and differs only
     * in the segment before it. Unlike URL_PAY_ALIPAY and URL_SCAN_PAY_ALIPAY further down, it
     * holds no {confId} placeholder, so it is usable without substitution.
     */
    public static final String URL_PAY_APP_ALIPAY_PARAM = URL_MAIN + "/api/aplipay/app/getPayParam";

    public static final String URL_PAY_APP_WECHAT_PARAM = URL_MAIN + "/api/wxpay/app/getPayParam";

    /**
     * 根据状态修改开单信息
     */
    public static final String URL_CANCEL_RECORD = URL_MAIN + "/api/unlineOrder/updateOrderInfoByState";


    /**
     * 进货订单
     */

    public static final String URL_PURCHASE_ORDER_LIST = URL_MAIN + "/api/purchase/list-purchaseOrder";
    /**
     * 售后确认收货
     */

    public static final String URL_ORDER_AFTER_CONFIRM_RECEIVE = URL_MAIN + "/api/orderAfter/onfirmReceipt";
    /**
     * 售后列表
     */

    public static final String URL_ORDER_AFTER_LIST = URL_MAIN + "/api/orderAfter/list-orderAfter";

    /**
     * 处理售后申请
     */

    public static final String URL_DEAL_AFTER = URL_MAIN + "/api/orderAfter/deal-orderAfter";

    /**
     * 售后操作记录
     */

    public static final String URL_AFTER_OPERATE = URL_MAIN + "/api/orderAfter/list-afterOperate";


//   **************************************进货订单******************************************************************

    /**
     * 订单延期
     */

    public static final String URL_EXTEND_DAY = URL_MAIN + "/api/order/extend-day";

    /**
     * 支付订货单
     */

    public static final String URL_DOPAY = URL_MAIN + "/api/purchase/doPay";

    /**
     * 钱包支付
     */

    public static final String URL_WALLET_PAY = URL_MAIN + "/api/purchase/wallet-pay";

    /**
     * 微信退款提交
     */

    public static final String URL_REFUNDS_AGREEMENT = URL_MAIN + "/pay/wxpay/refund-submit";

    /**
     * 进货确认订单
     */

    public static final String URL_PURCHASE_CONFIRM_ORDER = URL_MAIN + "/api/purchase/confirm-order";
    /**
     * 提交进货订单
     */

    public static final String URL_PURCHASE_ORDER = URL_MAIN + "/api/purchase/submit-order";
    /**
     * 进货确认收货
     */


    public static final String URL_CONFIRM_PURCHASE_ORDER_RECEIVE = URL_MAIN + "/api/purchase/confirm-receipt";

    /**
     * 获取进货订单数量
     */

    public static final String URL_PURCHASE_GET_ORDER_COUNT = URL_MAIN + "/api/purchase/get-orderCount";

    /**
     * 渠道商订单列表
     */

    public static final String URL_MERCHANT_SHARE_LIST_ORDER = URL_MAIN + "/api/purchase/merchant-share-list-order";


    /**
     * 渠道商订单列表
     */

    public static final String URL_MERCHAT_SHARE_LIST_ORDER = URL_MAIN + "/api/purchase/merchant-share-list-order";

    /**
     * 渠道商订单数量
     */

    public static final String URL_MERCHAT_SHARE_ORDER_COUT = URL_MAIN + "/api/purchase/merchant-share-orderCount";


    /**
     * epay收款二维码
     */

    public static final String URL_PAY_XEEF = URL_MAIN + "/api/pay/epay/{confId}/qrcode";

    /**
     * 已上架商品渠道
     */

    public static final String URL_SHARE_MERCHANT_PRODUCT_LIST = URL_MAIN + "/api/merchant/list-merchant-product";

    /**
     * 获取商户商品状态列表
     */
    public static final String URL_SHARE_MERCHANT_PRODUCT_STATE_LIST = URL_MAIN + "/api/merchant/list-merchant-product-state";

    /**
     * 商品上下架
     */
    public static final String URL_REPERTORY_PRODUCT_UP_DOWN = URL_MAIN + "/api/product/up-down-product";

    /**
     * 商品上下架刷新商品列表
     */
    public static final String URL_SHARE_MERCHANT_SHARE_MERCHANT_PRODUCT_LIST = URL_MAIN + "/api/merchant/list-share-merchant-product";

    /**
     * 我晒的货上下架
     */
    public static final String URL_REPERTORY_SHARE_MERCHANT_PRODUCT = URL_MAIN + "/api/merchant/saveShareMerchantProduct";

    /**
     * 我晒的货获取商品信息
     */
    public static final String URL_REPERTORY_MERCHANT_SHARE_PRODUCT_LIST = URL_MAIN + "/api/merchant/list-merchant-share-product";

    /**
     * 我晒的货单个删除
     */
    public static final String URL_REPERTORY_DELETE_SHARE_MERCHANT = URL_MAIN + "/api/merchant/deleteShareMerchant";

    /**
     * 我晒的货全部删除
     */
    public static final String URL_REPERTORY_DELETE_ALL_MERCHANT_PRODUCT = URL_MAIN + "/api/merchant/deleteMerchantShareAllProduct";

    /**
     * 我晒的货退回上架删除
     */
    public static final String URL_REPERTORY_DELETE_MERCHANT_PRODUCT = URL_MAIN + "/api/merchant/deleteShareMerchantProduct";

    /**
     * 商品上下架
     */
    public static final String URL_REPERTORY_UP_DOWN_PRODUCT = URL_MAIN + "/api/product/up-down-product";

    /**
     * 我晒的货管理页面切换
     */
    public static final String URL_REPERTORY_CHANGE_STATE_INDEX_PRODUCE = URL_MAIN + "/api/merchant/changeStateIndexProduce";

    /**
     * 团队成员列表
     */
    public static final String URL_TEAM_LIST = URL_MAIN + "/api/merchant/list-merchantTerm-memberInfo";
    /**
     * 团队统计列表
     */
    public static final String URL_TEAM_COUNT = URL_MAIN + "/api/merchant/show-merchantTerm-achievement";
    /**
     * 检查是否认证
     */
    public static final String URL_TEAM_ISAUTHEN = URL_MAIN + "/api/merchant/isAuthen";
    /**
     * 获取茶豆总数
     */
    public static final String URL_GETTEABEANS_TOTAL = URL_MAIN + "/api/merchantUser/getTeaBeans";
    /**
     * 签到
     */
    public static final String URL_TODO_SIGNIN = URL_MAIN + "/api/merchantUser/teaBeans";
    /**
     * 团队业绩
     */
    public static final String URL_TEAM_ARCHIEVEMENT = URL_MAIN + "/api/merchant/merchantTerm-achievement";
    /**
     * 团队业绩列表
     */
    public static final String URL_TEAM_ARCHIEVEMENT_LIST = URL_MAIN + "/api/merchant/achievement-detail";
    /**
     * 邀请分享
     */
    public static final String URL_TEAM_INVITE_SHARE = URL_MAIN + "/api/merchant/inviteShare";
    /**
     * 检查是否是渠道商
     */
    public static final String URL_TEAM_CHECK_SHARE_MERCHANT = URL_MAIN + "/api/merchant/checkShareMer";
    /**
     * 注册分享页
     */
    public static final String URL_TEAM_REGISTER_SHARE = URL_MAIN + "/register.html";
    /**
     * 创建团队
     */
    public static final String URL_CREATE_TEAM = URL_MAIN + "/api/merchant/applyAuthMerchant";
    /**
     * 加入团队
     */
    public static final String URL_JOIN_TEAM = URL_MAIN + "/api/merchant/joinTeam";
    /**
     * 检查是否已加入团队
     */
    public static final String URL_TEAM_CHECK_JOIN_TEAM = URL_MAIN+"/api/merchant/checkJoinTeam";
    /**
     * 校验手机号
     */
    public static final String URL_TEAM_CHECK_PHONE = URL_MAIN + "/api/merchant/check-phone";
    /**
     * 绑定手机号
     */
    public static final String URL_BAND_PHONE = URL_MAIN + "/api/index/mod-bind-phone";

    /**
     * 商圈分享地址
     */
    public static String getInviteFriendRegisterUrl(String uid) {
        return URL_MAIN + "/mer/" + uid + UR_INVITE_FRIEND_REGISTER;
    }


    /**
     * Suffix appended by getInviteFriendRegisterUrl. It is declared after that method, which is
     * allowed because a method body may read any static field of its class. Being a compile-time
     * constant, its text is folded into the method's concatenation. It starts with "/" so that it
     * joins the uid with exactly one slash, and it is private, so no code outside this class can
     * read it.
     */
    private static final String UR_INVITE_FRIEND_REGISTER = "/inviteFrRegister";
    /**
     * 团队-查询是否是联盟商家
     */
    public static final String URL_TEAM_CHECK_INVEST_JOIN_TEAM = URL_MAIN+"/api/merchant/checkInviteJoinTerm";
    /**
     * 团队-查询商家团队
     */
    public static final String URL_TEAM_LIST_INVEST_JOIN_TEAM = URL_MAIN+"/api/merchant/listInvestJoinTeam";
    /**
     * 获取好友销售业绩
     */
    public static final String URL_TEAM_GET_STAFF_FRIENDS_PERFORANCE = URL_MAIN+"/api/merchant/list-merchantTerm-memberInfo";
    /**
     * 加盟列表
     */
    public static final String URL_TEAM_LIST_JOIN_TEAM = URL_MAIN+"/api/merchant/listJoinTeam";
    /**
     * 获取经销商列表
     */
    public static final String URL_GET_DISTRIBUTOR_LIST = URL_MAIN+"/api/merchant/list-merchant-dealer";
    /**
     * 添加渠道
     */
    public static final String URL_TEAM_ADD_DISTRIBUTOR = URL_MAIN+"/api/index/addDistributor";
    /**
     * 添加二级渠道
     */
    public static final String URL_TEAM_ADD_DISTRIBUTOR_TWO = URL_MAIN+"/api/index/addSecondDistributor";
    /**
     * 获取消息列表
     */
    public static final String URL_LIST_MESSAGE = URL_MAIN+"/api/merchant/list-message";
    /**
     * 获取邀请成功的商户列表
     */
    public static final String URL_LIST_SUCCESS_MERCHANT = URL_MAIN+"/api/merchant/list-invite-success-merchant";
    /**
     * 邀请商户海报
     */
    public static final String URL_INVITE_MERCHANT_POSTER = URL_MAIN+"/api/merchant/invite-merchant-poster";
    /**
     * 解除团队
     */
    public static final String URL_TEAM_RELIEVE = URL_MAIN+"/api/merchant/relieveTeam";
    /**
     * 判断商品数量是否超限
     */
    public static final String URL_IS_EXCEED_COUNT = URL_MAIN+"/api/product/isExceedProductCount";


    /**
     * 砍价活动列表
     */
    public static final String URL_BARGAINING_ALL= URL_MAIN+"/api/bargainingActivity/list-bargainingActivity";

    /**
     * 新增砍价活动
     */
    public static final String URL_BARGAINING_ADDACTION= URL_MAIN+"/api/bargainingActivity/go/add-bargainingActivity";


    /**
     * 求职申请记录
     */
    public static final String URL_APPLY_JOB_RECORD= URL_MAIN+"/api/applyJobRecord/list-applyJobRecord";

    /**
     * 设置工作的 状态
     */
    public static final String URL_APPLY_JOB_RECORD_STATE= URL_MAIN+"/api/applyJobRecord/updateState";

    /**
     * 获取简历详情
     */
    public static final String URL_EMPLOY_DETAILS= URL_MAIN+"/api/applyJobRecord/getResumeInfo";

    /**
     * 获取文章处理类型状态信息
     */
    public static final String URL_ARITICLE_TAB_ALL= URL_MAIN+"/api/articleType/list-articleType";

    /**
     * 获取文章处理被选择的类对信息
     */
    public static final String URL_ARITICLE_TAB_CHECK= URL_MAIN+"/api/articleType/list-merchantUserArticleType";

    /**
     * 个人中心更新文章类型对信息
     */
    public static final String URL_ARITICLE_UPDATA_TYPE= URL_MAIN+"/api/articleType/updateMerchantUserArticleType";

    /**
     * 获取招贴画处理类型状态信息
     */
    public static final String URL_POSTER_TAB_ALL= URL_MAIN+"/api/postersType/list-postersType";

    /**
     * 获取招贴画处理被选择的类对信息
     */
    public static final String URL_POSTER_TAB_CHECK= URL_MAIN+"/api/postersType/list-merchantUserPostersType";

    /**
     * 个人中心更新招贴画类型对信息
     */
    public static final String URL_POSTER_UPDATA_TYPE= URL_MAIN+"/api/postersType/updateMerchantUserPostersType";


    /**
     * 获取ctt分类
     */
    public static final String URL_CTT_TYPIES= URL_MAIN+"/api/ctt/typies";




    /**
     * 支付宝收款二维码
     */
    public static final String URL_PAY_ALIPAY= URL_MAIN+"/api/pay/alipay/{confId}/qrcode";

    /**
     * 扫码支付宝付款
     */
    public static final String URL_SCAN_PAY_ALIPAY= URL_MAIN+"/api/pay/alipay/{confId}/qrcodepay";

    /**
     * 微信收款二维码
     */
    public static final String URL_PAY_WX= URL_MAIN+"/api/collection/weixin-alipayQrcode";

    /**
     * 扫码微信付款
     */
    public static final String URL_SCAN_PAY_WX= URL_MAIN+"/api/collection/weixin-micropay";

    /**
     * 获取支付方式列表
     */
    public static final String URL_LIST_PAYWAY= URL_MAIN+"/api/pay/list-payway";

    /**
     * epay订单列表
     */
    public static final String URL_EPAY_ORDER_LIST= URL_MAIN+"/api/unionepay/list";

    /**
     * epay获取二维码
     */
    public static final String URL_EPAY_QRCODE= URL_MAIN+"/api/unionepay/getQrcode";

    /**
     * 获取ctt列表
     */
    public static final String URL_CTT_LIST= URL_MAIN+"/api/ctt/list";

    /**
     * 获取店铺文库视频库
     */
    public static final String URL_STORE_STUDY_LIST= URL_MAIN+"/api/videoInfo/list";

    /**
     * 获取店铺文库视频库分类
     */
    public static final String URL_STORE_STUDY_LIST_TYPE= URL_MAIN+"/api/videoInfo/types";


//----------------------无扫码的支付接口----------------------------------

    /**
     * 微信支付无扫码支付
     */
    public static final String URL_PUBLIC_ORDER = URL_MAIN + "/publicPay/order";

    /**
     * 微信公共订单返回结果查询
     */
    public static final String URL_PUBLIC_ORDER_RESULT = URL_MAIN + "/publicPay/orderQuery";

    /**
     * 银联无卡支付
     */
    public static final String URL_UNION_REQUEST = URL_MAIN + "/pay/union/mobile/bulid-request";
    /**
     * Relative path with no host, unlike URL_UNION_REQUEST just above, which already includes
     * URL_MAIN. A caller must prepend a base such as URL_MAIN before requesting it. Its path is
     * URL_UNION_REQUEST's path followed by an extra suffix, so the two address different server
     * routes even though they share the "/pay/union/mobile/" prefix. With URL_MAIN prepended, the
     * leading "/" gives exactly one slash at the join.
     */
    public static final String URL_UNION_REQUEST_TEST = "/pay/union/mobile/bulid-request-coupon_ongoing_select_item";// 生成银联订单
    public static final String URL_UNION_QUERY_ISPAY = "/pay/union/query-isPay";//判断银联是否支付
    public static final String URL_UPDATE_APP= "/file/update.json";//APP 更新信息
//  ---------------------------------商家版--------------------------------------------------------


}
