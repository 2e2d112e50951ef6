/*
 * Registers the thirty-one "person" group activity routes into the atlas map handed to loadInto.
 * Each put pairs a mixed-case key with a RouteMeta holding the destination activity class, the
 * same path lower-cased, the group "person", priority -1 and extra Integer.MIN_VALUE. Only the
 * OrderListActivity route declares a parameter-type map, and every other entry passes null. Keys
 * are all distinct and appear in alphabetical order, so no put overwrites another and the order of
 * the puts has no effect on which RouteMeta a key maps to.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jallano.users.person.activity.AccountActivity;
import com.jallano.users.person.activity.ApplyRefundActivity;
import com.jallano.users.person.activity.ApplyRefundAgainActivity;
import com.jallano.users.person.activity.ApplyRefundSuccessActivity;
import com.jallano.users.person.activity.BillDetailActivity;
import com.jallano.users.person.activity.BillRecordsActivity;
import com.jallano.users.person.activity.BrowsingHistoryActivity;
import com.jallano.users.person.activity.CashWithdrawalActivity;
import com.jallano.users.person.activity.CashWithdrawalSuccessActivity;
import com.jallano.users.person.activity.CollectionActivity;
import com.jallano.users.person.activity.CommodityDeliveredDetailActivity;
import com.jallano.users.person.activity.CommodityManageActivity;
import com.jallano.users.person.activity.CommodityToDeliveredDetailActivity;
import com.jallano.users.person.activity.MerchantProcessingDetailActivity;
import com.jallano.users.person.activity.MineActivity;
import com.jallano.users.person.activity.MyReleaseActivity;
import com.jallano.users.person.activity.OrderListActivity;
import com.jallano.users.person.activity.OrderRefundDetailActivity;
import com.jallano.users.person.activity.OrderSuccessDetailActivity;
import com.jallano.users.person.activity.OrderToPayDetailActivity;
import com.jallano.users.person.activity.OrderToReceivedDetailActivity;
import com.jallano.users.person.activity.OrderToSendDetailActivity;
import com.jallano.users.person.activity.PaySucActivity;
import com.jallano.users.person.activity.RefundProgressActivity;
import com.jallano.users.person.activity.RepresentationsActivity;
import com.jallano.users.person.activity.SellerCommodityManageActivity;
import com.jallano.users.person.activity.SellerRepresentationsActivity;
import com.jallano.users.person.activity.ShopCarActivity;
import com.jallano.users.person.activity.ShopDeleteActivity;
import com.jallano.users.person.activity.UserAddressListActivity;
import com.jallano.users.person.activity.WithdrawalRecordsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no fields, so repeated loadInto calls put the same keys again and replace their earlier
 * RouteMeta values.
 */
