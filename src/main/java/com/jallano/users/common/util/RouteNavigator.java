/*
 * Opens app screens through ARouter, one static method per destination, with no state shared
 * between calls. Each method builds a route path string, puts its arguments into extras under
 * string keys, and calls navigation(). ARouter resolves the path against its route table only at
 * call time, so a mistyped path or key compiles and fails only at run time. The key strings must
 * match what the target screen reads. Methods that take an Activity and requestCode start the
 * screen for a result, so that activity receives the result under that code; the others start it
 * without one.
 */
package com.jallano.users.common.util;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jallano.users.common.bean.ShopAddressBean;

import java.util.ArrayList;

/**
 * 路由相关的方法
 */
public class RouteNavigator {


    /**
     * The int travels under "index", the same key openCommodityManage and openOrderList use for
     * their screens.
     */
    public static void openSellerCommodityManage(int type) {
        ARouter.getInstance()
                .build("/person/activity/SellerCommodityManageActivity")
                .withInt("index", type)
                .navigation();
    }

    public static void openCommodityManage(int type) {
        ARouter.getInstance()
                .build("/person/activity/CommodityManageActivity")
                .withInt("index", type)
                .navigation();
    }

    /**
     * The target reads the record to edit from the "id" extra, as do the other edit and details
     * screens under /news and /shop.
     */
    public static void openEditJallaNoDeShi(String id) {
        ARouter.getInstance()
                .build("/news/activity/EditJallaNoDeShiActivity")
                .withString("id", id)
                .navigation();
    }

    /**
     * Starts the list for a result, so the given activity receives the chosen address under
     * requestCode; the annotation asks for a code of at least 1.
     */
    public static void openUserAddressList(@NonNull Activity activity,
                                           @IntRange(from = 1) int requestCode,
                                           boolean is_choose) {
        // "isSelect" is always true here, whatever is_choose is, so the screen receives both
        // flags.
        ARouter.getInstance()
                .build("/person/activity/UserAddressListActivity")
                .withBoolean("isSelect", true)
                .withBoolean("is_choose", is_choose)
                .navigation(activity, requestCode);
    }

    /**
     * proId travels under the generic key "data", buyFromType under "type" and the goods type
     * (packMoney) under "pro_type".
     */
    public static void openGoodsDetail(String proId, int buyFromType, int packMoney) {
        ARouter.getInstance()
                .build("/shop/activity/GoodsDetailActivity")
                .withString("data", proId)
                .withInt("type", buyFromType)
                .withInt("pro_type", packMoney)
                .navigation();
    }

    /**
     * Both values are strings, sent under the generic keys "data" and "data1" rather than their
     * own names.
     */
    public static void openJallaNoDianClassify(String name, String buyType) {
        ARouter.getInstance()
                .build("/shop/activity/JallaNoDianClassifyActivity")
                .withString("data", name)
                .withString("data1", buyType)
                .navigation();
    }

    /**
     * The int type is stored under "order_detail_id", not "type", so the target reads it by that
     * key.
     */
    public static void openOrderToReceivedDetail(String order_id, int type) {
        ARouter.getInstance()
                .build("/person/activity/OrderToReceivedDetailActivity")
                .withString("order_id", order_id)
                .withInt("order_detail_id", type)
                .navigation();
    }

    /**
     * Same screen as openOrderDetailByType with type fixed at 0, so
     * openOrderDetailWithDefaultType("1,2") equals openOrderDetailByType("1,2", 0).
     */
    public static void openOrderDetailWithDefaultType(String car_ids) {
        openOrderDetailByType(car_ids, 0);
    }

    /**
     * car_ids is one string, not a list; the method passes it through unchanged.
     */
    public static void openOrderDetailByType(String car_ids, int type) {
        ARouter.getInstance()
                .build("/shop/activity/OrderDetailActivity")
                .withString("car_ids", car_ids)
                .withInt("type", type)
                .navigation();
    }

    public static void openShouTouXianZhiMyEdit(String id) {
        ARouter.getInstance()
                .build("/shop/activity/ShouTouXianZhiMyEditActivity")
                .withString("id", id)
                .navigation();
    }

    /**
     * Picks one of two screens by the flag: false opens DefaultDianManagerActivity, true opens
     * VipDianManagerActivity. Both get the id under the same "shop_id" key.
     */
    public static void openDianManager(boolean isVip, String shopId) {
        if (!isVip) {
            ARouter.getInstance()
                    .build("/shop/activity/DefaultDianManagerActivity")
                    .withString("shop_id", shopId)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/shop/activity/VipDianManagerActivity")
                    .withString("shop_id", shopId)
                    .navigation();
        }
    }

