/*
 * Static helpers that send the shop's HTTP requests and hand back parsed results. They come in two
 * styles. Some methods return an Observable built by RxRquest.postJson, and the caller chooses
 * threads and subscribes. The void methods build a parameter map and pass it to post or postList,
 * which parse the body, move delivery to the main thread, bind the subscription to the given
 * lifecycle owner and subscribe the caller's LoadingObserver2. Nothing is cached between calls,
 * and only AppConfig.userId is read from outside state.
 */
package com.example.user.shop.api;

import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.example.user.shop.adapter.bean.PersonalHomepageBean;
import com.example.user.shop.adapter.bean.ShopCarBean;
import com.example.user.shop.adapter.bean.ShouTouXianZhiBean;
import com.example.user.shop.beans.Add2CarBean;
import com.example.user.shop.beans.ConfirmOrder;
import com.example.user.shop.beans.GoodsDetailBean;
import com.example.user.shop.beans.GoodshopListBean;
import com.example.user.shop.beans.HelpingAgricultureMap;
import com.example.user.shop.beans.PersonalGoodBean;
import com.example.user.shop.beans.PersonalIdleBean;
import com.example.user.shop.beans.PersonalJobBean;
import com.example.user.shop.beans.PersonalJallaNoDeShiBean;
import com.example.user.shop.beans.PersonalSuiShouPaiBean;
import com.example.user.shop.beans.PersonalZhunongBean;
import com.example.user.shop.beans.SBZNBean;
import com.example.user.shop.beans.SelectUserFollowBean;
import com.example.user.shop.beans.ShopDetailBean;
import com.example.user.shop.beans.ShopInfoBean;
import com.example.user.shop.beans.ShopManagerBean;
import com.example.user.shop.beans.result.ShouTouXianZhiDetailsBean;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.bean.GoodsClassifyBean;
import com.jallano.users.common.bean.ShopAddressBean;
import com.jallano.users.common.bean.UserAddressBean;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.rxhttp.RxRquest;
import com.jallano.users.news.beans.SuiShouPaiBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopApi {

    /**
     * Parses the body with asResponse2 into one object of model. It then delivers on the Android
     * main thread so the observer can touch views. RxLife.as ties the subscription to
     * lifecycleOwner, so it is disposed when that owner's lifecycle ends and the observer is not
     * called for a destroyed screen.
     */
    private static <T> void post(LifecycleOwner lifecycleOwner, String url, Map<String, Object> map, Class<T> model, LoadingObserver2<T> loadingObserver2) {
        RxRquest.postMap(url, map).asResponse2(model)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(lifecycleOwner))
                .subscribe(loadingObserver2);
    }

    /**
     * Works the same way as post, but uses asResponse2List, so the observer receives a List of
     * model instead of a single object.
     */
    private static <T> void postList(LifecycleOwner lifecycleOwner, String url, Map<String, Object> map, Class<T> model, LoadingObserver2<List<T>> loadingObserver2) {
        RxRquest.postMap(url, map).asResponse2List(model)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(lifecycleOwner))
                .subscribe(loadingObserver2);
    }

    /**
     * getAffairs1 through getAffairs14 and getAffairs2 all post to the same endpoint and differ
     * only in the element class used to parse the list. The caller's map decides which kind of
     * records the server returns, so the caller must pick the variant whose bean matches that
     * request.
     */
    public static Observable<List<SuiShouPaiBean>> getAffairs1(Map<String, Object> map) {
        return RxRquest.postJson("http://app.shop.example/Web/getAffairs.do", map)
                .asResponseList(SuiShouPaiBean.class);
    }

    public static Observable<List<PersonalZhunongBean>> getAffairs11(Map<String, Object> map) {
        return RxRquest.postJson("http://app.shop.example/Web/getAffairs.do", map)
                .asResponseList(PersonalZhunongBean.class);
    }

    public static Observable<List<PersonalIdleBean>> getAffairs12(Map<String, Object> map) {
        return RxRquest.postJson("http://app.shop.example/Web/getAffairs.do", map)
                .asResponseList(PersonalIdleBean.class);
    }

    public static Observable<List<PersonalJobBean>> getAffairs13(Map<String, Object> map) {
        return RxRquest.postJson("http://app.shop.example/Web/getAffairs.do", map)
                .asResponseList(PersonalJobBean.class);
    }

    public static Observable<List<PersonalGoodBean>> getAffairs14(Map<String, Object> map) {
        return RxRquest.postJson("http://app.shop.example/Web/getAffairs.do", map)
                .asResponseList(PersonalGoodBean.class);
    }


    /**
     * Uses the same endpoint as the getAffairs1 group, with the list parsed as
     * PersonalJallaNoDeShiBean.
     */
    public static Observable<List<PersonalJallaNoDeShiBean>> getAffairs2(Map<String, Object> map) {
        return RxRquest.postJson("http://app.shop.example/Web/getAffairs.do", map)
                .asResponseList(PersonalJallaNoDeShiBean.class);
    }

    /**
     * Calls the V2 endpoint and parses a single PersonalSuiShouPaiBean object, not a list.
     */
    public static Observable<PersonalSuiShouPaiBean> getAffairsA2(Map<String, Object> map) {
        return RxRquest.postJson("http://app.shop.example/Web/getAffairsV2.do", map)
                .asResponse(PersonalSuiShouPaiBean.class);
    }



    /**
     * Posts to the same endpoint as index_getAround_helping_agricultureMap but sends the caller's
     * map as JSON and parses a list. It has no lifecycle binding or main-thread switch.
     */
    public static Observable<List<PersonalHomepageBean>> getPersonalHomepageData(Map<String, Object> map) {
        return RxRquest.postJson("http://app.shop.example/Web/index_getAround_helping_agricultureMap.do", map)
                .asResponseList(PersonalHomepageBean.class);
    }

    /**
     * 获取购物车数据
     */
    public static void getShorCar(BaseActivity activity, String userId, LoadingObserver2<ShopCarBean> loadingObserver2) {
        Map<String, Object> map = new HashMap<>();
        // user_id is the only parameter, so the server resolves the cart from the user alone.
        map.put("user_id", userId);
        post(activity, "http://app.shop.example/Web/pro_getUserCarList.do", map, ShopCarBean.class, loadingObserver2);
    }


    /**
     * 获取用户的收货地址
     */
    public static void getUserAddress(BaseActivity owner, String userId, LoadingObserver2<List<UserAddressBean>> loadingObserver2) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        // Uses postList because this endpoint answers with a list of addresses.
        postList(owner, "http://app.shop.example/Web/userIndex_getUser_addressList.do", map, UserAddressBean.class, loadingObserver2);
    }

    /**
     * 确认订单
     */
    public static Observable<ConfirmOrder> confimOrder(Map<String, Object> map) {

        // Sends the caller's map unchanged and parses the reply into one ConfirmOrder.
        return RxRquest.postJson("http://app.shop.example/Web/shop_getUserAddAndShopAdd.do", map)
                .asResponse(ConfirmOrder.class);
    }

    /**
     * 添加商户收货地址
     */
    public static void addShopAddress(AppCompatActivity activity, String shopId, String addressPerson, String addressPhone, String addressRegion, String addressDetail, String addressIsDefault, LoadingObserver2<String> observer2) {
        Map<String, Object> map = new HashMap<>();
        // Every field is put even when its argument is null or empty, including
        // address_is_default. editShopAddress instead leaves the default flag out when it is
        // empty.
        map.put("shop_id", shopId);//商家账号
        map.put("address_person", addressPerson);//发货人
        map.put("address_phone", addressPhone);//发货人联系方式
        map.put("address_region", addressRegion);//发货点所在地区
        map.put("address_detail", addressDetail);//发货点详细地址

        map.put("address_is_default", addressIsDefault);//默认地址（1/0）不是必填
        // The reply is parsed as a String, so the observer gets only that value and no structured
        // address data.
        post(activity, "http://app.shop.example/Web/shop_addShop_address.do", map, String.class, observer2);
    }

    /**
     * 删除商户收货地址
     */
    public static void delShopAddress(AppCompatActivity activity, String addressId, LoadingObserver2<String> observer2) {
        Map<String, Object> map = new HashMap<>();
        map.put("address_id", addressId);
        post(activity, "http://app.shop.example/Web/shop_deleteShop_address.do", map, String.class, observer2);
    }

    /**
     * 获取商户的收货地址
     */
    public static void getShopAddress(BaseActivity activity, String shopId, String proType, LoadingObserver2<List<ShopAddressBean>> observer2) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shopId);
        // TextUtils.isEmpty is true for both null and "", so in either case pro_type is left out
        // of the request rather than sent blank.
        if (!TextUtils.isEmpty(proType)) {
            map.put("pro_type", proType);
        }
        postList(activity, "http://app.shop.example/Web/shop_getShopAddList.do", map, ShopAddressBean.class, observer2);
    }

    /**
     * 编辑商家的收货地址
     */
    public static void editShopAddress(AppCompatActivity activity, String addressId, String addressPerson, String addressPhone, String addressRegion, String addressDetail, String addressIsDefault, LoadingObserver2<String> observer2) {
        Map<String, Object> map = new HashMap<>();
        map.put("address_id", addressId);
        map.put("address_person", addressPerson);
        map.put("address_phone", addressPhone);
        map.put("address_region", addressRegion);
        map.put("address_detail", addressDetail);
        // An empty or null flag is left out, so an edit can keep the address's current default
        // setting rather than sending a value for it.
        if (!TextUtils.isEmpty(addressIsDefault)) {
            map.put("address_is_default", addressIsDefault);
        }
        post(activity, "http://app.shop.example/Web/shop_updateShop_addressMultiple.do", map, String.class, observer2);
    }

    /**
     * 获取商品的分类
     */
    public static void getGoodsClassify(AppCompatActivity activity, String userId, LoadingObserver2<List<GoodsClassifyBean>> observer2) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        // Returns the classes for the given user_id as a list of GoodsClassifyBean.
        postList(activity, "http://app.shop.example/Web/pro_getShop_pro_class.do", map, GoodsClassifyBean.class, observer2);
    }

    /**
     * 添加商品
     */
    public static void addGoods(BaseActivity activity, Map<String, Object> map, LoadingObserver2<String> loadingObserver2) {


        // The caller builds every goods field in map. This method adds nothing and passes that
        // same map object on to post.
        post(activity, "http://app.shop.example/Web/pro_addShop_pro.do", map, String.class, loadingObserver2);
    }

    /**
     * 更新商品信息
     */
    public static void editGoodsInfo(BaseActivity activity, Map<String, Object> map, LoadingObserver2<String> loadingObserver2) {


        // Works like addGoods: the caller's map is sent as built, only to the update endpoint.
        post(activity, "http://app.shop.example/Web/pro_updateShop_pro.do", map, String.class, loadingObserver2);
    }

    /**
     * 获取商品的详情
     */
    public static void getGoodsDetail(BaseActivity activity, String shopId, int type, LoadingObserver2<GoodsDetailBean> loadingObserver2) {
        Map<String, Object> map = new HashMap<>();
        // The parameter named shopId is what is sent as pro_id.
        map.put("pro_id", shopId);
        map.put("type", type);//1上架  2 下架                 7修改更新数据
        // AppConfig.userId is read at call time, so the request carries whatever user id is stored
        // there at that moment.
        map.put("user_id", AppConfig.userId);
        post(activity, "http://app.shop.example/Web/shop_getshop_pro.do", map, GoodsDetailBean.class, loadingObserver2);
    }

    /**
     * 商品的删除
     */
    public static void delGoods(BaseActivity activity, String proIds, String shopId, LoadingObserver2<String> loadingObserver2) {
        Map<String, Object> map = new HashMap<>();
        // Several product ids travel in the single proIds string; the caller sets how they are
        // joined.
        map.put("pro_ids", proIds);//多个
        map.put("shop_id", shopId);

        post(activity, "http://app.shop.example/Web/pro_deleteShop.do", map, String.class, loadingObserver2);
    }

    /**
     * 添加到购物车
     */
    public static void add2Car(BaseActivity activity, String userId, String proId, LoadingObserver2<Add2CarBean> loadingObserver2) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("pro_id", proId);

        post(activity, "http://app.shop.example/Web/pro_addUserCar.do", map, Add2CarBean.class, loadingObserver2);
    }

    /**
     * 获取商家的管理数据
     */
    public static void getGoodsManager(BaseActivity activity, String shopId, int type, LoadingObserver2<ShopManagerBean> loadingObserver2) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shopId);//商家账号
        map.put("type", type);//0 全部 1 已下架 2 违规商品

        post(activity, "http://app.shop.example/Web/shop_getShopManageData.do", map, ShopManagerBean.class, loadingObserver2);
    }

    /**
     * 获取商家的信息（商家主页）
     */
    public static void getShopInfoData(BaseActivity activity, String shopId, LoadingObserver2<ShopInfoBean> loadingObserver2) {
        // shop_id is sent as an int. For example, "12" becomes 12, while null or "abc" makes
        // parseInt throw, the exception is swallowed, and shop_id goes out as 0. getShopDetail
        // sends the same key as the raw String instead.
        int shop = 0;
        try {
            shop = Integer.parseInt(shopId);
        } catch (Exception e) {
        }
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shop);//商家账号

        post(activity, "http://app.shop.example/Web/shop_getshop_infoData.do", map, ShopInfoBean.class, loadingObserver2);
    }

    /**
     * 商品的上下架
     */
    public static void managerGoods(BaseActivity activity, String proId, int type, int proTop, LoadingObserver2<String> loadingObserver2) {
        Map<String, Object> map = new HashMap<>();
        map.put("pro_id", proId);
        // type chooses the action and pro_top carries the top flag. Both are sent every time,
        // whichever action is chosen.
        map.put("type", type);//0 置顶 1 下架 2 上架
        map.put("pro_top", proTop);//置顶1/0

        post(activity, "http://app.shop.example/Web/shop_updateShopProTop.do", map, String.class, loadingObserver2);
    }

    /**
     * 提交订单
     */
    public static Observable<String> payOrder(Map<String, Object> map) {
        // asString yields the response body as text, so the caller must read any status or order
        // data out of it.
        return RxRquest.postJson("http://app.shop.example/Web/shop_addSingleShop_order.do", map).asString();
    }

    /**
     * 上传图片
     */
    public static Observable<String> uploadImg(Map<String, Object> map) {
        // Goes through RxRquest.uploadImg instead of postJson and unwraps the reply to a String
        // with asResponse2. No observeOn is applied here, unlike in post, so the caller picks the
        // thread before touching views.
        return RxRquest.uploadImg("http://app.shop.example/Web/otherFile_fileEntityUploadImg.do", map)
                .asResponse2(String.class);
    }

    /**
     * 购物车 ： 店铺详情 ：全部商品
     *
     * @param industryId id
     * @param page       页数
     * @param lon        经纬度
     * @param lat        经纬度
     */
    public static void getJallaNoDian(BaseActivity activity, String industryId, int page, String lon, String lat, LoadingObserver2<GoodshopListBean> loadingObserver2) {
        Map<String, Object> map = new HashMap<>();

        // page is sent as a number and the coordinates as the caller's strings, unchanged.
        // Example: industryId "3", page 2 gives industry_id "3", page 2, user_lon and user_lat as
        // given.
        map.put("industry_id", industryId);
        map.put("page", page);
        map.put("user_lon", lon);
        map.put("user_lat", lat);

        post(activity, "http://app.shop.example/Web/shop_getShop_info.do", map, GoodshopListBean.class, loadingObserver2);
    }

    /**
     * 获取商家详情信息
     */
    public static void getShopDetail(BaseActivity activity, String shopId, LoadingObserver2<ShopDetailBean> loadingObserver2) {
        Map<String, Object> map = new HashMap<>();
        // Unlike getShopInfoData, shopId is sent as the raw String without parsing.
        map.put("shop_id", shopId);//商家账号
        post(activity, "http://app.shop.example/Web/shop_getShop_infoMap.do", map, ShopDetailBean.class, loadingObserver2);
    }

    /**
     * 关注用户
     */
    public static Observable<String> addFollowUser(Map<String, Object> map) {
        // Both follow calls return the raw body text; the caller's map carries the ids.
        return RxRquest.postJson("http://app.shop.example/Web/addFollowUser.do", map).asString();
    }

    /**
     * 取消关注用户
     */
    public static Observable<String> deleteUserFollow(Map<String, Object> map) {
        return RxRquest.postJson("http://app.shop.example/Web/index_deleteUserFollow.do", map).asString();
    }


    /**
     * 判断是否已关注
     */
    public static Observable<SelectUserFollowBean> indexSelectUserFollow(Map<String, Object> map) {
        // The parsed SelectUserFollowBean carries the follow state for the users given in map.
        return RxRquest.postJson("http://app.shop.example/Web/index_selectUserFollow.do", map)
                .asResponse(SelectUserFollowBean.class);
    }

    /**
     * 提交助农
     */
    public static void submitZuNong(BaseActivity activity, Map<String, Object> map, LoadingObserver2<String> loadingObserver) {

        // Like addGoods, the caller supplies every field in map and the reply is a String.
        post(activity, "http://app.shop.example/Web/index_addAround_helping_agriculture.do", map, String.class, loadingObserver);
    }



    /**
     * 获取手头闲置列表
     */
    public static Observable<ShouTouXianZhiBean> INDEX_GETAROUND_LEAVE_UNUSEDLIST(Map<String, Object> map) {
        // Parses one ShouTouXianZhiBean object for the list, not a Java List, so any paging data
        // stays inside that bean.
        return RxRquest.postJson("http://app.shop.example/Web/index_getAround_leave_unusedList.do", map).asResponse(ShouTouXianZhiBean.class);
    }

    /**
     * 获取手头闲置详情
     */
    public static Observable<ShouTouXianZhiDetailsBean> INDEX_GETAROUND_LEAVE_UNUSEDMAP(Map<String, Object> map) {
        // Posts to the matching map endpoint and parses a single ShouTouXianZhiDetailsBean.
        return RxRquest.postJson("http://app.shop.example/Web/index_getaround_leave_unusedMap.do", map).asResponse(ShouTouXianZhiDetailsBean.class);
    }

    public static void getSBZNList(BaseActivity activity, int page, LoadingObserver2<SBZNBean> loadingObserver2) {
        Map<String, Object> map = new HashMap<>();
        // page is turned into a String here, whereas getJallaNoDian sends its page as an int. For
        // example, page 1 is sent as "1".
        map.put("page", String.valueOf(page));
        // Logs a fixed message at error level on every call. No request values are included.
        Log.e("ShopApi", "getSBZNList value --> ");
        post(activity, "http://app.shop.example/Web/index_getAround_helping_agricultureList.do", map, SBZNBean.class, loadingObserver2);
    }

    public static void index_getAround_helping_agricultureMap(BaseActivity activity, String agricultureId, LoadingObserver2<HelpingAgricultureMap> loadingObserver2) {
        Map<String, Object> map = new HashMap<>();
        // agriculture_id selects the record. The current user id from AppConfig is sent with it so
        // the reply can be specific to that user.
        map.put("agriculture_id", agricultureId);//助农id
        map.put("user_id", AppConfig.userId);//当前用户id
        post(activity, "http://app.shop.example/Web/index_getAround_helping_agricultureMap.do", map, HelpingAgricultureMap.class, loadingObserver2);
    }

    /**
     * 获取用户的信息，个人中心的
     */
    public static Observable<String> getUserCenterData(Map<String, Object> map) {
        // Returns the raw body text, so the caller parses the user centre data itself.
        return RxRquest.postJson("http://app.shop.example/Web/getUserCenterData.do", map)
                .asString();
    }

    public static Observable<String> setUserBackground(Map<String, Object> map) {
        // The caller's map is posted unchanged and the raw body text is returned.
        return RxRquest.postJson("http://app.shop.example/Web/setUserBackground.do", map).asString();
    }

    /**
     * 修改商家的信息
     */
    public static Observable<String> getUpdateShopInfoData(Map<String, Object> map) {
        // Despite the get prefix, this posts the caller's map of changed shop fields and returns
        // the raw reply text.
        return RxRquest.postJson("http://app.shop.example/Web/shop_updateshop_info.do", map)
                .asString();
    }
}
