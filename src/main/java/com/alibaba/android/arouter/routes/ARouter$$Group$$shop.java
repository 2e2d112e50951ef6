/*
 * Registers the shop group's activity routes: loadInto puts one entry per navigation path into the
 * map it is handed, and each entry is a RouteMeta naming the activity class to open. Lookups go by
 * the exact mixed-case key, while the path stored inside each RouteMeta is a separate lowercase
 * string. Every entry here is an activity route in group "shop" with a null parameter-type map,
 * priority -1 and extra value Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.user.shop.activity.AddShopAddressActivity;
import com.example.user.shop.activity.DefaultDianManagerActivity;
import com.example.user.shop.activity.DianDetailActivity;
import com.example.user.shop.activity.EditShopAddressActivity;
import com.example.user.shop.activity.GoodsDetailActivity;
import com.example.user.shop.activity.GoodsFabuActivity;
import com.example.user.shop.activity.GoodsFabuCommonActivity;
import com.example.user.shop.activity.GoodsFabuVipActivity;
import com.example.user.shop.activity.ManagerGoodsClassifyActivity;
import com.example.user.shop.activity.ManagerShopAddressActivity;
import com.example.user.shop.activity.ManagerShopSettingActivity;
import com.example.user.shop.activity.MyFanFollowActivity;
import com.example.user.shop.activity.OrderDetailActivity;
import com.example.user.shop.activity.PersonalHomepageActivity;
import com.example.user.shop.activity.SelectGoodsClassifyActivity;
import com.example.user.shop.activity.JallaNoClassifyDianActivity;
import com.example.user.shop.activity.JallaNoDianActivity;
import com.example.user.shop.activity.JallaNoZhuNongActivity;
import com.example.user.shop.activity.JallaNoZiYingActivity;
import com.example.user.shop.activity.ShopAddressListActivity;
import com.example.user.shop.activity.ShouTouXianZhiActivity;
import com.example.user.shop.activity.ShouTouXianZhiDetailsActivity;
import com.example.user.shop.activity.ShouTouXianZhiEditActivity;
import com.example.user.shop.activity.ShouTouXianZhiMyEditActivity;
import com.example.user.shop.activity.VipDianManagerActivity;
import com.example.user.shop.activity.ZhuNongFabuActivity;
import com.example.user.shop.activity.ZhuNongFabuEditActivity;

import java.util.Map;

/**
 * Holds no state, and each call to loadInto writes the same entries again, so calling it twice on
 * one map leaves the map as it was after one call.
 */
