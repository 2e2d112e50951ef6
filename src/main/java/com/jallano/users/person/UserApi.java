/*
 * Static wrappers around the app's HTTP endpoints for user profile, orders, cart, shop management
 * and WeChat login. Each method passes its caller's fields to RxRquest with a fixed endpoint and
 * returns an RxJava 3 Observable typed by how the reply is read: asString gives raw text,
 * asResponse a single bean and asResponseList a list of beans. No state is kept between calls.
 * getWxUserInfo takes the token and openid that WeChat's token exchange returns, so that exchange
 * comes first. wxLogin alone goes through Retrofit and RxJava 1.
 */
package com.jallano.users.person;

import com.jallano.users.common.Server;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.bean.ShareBean;
import com.jallano.users.person.beans.UserPersonalBean;
import com.jallano.users.common.http.AlwaysTrueFilter;
import com.jallano.users.common.http.RetrofitClient;
import com.jallano.users.common.rxhttp.RxRquest;
import com.jallano.users.person.beans.ApplyRefundBean;
import com.jallano.users.person.beans.BindWxResultBean;
import com.jallano.users.person.beans.BrowsingHistoryBean;
import com.jallano.users.person.beans.CollectionBean;
import com.jallano.users.person.beans.CommentDetailBean;
import com.jallano.users.person.beans.IsBindWxBean;
import com.jallano.users.person.beans.OrderDetailBean;
import com.jallano.users.person.beans.OrderListBean;
import com.jallano.users.person.beans.PaySucShopBean;
import com.jallano.users.person.beans.ShopCarBean;
import com.jallano.users.person.beans.UserReleaseBean;
import com.jallano.users.person.beans.WXTokenBean;
import com.jallano.users.person.beans.result.CommodityManageBean;
import com.jallano.users.person.service.WxLoginService;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rxhttp.RxHttpFormParam;

public class UserApi {

    //删除购物车
    public static Observable<String> deleteCart(Map<String, Object> map) {
        // Unlike the other String-returning calls, this reply is read with
        // asResponse(String.class) rather than asString, so it goes through the same response
        // handling as the bean-returning calls.
        return RxRquest.postJson("http://app.example/App_Web/pro_deleteUserCar.do", map).asResponse(String.class);
    }

    //修改用户信息
    public static Observable<String> updateUserInfo(Map<String, Object> map) {
        // updateUserProfile and updateUserBasic post to this same endpoint; this method and
        // updateUserProfile return the raw body, while updateUserBasic parses it into BaseBean.
        return RxRquest.postJson("http://app.example/App_Web/userIndex_updateuser_info.do", map).asString();
    }

    //修改用户地址
    public static Observable<String> updateUserAddress(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/userIndex_updateUser_address.do", map).asString();
    }

    //根据userId获取用户信息
    public static Observable<UserPersonalBean> getPersonalInfo(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/userIndex_getUser_personal.do", map).asResponse(UserPersonalBean.class);
    }

    //添加退款提交凭样
    public static Observable<String> addRefundAppeal(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/userIndex_addUserRefundAppeal.do", map).asString();
    }

    //修改商品订单
    public static Observable<String> updateShopOrder(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/userIndex_updateShop_order.do", map).asString();
    }

    //  购物车修改商品数量
    public static Observable<ShopCarBean> updateCartCount(Map<String, ?> map) {
        // Accepts Map<String, ?> and sends it through postMap instead of postJson, as getCartList
        // does; both cart calls decode the reply into ShopCarBean.
        return RxRquest.postMap("http://app.example/App_Web/pro_updateUser_Car_num.do", map).asResponse(ShopCarBean.class);
    }

    public static Observable<List<BrowsingHistoryBean>> getBrowsingHistory(Map<String, Object> map) {
        // asResponseList decodes the reply into a List of BrowsingHistoryBean; the other list
        // methods follow the same pattern with their own bean types.
        return RxRquest.postJson("http://app.example/App_Web/userIndex_getUser_looks.do", map).asResponseList(BrowsingHistoryBean.class);
    }

    public static Observable<List<UserReleaseBean>> getUserReleases(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/userIndex_getUser_release.do", map).asResponseList(UserReleaseBean.class);
    }

    //    发表商品评论
    public static Observable<String> addProductComment(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/userIndex_addShop_pro_comment.do", map).asString();
    }

    public static Observable<String> updateAfterSale(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/userIndex_updateApplicationAfterSale.do", map).asString();
    }

    public static Observable<String> updateUserProfile(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/userIndex_updateuser_info.do", map).asString();
    }

    public static Observable<String> updateShopInfo(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/shop_updateshop_info.do", map).asString();
    }

    public static Observable<ApplyRefundBean> getRefundData(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/userIndex_getApplicationAfterSaleData.do", map).asResponse(ApplyRefundBean.class);
    }

    public static Observable<List<CollectionBean>> getCollectionList(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/userIndex_getUser_collectionList.do", map).asResponseList(CollectionBean.class);
    }

    public static Observable<List<CommodityManageBean>> getShopIndustry(Map<String, Object> map) {
        // getShopIndustry, getProductOperations and getProductStatus post to three different
        // endpoints but all decode into lists of CommodityManageBean.
        return RxRquest.postJson("http://app.example/App_Web/shop_getShop_industry.do", map).asResponseList(CommodityManageBean.class);
    }

