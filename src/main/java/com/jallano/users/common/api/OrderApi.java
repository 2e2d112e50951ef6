/*
 * Retrofit declaration of one call: a caller-built JSON RequestBody is POSTed to the order check
 * path, emitting BaseResponse through an Observable.
 */
package com.jallano.users.common.api;

import com.jallano.users.common.dao.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface OrderApi {

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/order/users/check")
    Observable<BaseResponse> checkOrder(@Body RequestBody body);
}
