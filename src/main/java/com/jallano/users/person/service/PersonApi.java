/*
 * Declares Retrofit endpoints for phone-code login, order lookup and third-party login data, each
 * returning an RxJava Observable that emits the parsed result bean. Methods with @Query send their
 * values in the URL, while @Body methods post a RequestBody that the caller has already built.
 */
package com.jallano.users.person.service;

import com.jallano.users.person.beans.result.SendCodeResult;
import com.jallano.users.person.beans.result.JallaNoUserBeanResult;
import com.jallano.users.person.beans.result.WorkBeanResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PersonApi {
    /* 发送登录验证码 */
    @POST("login_meg_sendCode.do")
    Observable<SendCodeResult> sendLoginCode(@Query("user_phone") String phoneNumber);

    /* 通过验证码登录 */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("loginIdentifyingData.do")
    Observable<JallaNoUserBeanResult> loginByCode(@Query("user_phone") String phoneNumber,
                                                   @Query("code") String code);

    /**
     * The caller builds and serializes the route body; this method only adds the JSON content-type
     * header and posts it.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("bus/users/order/my")
    Observable<WorkBeanResult> getMyOrders(@Body RequestBody route);

    /**
     * The same pair of headers is set on both third-party login calls, and each returns the user
     * bean.
     */
    @Headers({"Content-Type:application/json","charset:UTF-8"})
    @POST("updateThirdLogin.do")
    Observable<JallaNoUserBeanResult> updateThirdLogin(@Body RequestBody jsonObject);

    @Headers({"Content-Type:application/json","charset:UTF-8"})
    @POST("getThirdLogin.do")
    Observable<JallaNoUserBeanResult> getThirdLogin(@Body RequestBody body);

}
