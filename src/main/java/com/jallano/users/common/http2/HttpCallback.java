/*
 * Captures at construction the type a reply should be parsed into, then offers hooks for the
 * stages of one request: before it is queued, a parsed success, an error response and a failed
 * call. onError and onFailure only log by default, so a subclass that overrides just onSuccess
 * hears nothing else of a failure.
 */
package com.jallano.users.common.http2;

import com.jallano.users.common.util.LogUtils2;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of HttpClient. Callers subclass it anonymously with the reply type as T, e.g.
 * {@code new HttpCallback<AdBannerBean>() {...}}; mtype is that type, and HttpClient parses the
 * body into it with Gson (a String type gets the raw body). onSuccess and onError run on the main
 * thread, onFailure on OkHttp's thread, onRequestBefore on the caller's thread before the call is
 * queued. Only onSuccess must be implemented.
 *
 * @param <T> the reply type
 */
public abstract class HttpCallback<T> {

    /**
     * The type the body is parsed into: the type argument of the subclass, or String for a raw
     * subclass.
     */
    public Type mtype;

    public HttpCallback() {
        // Runs in every subclass's constructor, so mtype is fixed per instance before any hook can
        // run.
        mtype = typeArgument(getClass());
    }

    private static Type typeArgument(Class<?> subclass) {
        // Only the direct superclass is inspected: for new HttpCallback<List<X>>(){} it is
        // HttpCallback<List<X>>, giving List<X>; for a raw subclass, or an anonymous subclass of a
        // named subclass, it is a plain class, giving String.
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return String.class;
    }

    /**
     * Called before the request is queued.
     */
    public void onRequestBefore(Request request) {
    }

    /**
     * The parsed reply of a 2xx response.
     */
    public abstract void onSuccess(Response response, T t);

    /**
     * A non-2xx response (e null), or a 2xx response whose body did not parse (e the parse
     * exception).
     */
    public void onError(Response response, int code, Exception e) {
        LogUtils2.error("请求错误 code=" + code + (e == null ? "" : " " + e));
    }

    /**
     * The request did not get a response (no connection, timeout).
     */
    public void onFailure(Request request, IOException e) {
        LogUtils2.error("请求失败 " + request.url() + " " + e);
    }
}