    public static void openPersonalHomepage(String userId, int isVip) {
        // The only guard in this class: a null or empty user id returns without opening anything,
        // so callers get no signal that nothing happened.
        if (TextUtils.isEmpty(userId)) return;
        ARouter.getInstance()
                .build("/shop/activity/PersonalHomepageActivity")
                .withString("target_user_id", userId)
                .withInt("index", isVip)
                .navigation();
    }

    public static void openLingHuoZhaoPinMyEdit(String id) {
        ARouter.getInstance()
                .build("/news/activity/LingHuoZhaoPinMyEditActivity")
                .withString("id", id)
                .navigation();
    }

    public static void openHomePage() {
        ARouter.getInstance()
                .build("/app/activity/HomePageActivity")
                .navigation();
    }

    /**
     * The status string goes under "after_zt", while order_detail_id stays an int.
     */
    public static void openOrderRefundDetail(String order_id, int order_detail_id, String status) {
        ARouter.getInstance().build("/person/activity/OrderRefundDetailActivity")
                .withString("order_id", order_id)
                .withString("after_zt", status)
                .withInt("order_detail_id", order_detail_id)
                .navigation();
    }

    public static void openCollection() {
        ARouter.getInstance().build("/person/activity/CollectionActivity")
                .navigation();
    }

    public static void openShouTouXianZhiDetails(String mHeadId) {
        ARouter.getInstance().build("/shop/activity/ShouTouXianZhiDetailsActivity")
                .withString("id", mHeadId)
                .navigation();
    }

    /**
     * Unlike the other shop screens, this one gets the shop id as an int under "data" instead of a
     * string under "shop_id".
     */
    public static void openDianDetail(int mShopId) {
        ARouter.getInstance()
                .build("/shop/activity/DianDetailActivity")
                .withInt("data", mShopId)
                .navigation();
    }

    /**
     * Sends all six values; userid is stored as "user_id" and self as "isSelf".
     */
    public static void openMyFanFollow(
            String name, int index, String fanTitle, String followTitle, boolean self, String userid) {
        ARouter.getInstance().build("/shop/activity/MyFanFollowActivity")
                .withString("name", name)
                .withString("fanTitle", fanTitle)
                .withString("followTitle", followTitle)
                .withString("user_id", userid)
                .withInt("index", index)
                .withBoolean("isSelf", self)
                .navigation();
    }

    /**
     * Opens for a result with "isSelect" fixed to true; dianId goes under "id" and type under
     * "buyFromType".
     */
    public static void openShopAddressList(@NonNull Activity activity,
                                           @IntRange(from = 1) int requestCode,
                                           String dianId,
                                           int type){
        ARouter.getInstance().build("/shop/activity/ShopAddressListActivity")
                .withString("id", dianId)
                .withInt("buyFromType", type)
                .withBoolean("isSelect", true)
                .navigation(activity,requestCode);
    }

    /**
     * Opens for a result, so the calling activity hears back under requestCode once the address is
     * added.
     */
    public static void openAddShopAddress(@NonNull Activity activity,
                                          @IntRange(from = 1) int requestCode,
                                          String dianId){
        ARouter.getInstance().build("/shop/activity/AddShopAddressActivity")
                .withString("id", dianId)
                .navigation(activity, requestCode);
    }

    /**
     * withSerializable only accepts a Serializable, so ShopAddressBean must stay Serializable for
     * this to compile; the bean travels under "data".
     */
    public static void openEditShopAddress(@NonNull Activity activity,
                                          @IntRange(from = 1) int requestCode,
                                          ShopAddressBean bean){
        ARouter.getInstance().build("/shop/activity/EditShopAddressActivity")
                .withSerializable("data",bean)
                .navigation(activity, requestCode);
    }

    public static void openManagerShopAddress(String shopId){
        ARouter.getInstance().build("/shop/activity/ManagerShopAddressActivity")
                .withString("shop_id", shopId)
                .navigation();
    }

    /**
     * Sends the shop id under "shop_id" and kind as an int under "kind".
     */
    public static void openManagerShopSetting(String shopId, int kind){
        ARouter.getInstance().build("/shop/activity/ManagerShopSettingActivity")
                .withString("shop_id", shopId)
                .withInt("kind", kind)
                .navigation();
    }

