/*
 * Declares two endpoints, isBindWx.do to query a binding and bindWx.do to create one; both post a
 * RequestBody the caller has already built, with a JSON content type, and emit the parsed bean
 * through an Observable.
 */
package com.jallano.users.person.service;

import com.jallano.users.person.beans.BindWxResultBean;
import com.jallano.users.person.beans.IsBindWxBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface WxBindApi {

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("isBindWx.do")
    Observable<IsBindWxBean> checkWxBinding(@Body RequestBody route);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("bindWx.do")
    Observable<BindWxResultBean> bindWx(@Body RequestBody route);

}
