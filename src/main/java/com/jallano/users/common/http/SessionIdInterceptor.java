/*
 * OkHttp interceptor that adds a sessionId header, taken from AppConfig.cachedToken, to every
 * request except those whose URL contains system/users/login.
 */
package com.jallano.users.common.http;

import java.io.IOException;

import com.jallano.users.common.AppConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SessionIdInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String url = chain.request().url().toString();


        Request.Builder builder = originalRequest.newBuilder();
        if (!url.contains("system/users/login")) {
            // addHeader appends rather than replaces, so a request that already has a sessionId
            // header ends up with two values.
            builder.addHeader("sessionId", AppConfig.cachedToken);
        }
        return chain.proceed(builder.build());
    }
}