    public static void openOrderList(int type) {
        ARouter.getInstance()
                .build("/person/activity/OrderListActivity")
                .withInt("index", type)
                .navigation();
    }

    public static void openLingHuoZhaoPinEdit() {
        ARouter.getInstance().build("/news/activity/LingHuoZhaoPinEditActivity").navigation();
    }

    public static void openMyRelease() {
        ARouter.getInstance().build("/person/activity/MyReleaseActivity").navigation();
    }

    public static void openAccount() {
        ARouter.getInstance().build("/person/activity/AccountActivity").navigation();
    }

    public static void openWithdrawalRecords() {
        ARouter.getInstance().build("/person/activity/WithdrawalRecordsActivity").navigation();
    }

    public static void openCashWithdrawal() {
        ARouter.getInstance()
                .build("/person/activity/CashWithdrawalActivity")
                .navigation();
    }

    /**
     * source is stored under "wx_info", so the target reads it by that key, not by "source".
     */
    public static void openCashWithdrawalSuccess(String money, String source) {
        ARouter.getInstance()
                .build("/person/activity/CashWithdrawalSuccessActivity")
                .withString("money", money)
                .withString("wx_info", source)
                .navigation();
    }

    public static void openOrderSuccessDetail(String order_id) {
        ARouter.getInstance().build("/person/activity/OrderSuccessDetailActivity")
                .withString("order_id", order_id).navigation();
    }

    public static void openBillRecords() {
        ARouter.getInstance()
                .build("/person/activity/BillRecordsActivity")
                .navigation();
    }

    /**
     * Both ids are strings, under "record_id" and "order_num".
     */
    public static void openBillDetail(String recordId,String orderNum) {
        ARouter.getInstance().build("/person/activity/BillDetailActivity")
                .withString("record_id",recordId)
                .withString("order_num",orderNum)
                .navigation();
    }

    public static void openLingHuoZhaoPin() {
        ARouter.getInstance().build("/news/activity/LingHuoZhaoPinActivity").navigation();
    }

    public static void openLingHuoZhaoPinDetails(String id) {
        ARouter.getInstance().build("/news/activity/LingHuoZhaoPinDetailsActivity")
                .withString("id", id)
                .navigation();
    }

    /**
     * Opens for a result with "isSelect" true.
     */
    public static void openSelectGoodsClassify(@NonNull Activity activity,
                                               @IntRange(from = 1) int requestCode) {
        ARouter.getInstance()
                .build("/shop/activity/SelectGoodsClassifyActivity")
                .withBoolean("isSelect", true)
                .navigation(activity, requestCode);
    }

    /**
     * This route is in the /common group, unlike the /shop and /person screens around it; it also
     * opens for a result with "isSelect" true.
     */
    public static void openSelectAddress(@NonNull Activity activity,
                                         @IntRange(from = 1) int requestCode){
        ARouter.getInstance()
                .build("/common/activity/SelectAddressNewActivity")
                .withBoolean("isSelect", true)
                .navigation(activity, requestCode);
    }

    public static void openBrowsingHistory() {
        ARouter.getInstance()
                .build("/person/activity/BrowsingHistoryActivity")
                .navigation();
    }

    public static void openMine() {
        ARouter.getInstance()
                .build("/person/activity/MineActivity")
                .navigation();
    }

    /**
     * order_detail_id is a String here, whereas the other order screens take it as an int.
     */
    public static void openMerchantProcessingDetail(String order_id,
                                                    String ord_status,
                                                    int kind,
                                                    String order_detail_id,
                                                    Bundle bundle) {
        // Unlike the other order screens, order_detail_id is a String here. The caller's bundle
        // comes first, so that the named extras are set on top of it.
        ARouter.getInstance()
                .build("/person/activity/MerchantProcessingDetailActivity")
                .with(bundle)
                .withString("order_id", order_id)
                .withString("ord_status", ord_status)
                .withString("order_detail_id", order_detail_id)
                .withInt("kind", kind)
                .navigation();
    }

    public static void openLogin() {
        ARouter.getInstance().build("/login/activity/LoginActivity").navigation();
    }

    /**
     * As in openOrderToReceivedDetail, type is stored under "order_detail_id".
     */
    public static void openCommodityDeliveredDetail(String order_id, int type) {
        ARouter.getInstance()
                .build("/person/activity/CommodityDeliveredDetailActivity")
                .withString("order_id", order_id)
                .withInt("order_detail_id", type)
                .navigation();
    }

