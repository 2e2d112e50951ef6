/*
 * A Retrofit interface: Retrofit builds its implementation and posts the given body to
 * getWxLogin.do, relative to its base URL, with a JSON content-type header. The rx Observable
 * emits the parsed BindWxResultBean.
 */
package com.jallano.users.person.service;

import com.jallano.users.person.beans.BindWxResultBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Binds the WeChat account in the JSON body (BindWxBean) to the user_id it carries.
 */
public interface WxLoginService {

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("getWxLogin.do")
    Observable<BindWxResultBean> wxLogin(@Body RequestBody body);
}