    public static Observable<ShareBean> getInitData(Map<String, Object> map) {
        // Decodes into ShareBean from the common bean package rather than one of the person beans.
        return RxRquest.postJson("http://app.example/App_Web/util_getUtilInitData.do", map).asResponse(ShareBean.class);
    }

    public static Observable<String> getInviteUrl(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/getInviteUrl.do", map).asString();
    }

    //获取订单详情
    public static Observable<OrderDetailBean> getOrderDetail(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/userIndex_getShopOrderInfo.do", map).asResponse(OrderDetailBean.class);
    }


    //    获取订单列表
    public static Observable<List<OrderListBean>> getOrderList(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/userIndex_getShop_order.do", map).asResponseList(OrderListBean.class);
    }

    //获取支付成功页面数据
    public static Observable<PaySucShopBean> getPaySuccessData(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/shop_getPaySuecessData.do", map).asResponse(PaySucShopBean.class);
    }

    //获取购物车列表
    public static Observable<ShopCarBean> getCartList(Map<String, Object> map) {
        // Uses postMap like updateCartCount, so the map goes out through a different request
        // builder than the JSON calls.
        return RxRquest.postMap("http://app.example/App_Web/pro_getUserCarList.do", map).asResponse(ShopCarBean.class);
    }

    public static Observable<IsBindWxBean> checkBindWx(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/isBindWx.do", map).asResponse(IsBindWxBean.class);
    }

    public static Observable<String> updateVersion(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/login_updateVersion.do", map).asString();
    }

    public static Observable<String> updateShopOrderStatus(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/shop_updateShop_order.do", map).asString();
    }

    public static Observable<CommentDetailBean> getCommentDetail(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/pro_getDetailShop_pro_comment.do", map).asResponse(CommentDetailBean.class);
    }

    public static Observable<String> addShopInfo(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/shop_addShop_info.do", map).asString();
    }



    public static Observable<BaseBean> deleteShopOrder(Map<String,Object> map){
        // Returns the parsed BaseBean rather than a String, so a subscriber can read the reply's
        // fields instead of raw text.
        return RxRquest.postJson("http://app.example/App_Web/shop_deleteShopOrder.do",map).asResponse(BaseBean.class);
    }

    //查询商品经营状况接口
    public static Observable<List<CommodityManageBean>> getProductOperations(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/shop_getShop_pro_operation.do", map).asResponseList(CommodityManageBean.class);
    }

    public static Observable<List<CommodityManageBean>> getProductStatus(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/shop_getShop_pro_status.do", map).asResponseList(CommodityManageBean.class);
    }

    public static Observable<String> updateOrderData(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/shop_updateOrderData.do", map).asString();
    }


    public static Observable<String> updateOrderAfterSale(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/shop_updateOrder_after_sale.do", map).asString();
    }

    //更新用户信息
    public static Observable<BaseBean> updateUserBasic(Map<String, Object> map) {
        return RxRquest.postJson("http://app.example/App_Web/userIndex_updateuser_info.do", map).asResponse(BaseBean.class);
    }

    //图片上传接口
    public static RxHttpFormParam uploadImage(Map<String, ?> map) {
        // Returns the RxHttpFormParam builder itself instead of an Observable, so nothing is sent
        // until the caller adds any files and converts or subscribes to the request.
        return RxRquest.uploadImg("http://app.example/App_Web/otherFile_fileEntityUploadImg.do", map);
    }


    //微信登录接口
    public static rx.Observable<BindWxResultBean> wxLogin(String body){
        // The only Retrofit call: the JSON string is wrapped as a UTF-8 application/json
        // RequestBody and posted through WxLoginService against Server.BASE_URL. It subscribes on
        // the RxJava 1 io scheduler and delivers on the Android main thread. It returns an
        // rx.Observable, so callers need RxJava 1 subscribers rather than the RxJava 3 types used
        // elsewhere in this class.
        return RetrofitClient.getInstance()
                .create(Server.BASE_URL, WxLoginService.class)
                .wxLogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),body))
                .filter(new AlwaysTrueFilter<>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取微信accessToken接口
    public static Observable<String> getWxAccessToken(String code) {
        // Builds the WeChat OAuth token-exchange query with the app credentials inline and the
        // authorization code appended as given; the reply comes back as raw text for the caller to
        // parse.
        return RxRquest.get("https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=YOUR_WX_APP_ID" +
                "&secret=YOUR_WX_APP_SECRET" +
                "&code=" + code + "&grant_type=authorization_code", null).asString();
    }

    //获取微信用户信息接口
    public static Observable<String> getWxUserInfo(WXTokenBean wxTokenBean) {
        // Reads the access token and openid from wxTokenBean and concatenates them into the WeChat
        // user-info query; a null bean throws NullPointerException here, before any request is
        // built.
        return RxRquest.get("https://api.weixin.qq.com/sns/userinfo?" +
                "access_token=" + wxTokenBean.getAccessToken() +
                "&openid=" + wxTokenBean.getOpenid(), null).asString();
    }

}
