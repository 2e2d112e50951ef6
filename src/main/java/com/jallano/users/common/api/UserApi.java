/*
 * Retrofit declaration of two user calls; callers build the bodies or query maps themselves, and
 * nothing is sent until the returned Observable is subscribed.
 */
package com.jallano.users.common.api;

import java.util.Map;

import com.jallano.users.common.dao.BaseResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UserApi {
    /**
     * Each map entry becomes a query parameter on the base URL root, and the body comes back raw
     * and unparsed.
     */
    @GET("/")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<ResponseBody> queryInfo(@QueryMap Map<String, String> data);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/system/users/pushGps")
    Observable<BaseResponse> pushGpsLocation(@Body RequestBody body);
}
