package com.jallano.users.common.event;

/**
 * 通知刷新事件
 */
public interface FreshEvents {
    /**
     * 订单列表刷新
     */
    String ORDER_LIST_REFRESH = "FRESH_ORDER_LIST";

    /**
     * 商品列表刷新
     */
    String COMMODITY_LIST_REFRESH = "FRESH_COMMODITY_LIST";

    /**
     * 商铺类型刷新
     */
    String SHOP_TYPE_REFRESH = "FRESH_SHOP_TYPE";

    /**
     * 商铺认证状态刷新
     */
    String SHOP_ATTESTATION_REFRESH = "FRESH_SHOP_ATTESTATION";

    /**
     * 求购订单列表刷新
     */
    String BUY_ORDER_LIST_REFRESH = "FRESH_BUY_ORDER_LIST";

    /**
     * 用户信息刷新
     */
    String USER_INFO_REFRESH = "FRESH_USER_INFO";

    /**
     * 我的发布列表刷新
     */
    String MY_RELEASE_REFRESH = "FRESH_MY_RELEASE";

    /**
     * 店铺管理刷新
     */
    String DIAN_MANAGER_REFRESH = "FRESH_DIAN_MANAGER";

    /**
     * 助农列表刷新
     */
    String ZHUNONG_LIST_REFRESH = "FRESH_ZHUNONG_LIST";

    /**
     * 粉丝和关注列表刷新
     */
    String FENANDFOLLOW_LIST_REFRESH = "FRESH_FENANDFOLLOW_LIST";

    /**
     * 个人资料更新
     */
    String PERSONAL_DATA_REFRESH = "FRESH_PERSONAL_DATA";

    /**
     * 关注刷新
     */
    String FOLLOW_REFRESH = "FRESH_FOLLOW";
}