public class ARouter$$Group$$person implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Example of the pattern: key "/person/activity/AccountActivity" is stored with path
    // "/person/activity/accountactivity", group "person" and destination AccountActivity.class.
    atlas.put("/person/activity/AccountActivity", RouteMeta.build(RouteType.ACTIVITY, AccountActivity.class, "/person/activity/accountactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/ApplyRefundActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyRefundActivity.class, "/person/activity/applyrefundactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/ApplyRefundAgainActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyRefundAgainActivity.class, "/person/activity/applyrefundagainactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/ApplyRefundSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyRefundSuccessActivity.class, "/person/activity/applyrefundsuccessactivity", "person", null, -1, Integer.MIN_VALUE));
    // Billing has two routes, a detail screen and a records list, each with its own destination
    // class and no declared parameter types.
    atlas.put("/person/activity/BillDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BillDetailActivity.class, "/person/activity/billdetailactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/BillRecordsActivity", RouteMeta.build(RouteType.ACTIVITY, BillRecordsActivity.class, "/person/activity/billrecordsactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/BrowsingHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, BrowsingHistoryActivity.class, "/person/activity/browsinghistoryactivity", "person", null, -1, Integer.MIN_VALUE));
    // The withdrawal flow spans this key, its Success key just below and WithdrawalRecordsActivity
    // at the very end, so related screens are spread apart by the key ordering rather than
    // grouped.
    atlas.put("/person/activity/CashWithdrawalActivity", RouteMeta.build(RouteType.ACTIVITY, CashWithdrawalActivity.class, "/person/activity/cashwithdrawalactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/CashWithdrawalSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, CashWithdrawalSuccessActivity.class, "/person/activity/cashwithdrawalsuccessactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/CollectionActivity", RouteMeta.build(RouteType.ACTIVITY, CollectionActivity.class, "/person/activity/collectionactivity", "person", null, -1, Integer.MIN_VALUE));
    // CommodityDelivered and CommodityToDelivered keys differ only by "To" and map to two
    // different classes, so a caller must spell the key exactly to reach the intended screen.
    atlas.put("/person/activity/CommodityDeliveredDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CommodityDeliveredDetailActivity.class, "/person/activity/commoditydelivereddetailactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/CommodityManageActivity", RouteMeta.build(RouteType.ACTIVITY, CommodityManageActivity.class, "/person/activity/commoditymanageactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/CommodityToDeliveredDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CommodityToDeliveredDetailActivity.class, "/person/activity/commoditytodelivereddetailactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/MerchantProcessingDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MerchantProcessingDetailActivity.class, "/person/activity/merchantprocessingdetailactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/MineActivity", RouteMeta.build(RouteType.ACTIVITY, MineActivity.class, "/person/activity/mineactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/MyReleaseActivity", RouteMeta.build(RouteType.ACTIVITY, MyReleaseActivity.class, "/person/activity/myreleaseactivity", "person", null, -1, Integer.MIN_VALUE));
    // Unlike every other entry, this route passes a parameter-type map with one entry, "index"
    // mapped to 3, where the number is a type code for the parameter named index rather than a
    // default value. The map is built with double-brace initialisation: an anonymous HashMap
    // subclass whose instance initialiser calls put. Declaring another parameter means adding a
    // put inside these braces.
    atlas.put("/person/activity/OrderListActivity", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/person/activity/orderlistactivity", "person", new HashMap<String, Integer>() {{put("index", 3); }}, -1, Integer.MIN_VALUE));
    // The order detail routes that follow are split by order state, each key naming its own class:
    // refund, success, to-pay, to-receive and to-send.
    atlas.put("/person/activity/OrderRefundDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderRefundDetailActivity.class, "/person/activity/orderrefunddetailactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/OrderSuccessDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderSuccessDetailActivity.class, "/person/activity/ordersuccessdetailactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/OrderToPayDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderToPayDetailActivity.class, "/person/activity/ordertopaydetailactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/OrderToReceivedDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderToReceivedDetailActivity.class, "/person/activity/ordertoreceiveddetailactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/OrderToSendDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderToSendDetailActivity.class, "/person/activity/ordertosenddetailactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/PaySucActivity", RouteMeta.build(RouteType.ACTIVITY, PaySucActivity.class, "/person/activity/paysucactivity", "person", null, -1, Integer.MIN_VALUE));
    // Refund screens are spread over five keys here: the three ApplyRefund routes,
    // OrderRefundDetailActivity and this RefundProgressActivity route, each with its own class.
    atlas.put("/person/activity/RefundProgressActivity", RouteMeta.build(RouteType.ACTIVITY, RefundProgressActivity.class, "/person/activity/refundprogressactivity", "person", null, -1, Integer.MIN_VALUE));
    // Representations comes in a buyer form here and a Seller form two lines below, with separate
    // classes; the same split applies to CommodityManage and SellerCommodityManage.
    atlas.put("/person/activity/RepresentationsActivity", RouteMeta.build(RouteType.ACTIVITY, RepresentationsActivity.class, "/person/activity/representationsactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/SellerCommodityManageActivity", RouteMeta.build(RouteType.ACTIVITY, SellerCommodityManageActivity.class, "/person/activity/sellercommoditymanageactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/SellerRepresentationsActivity", RouteMeta.build(RouteType.ACTIVITY, SellerRepresentationsActivity.class, "/person/activity/sellerrepresentationsactivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/ShopCarActivity", RouteMeta.build(RouteType.ACTIVITY, ShopCarActivity.class, "/person/activity/shopcaractivity", "person", null, -1, Integer.MIN_VALUE));
    atlas.put("/person/activity/ShopDeleteActivity", RouteMeta.build(RouteType.ACTIVITY, ShopDeleteActivity.class, "/person/activity/shopdeleteactivity", "person", null, -1, Integer.MIN_VALUE));
    // UserAddressListActivity sits in the person group, while the address selection screens are
    // registered under the common group by ARouter$$Group$$common.
    atlas.put("/person/activity/UserAddressListActivity", RouteMeta.build(RouteType.ACTIVITY, UserAddressListActivity.class, "/person/activity/useraddresslistactivity", "person", null, -1, Integer.MIN_VALUE));
    // Last put; after it the atlas holds these thirty-one keys plus whatever it held before, since
    // loadInto never clears or removes entries.
    atlas.put("/person/activity/WithdrawalRecordsActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawalRecordsActivity.class, "/person/activity/withdrawalrecordsactivity", "person", null, -1, Integer.MIN_VALUE));
  }
}
