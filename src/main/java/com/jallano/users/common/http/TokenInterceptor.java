package com.jallano.users.common.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 获取请求
        HttpUrl httpUrl = chain.request().url();
        Request originalRequest = chain.request();
        // URLs containing /api/v2/clients proceed unchanged. All other requests get a "token"
        // header with an empty value.
        if (httpUrl.toString().contains("/api/v2/clients")) {
            return chain.proceed(originalRequest);
        } else {
            // 添加新的请求头
            Request builder = originalRequest.newBuilder()
                    .addHeader("token", "")
                    .build();
            return chain.proceed(builder);
        }
    }

}