    /**
     * proId goes in through withSerializable under "pro_id", while openGoodsFabuVip and
     * openGoodsFabuCommon put the same key with withString.
     */
    public static void openGoodsFabu(@NonNull Activity activity,
                                     @IntRange(from = 1) int requestCode,
                                     boolean isVip, String proId) {
        ARouter.getInstance()
                .build("/shop/activity/GoodsFabuActivity")
                .withBoolean("isVip", isVip)
                .withSerializable("pro_id", proId)
                .navigation(activity, requestCode);
    }

    public static void openGoodsFabuVip(@NonNull Activity activity,
                                        @IntRange(from = 1) int requestCode,
                                        String proId) {
        ARouter.getInstance()
                .build("/shop/activity/GoodsFabuVipActivity")
                .withString("pro_id", proId)
                .navigation(activity, requestCode);
    }

    public static void openGoodsFabuCommon(@NonNull Activity activity,
                                           @IntRange(from = 1) int requestCode,
                                           String proId) {
        ARouter.getInstance()
                .build("/shop/activity/GoodsFabuCommonActivity")
                .withString("pro_id", proId)
                .navigation(activity, requestCode);
    }

    public static void openNewsDetails() {
        ARouter.getInstance().build("/news/activity/NewsDetailsActivity").navigation();
    }

    /**
     * requestCode is not used as a request code: it is sent as the int extra "shop_id", and the
     * plain navigation() starts the screen without a result.
     */
    public static void openShopCar(ArrayList<String> pro_id, int requestCode) {
        ARouter.getInstance()
                .build("/person/activity/ShopCarActivity")
                .withInt("shop_id", requestCode)
                .withStringArrayList("pro_id", pro_id)
                .navigation();
    }

    public static void openPaySuccess() {
        ARouter.getInstance().build("/person/activity/PaySucActivity").navigation();
    }

    public static void openJallaNoDian() {
        ARouter.getInstance().build("/shop/activity/JallaNoDianActivity").navigation();
    }

    public static void openJallaNoZiYing() {
        ARouter.getInstance().build("/shop/activity/JallaNoZiYingActivity").navigation();
    }

    public static void openJallaNoZhuNong() {
        ARouter.getInstance().build("/shop/activity/JallaNoZhuNongActivity").navigation();
    }

    public static void openCommitJallaNoDeShi() {
        ARouter.getInstance().build("/news/activity/CommitJallaNoDeShiActivity").navigation();
    }

    public static void openTCVideoRecord() {
        // The route group is "videomedule", spelled as it stands; the path must match it exactly.
        ARouter.getInstance().build("/videomedule/mainui/TCVideoRecordActivity").navigation();
    }

    public static void openShouTouXianZhi() {
        ARouter.getInstance().build("/shop/activity/ShouTouXianZhiActivity").navigation();
    }

    public static void openShouTouXianZhiEdit() {
        ARouter.getInstance().build("/shop/activity/ShouTouXianZhiEditActivity").navigation();
    }

    public static void openZhuNongFabu() {
        ARouter.getInstance().build("/shop/activity/ZhuNongFabuActivity").navigation();
    }

    public static void openZhuNongFabuEdit(String id) {
        ARouter.getInstance().build("/shop/activity/ZhuNongFabuEditActivity")
                .withString("id", id)
                .navigation();
    }

    public static void openMangerGoodsClassify() {
        ARouter.getInstance().build("/shop/activity/MangerGoodsClassifyActivity").navigation();
    }

    public static void openOrderToPayDetail(String orderId) {
        ARouter.getInstance()
                .build("/person/activity/OrderToPayDetailActivity")
                .withString("order_id", orderId)
                .navigation();
    }

    /**
     * Same pair of extras as openOrderToSendDetail: a string "order_id" and an int
     * "order_detail_id".
     */
    public static void openCommodityToDeliveredDetail(String orderId, int order_detail_id) {
        ARouter.getInstance()
                .build("/person/activity/CommodityToDeliveredDetailActivity")
                .withString("order_id", orderId)
                .withInt("order_detail_id", order_detail_id).navigation();
    }

    public static void openOrderToSendDetail(String orderId, int orderDetailId) {
        ARouter.getInstance()
                .build("/person/activity/OrderToSendDetailActivity")
                .withString("order_id", orderId)
                .withInt("order_detail_id", orderDetailId)
                .navigation();
    }
}