public class ARouter$$Group$$shop implements IRouteGroup {
  /**
   * The caller owns the map and it is written in place. A key already present is replaced by the
   * entry put here, since Map.put keeps the last value for each key. A null map fails at the first
   * put with a NullPointerException.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the class-name case, and the path argument is the same text lowercased.
    // RouteMeta.build takes the type, destination class, path, group, parameter-type map, priority
    // and extra, in that order. For this line that gives the activity AddShopAddressActivity, the
    // group "shop" and no declared parameter types.
    atlas.put("/shop/activity/AddShopAddressActivity", RouteMeta.build(RouteType.ACTIVITY, AddShopAddressActivity.class, "/shop/activity/addshopaddressactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/DefaultDianManagerActivity", RouteMeta.build(RouteType.ACTIVITY, DefaultDianManagerActivity.class, "/shop/activity/defaultdianmanageractivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/DianDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DianDetailActivity.class, "/shop/activity/diandetailactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/EditShopAddressActivity", RouteMeta.build(RouteType.ACTIVITY, EditShopAddressActivity.class, "/shop/activity/editshopaddressactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/GoodsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailActivity.class, "/shop/activity/goodsdetailactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/GoodsFabuActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsFabuActivity.class, "/shop/activity/goodsfabuactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/GoodsFabuCommonActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsFabuCommonActivity.class, "/shop/activity/goodsfabucommonactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/GoodsFabuVipActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsFabuVipActivity.class, "/shop/activity/goodsfabuvipactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/ManagerShopAddressActivity", RouteMeta.build(RouteType.ACTIVITY, ManagerShopAddressActivity.class, "/shop/activity/managershopaddressactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/ManagerShopSettingActivity", RouteMeta.build(RouteType.ACTIVITY, ManagerShopSettingActivity.class, "/shop/activity/managershopsettingactivity", "shop", null, -1, Integer.MIN_VALUE));
    // Both the key and the stored path spell Manger, while the imported class and the neighbouring
    // address entries spell Manager. Navigation to this screen must use the Manger spelling as
    // written.
    atlas.put("/shop/activity/MangerGoodsClassifyActivity", RouteMeta.build(RouteType.ACTIVITY, ManagerGoodsClassifyActivity.class, "/shop/activity/mangergoodsclassifyactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/MyFanFollowActivity", RouteMeta.build(RouteType.ACTIVITY, MyFanFollowActivity.class, "/shop/activity/myfanfollowactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/OrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/shop/activity/orderdetailactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/PersonalHomepageActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalHomepageActivity.class, "/shop/activity/personalhomepageactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/SelectGoodsClassifyActivity", RouteMeta.build(RouteType.ACTIVITY, SelectGoodsClassifyActivity.class, "/shop/activity/selectgoodsclassifyactivity", "shop", null, -1, Integer.MIN_VALUE));
    // Here the stored path is not the key lowercased: the key ends JallaNoDianActivity while the
    // path ends shenbiandianactivity. A lowercase comparison of key and stored path fails for this
    // entry and for the next three.
    atlas.put("/shop/activity/JallaNoDianActivity", RouteMeta.build(RouteType.ACTIVITY, JallaNoDianActivity.class, "/shop/activity/shenbiandianactivity", "shop", null, -1, Integer.MIN_VALUE));
    // The key reads JallaNoDianClassify while the class is JallaNoClassifyDianActivity. Lookups
    // go by the key, so that string must stay as written even if the class is renamed.
    atlas.put("/shop/activity/JallaNoDianClassifyActivity", RouteMeta.build(RouteType.ACTIVITY, JallaNoClassifyDianActivity.class, "/shop/activity/shenbiandianclassifyactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/JallaNoZhuNongActivity", RouteMeta.build(RouteType.ACTIVITY, JallaNoZhuNongActivity.class, "/shop/activity/shenbianzhunongactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/JallaNoZiYingActivity", RouteMeta.build(RouteType.ACTIVITY, JallaNoZiYingActivity.class, "/shop/activity/shenbianziyingactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/ShopAddressListActivity", RouteMeta.build(RouteType.ACTIVITY, ShopAddressListActivity.class, "/shop/activity/shopaddresslistactivity", "shop", null, -1, Integer.MIN_VALUE));
    // The four ShouTouXianZhi entries use distinct keys, each pointing to its own activity class,
    // so none of them overwrites another in the map.
    atlas.put("/shop/activity/ShouTouXianZhiActivity", RouteMeta.build(RouteType.ACTIVITY, ShouTouXianZhiActivity.class, "/shop/activity/shoutouxianzhiactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/ShouTouXianZhiDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ShouTouXianZhiDetailsActivity.class, "/shop/activity/shoutouxianzhidetailsactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/ShouTouXianZhiEditActivity", RouteMeta.build(RouteType.ACTIVITY, ShouTouXianZhiEditActivity.class, "/shop/activity/shoutouxianzhieditactivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/ShouTouXianZhiMyEditActivity", RouteMeta.build(RouteType.ACTIVITY, ShouTouXianZhiMyEditActivity.class, "/shop/activity/shoutouxianzhimyeditactivity", "shop", null, -1, Integer.MIN_VALUE));
    // VipDianManagerActivity and DefaultDianManagerActivity get separate keys. Which one opens
    // depends on the path string a caller passes, not on anything decided in this table.
    atlas.put("/shop/activity/VipDianManagerActivity", RouteMeta.build(RouteType.ACTIVITY, VipDianManagerActivity.class, "/shop/activity/vipdianmanageractivity", "shop", null, -1, Integer.MIN_VALUE));
    atlas.put("/shop/activity/ZhuNongFabuActivity", RouteMeta.build(RouteType.ACTIVITY, ZhuNongFabuActivity.class, "/shop/activity/zhunongfabuactivity", "shop", null, -1, Integer.MIN_VALUE));
    // After this put, an empty map holds 27 entries, one for each imported activity, because no
    // key repeats. A map that already held any of these keys ends up with the values from this
    // call.
    atlas.put("/shop/activity/ZhuNongFabuEditActivity", RouteMeta.build(RouteType.ACTIVITY, ZhuNongFabuEditActivity.class, "/shop/activity/zhunongfabueditactivity", "shop", null, -1, Integer.MIN_VALUE));
  }
}
