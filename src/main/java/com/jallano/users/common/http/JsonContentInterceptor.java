/*
 * OkHttp interceptor that gives every response a JSON UTF-8 content type and keeps the body text
 * unchanged.
 */
package com.jallano.users.common.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class JsonContentInterceptor implements Interceptor {
    private static final String JSON_MEDIA_TYPE = "application/json; charset=utf-8";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // string() reads and closes the original body, so the body must be rebuilt from the
        // buffered text; the whole body is held in memory.
        String content = response.body().string();
        return response.newBuilder()
                .body(ResponseBody.create(MediaType.parse(JSON_MEDIA_TYPE), content))
                .build();
    }
}
