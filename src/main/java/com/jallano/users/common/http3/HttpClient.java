/*
 * Sends asynchronous GET and JSON POST requests through one OkHttpClient and returns the outcome
 * to a TypedCallback on the Android main thread. OkHttp runs its callbacks on a background thread,
 * which hand off to handleResponse or notifyFailure. Those read what they need and then post to a
 * main-looper Handler. A request succeeds only when the HTTP status is 2xx and the JSON body's
 * "code" is "200". The whole body is then parsed with Gson into the type argument of the
 * callback's subclass. Every other outcome reaches onError as an ApiError. getInstance lazily
 * creates one shared instance. Timeouts come from TimeoutConfig only when the constructor runs.
 */
package com.jallano.users.common.http3;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpClient {

    public final static String TAG = "HttpBase";
    /**
     * Media type of the POST body built in post2.
     */
    private final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");
    private Headers defaultHeaders;
    private OkHttpClient client;
    private Gson gson;

    /**
     * The timeouts are copied from TimeoutConfig here, in seconds. Changing TimeoutConfig after
     * the instance exists has no effect on it.
     */
    public HttpClient() {
        OkHttpClient.Builder builder =new  OkHttpClient.Builder();
        builder.connectTimeout(TimeoutConfig.connectTimeout, TimeUnit.SECONDS)
        .readTimeout(TimeoutConfig.readTimeout,TimeUnit.SECONDS)
        .writeTimeout(TimeoutConfig.writeTimeout,TimeUnit.SECONDS);
        this.client = builder.build();
        this.gson = new Gson();
    }


    /**
     * Plain GET with no extra headers. The result arrives later through the callback on the main
     * thread, never as a return value.
     */
    public void get(String url, final TypedCallback callback) {
        Request request = new Request.Builder().url(url).build();
        this.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                HttpClient.this.notifyFailure(e, callback);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull  Response response) throws IOException {
                HttpClient.this.handleResponse(call, response, callback);
            }
        });
    }


    /**
     * Posts json as the request body with explicit Content-Type and keep-alive headers. Handling
     * of the response is the same as in get.
     */
    public void post2(String url, String json, final TypedCallback callback) {
        Headers newHeaders = new Headers.Builder()
                .add("Content-Type", "application/json")
                .add("Connection","keep-alive")
                .build();
        RequestBody requestBody = RequestBody.create(jsonMediaType, json);
        final Request request = new Request.Builder().headers(newHeaders).url(url).post(requestBody).build();
        this.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call,@NonNull  IOException e) {
                HttpClient.this.notifyFailure(e, callback);
            }

            @Override
            public void onResponse(@NonNull  Call call,@NonNull  Response response) throws IOException {
                HttpClient.this.handleResponse(call, response, callback);
            }
        });
    }




    /**
     * The IOException comes from OkHttp's background thread. Posting to the main looper lets
     * onError touch views.
     */
    private void notifyFailure(@NonNull final  IOException e,@NonNull final TypedCallback callback) {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(HttpClient.this.buildNetworkError(e));
            }
        });
    }

    /**
     * Reads the body on the OkHttp thread, so no network I/O happens on the main thread. Only the
     * finished string is posted onward.
     */
    private void handleResponse(@NonNull Call call, @NonNull final  Response response,@NonNull  final TypedCallback callback) {
        try {
            final String responseBody = response.body().string();
            // Turns the status into text and tests the first digit. 200–299 take the success
            // branch; for example 404 goes to the else branch.
            String code = "" + response.code();
            if (code.startsWith("2")) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // The body's own "code" decides success, not the HTTP status alone.
                            // Android's getString coerces, so a numeric 200 also matches. A body
                            // that is empty or has no "code", such as a 204 reply, throws and ends
                            // in buildExceptionError.
                            if (jsonObject.getString("code").equals("200")) {
                                // callback.type comes from the subclass's generic argument.
                                // onSuccess also gets the raw body text.
                                Object t = gson.fromJson(responseBody, callback.type);
                                callback.onSuccess(t, responseBody);
                            } else {
                                // A business error keeps the server's code and its "info" text. A
                                // missing "info" throws and falls to the generic error below.
                                ApiError error = new ApiError();
                                error.setCode(jsonObject.getString("code"));
                                error.setMsg(jsonObject.getString("info"));
                                callback.onError(error);
                            }
                        } catch (Exception e) {
                            callback.onError(HttpClient.this.buildExceptionError(e));
                        }
                    }
                });
            } else {

                // For non-2xx replies the body is parsed as SubmitResultBean to take its code and
                // info. A body that is not JSON becomes a generic error instead.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ApiError error = new ApiError();
                            error.setCode(gson.fromJson(responseBody, SubmitResultBean.class).getCode());
                            error.setMsg(gson.fromJson(responseBody, SubmitResultBean.class).getInfo());
                            callback.onError(error);
                        } catch (Exception e) {
                            callback.onError(HttpClient.this.buildExceptionError(e));
                        }

                    }
                });

            }

        } catch (Exception e) {
            // Reached when reading the body fails. The callback still gets onError on the main
            // thread.
            Log.e(TAG, "e --> " + e);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(HttpClient.this.buildExceptionError(e));
                }
            });
        }
    }

    private ApiError buildNetworkError(IOException e) {
        return this.buildError(e.getMessage(), e.getMessage());
    }

    private ApiError buildExceptionError(Exception e) {
        return this.buildError(e.getMessage(), e.getMessage());
    }

    /**
     * The message only chooses the display style. An exception message of exactly "timeout" gives
     * NONE; anything else, null included, gives TOAST_SHORT. Code, title and message are the same
     * fixed values every time.
     */
    private ApiError buildError(String message, String exp) {
        ApiError error = new ApiError();
        if (!"timeout".equals(exp)) {
            error.setStyle(ApiError.TOAST_SHORT);
        } else {
            error.setStyle(ApiError.NONE);
        }
        error.setCode(ApiError.NETWORK_ERROR);
        error.setTitle("服务端异常");
        error.setMsg("服务端异常");
        return error;
    }

    /**
     * Must be subclassed with a concrete type, e.g. new TypedCallback<Foo>() {...}. The field
     * initializer runs while the subclass is being built, and then getClass() returns that
     * subclass.
     */
    public static abstract class TypedCallback<T> {
        Type type = TypedCallback.resolveType(this.getClass());

        // Reads the type argument given by the concrete subclass
        static Type resolveType(Class<?> clazz) {
            Type superClass = clazz.getGenericSuperclass();
            // A subclass that extends the raw TypedCallback has a plain Class as its superclass
            // and fails at construction.
            if (superClass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            } else {
                ParameterizedType parameterized = (ParameterizedType) superClass;
                // Takes the first type argument and canonicalizes it with Gson's type helper, so
                // it can be passed straight to fromJson.
                return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
            }
        }

        public abstract void onSuccess(T resp, String json);

        public abstract void onError(ApiError error);

        public void onHeaders(Headers headers) {
        }
    }

    private static volatile HttpClient instance;

    /**
     * Double-checked locking: instance is volatile so a thread that skips the lock sees a fully
     * built client.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

}
