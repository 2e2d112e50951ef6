/*
 * Declares one Retrofit GET on the base address itself; every query parameter comes from the
 * caller's map, and the reply parses into TianQiBean.
 */
package com.jallano.users.common.api;

import com.jallano.users.common.bean.TianQiBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The yiketianqi weather API (base https://v0.yiketianqi.com/api/): version, appid and appsecret
 * go as query parameters.
 */
public interface WeatherApi {

    @GET("./")
    Observable<TianQiBean> queryInfo(@QueryMap Map<String, String> data);
}
