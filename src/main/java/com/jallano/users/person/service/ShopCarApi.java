/*
 * Declares two parameterless POST endpoints for the shopping cart, each emitting a ShopCarBean
 * through an RxJava Observable.
 */
package com.jallano.users.person.service;

import com.jallano.users.person.beans.ShopCarBean;

import retrofit2.http.POST;

import rx.Observable;

public interface ShopCarApi {

    @POST("pro_addShop_pro_reply.do")
    Observable<ShopCarBean> addShopReply();

    @POST("pro_deleteUserCar.do")
    Observable<ShopCarBean> deleteUserCar();

}
