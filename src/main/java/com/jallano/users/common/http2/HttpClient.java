/*
 * Sends asynchronous GET and form POST requests through OkHttp and reports the results to an
 * HttpCallback. get and postWithParams build query strings, buildRequest picks the method and
 * body, and execute enqueues the call. A successful body is handed back raw when the callback's
 * mtype is String, and is otherwise parsed by Gson; parse failures and non-2xx statuses go to
 * onError. Success and error are posted to the main looper, while transport failures reach
 * onFailure on OkHttp's own thread.
 */
package com.jallano.users.common.http2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jallano.users.common.util.LogUtils2;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {
    /**
     * Static and shared by all instances; every constructor call builds a new client with 15 s
     * connect and 20 s read and write timeouts and replaces it.
     */
    private static OkHttpClient httpClient;
    private Gson gson;
    private Handler mainHandler;

    private HttpClient() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)  //连接超时时间
                .writeTimeout(20, TimeUnit.SECONDS)    //写超时时间
                .readTimeout(20, TimeUnit.SECONDS)     //读超时时间
                .build();
        gson = new Gson();
        mainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * Returns a new instance on each call, which also rebuilds the shared client.
     */
    public static HttpClient getInstance() {
        return new HttpClient();
    }

    public void get(String url, Map<String, Object> params, HttpCallback callback) {
        if (params != null && !params.isEmpty()) {
            // Joins with & when the URL already has a query, else with ?. Example: "a?x=1" with
            // {k: "v w"} becomes "a?x=1&k=v%20w" once the trailing & is cut.
            StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // A null value becomes the text null via String.valueOf.
                sb.append(Uri.encode(entry.getKey())).append("=")
                        .append(Uri.encode(String.valueOf(entry.getValue()))).append("&");
            }
            url = sb.substring(0, sb.length() - 1);
        }
        Request request = buildRequest(url, null, HttpMethod.GET);
        execute(request, callback);
    }

    public void post(String url, Map<String, String> params, HttpCallback callback) {

        Request request = buildRequest(url, params, HttpMethod.POST);
        // params must not be null, since its keys are iterated for logging.
        for (String key : params.keySet()) {
            LogUtils2.error(key + ":" + params.get(key));
        }


        execute(request, callback);
    }

    public void postWithParams(String url, Map<String, String> params, HttpCallback callback) {
        // Keys are not encoded here; with empty params the trailing-character cut below removes
        // this ?, leaving the URL as given.
        url += "?";
        for (String key : params.keySet()) {
            LogUtils2.error(key + ":" + params.get(key));
            url += key + "=" + Uri.encode(params.get(key)) + "&";
        }

        // Params are not passed, so the POST body is an empty form and all values travel in the
        // query.
        Request request = buildRequest(url.substring(0, url.length() - 1), null, HttpMethod.POST_PARM);
        execute(request, callback);
    }

    public void execute(Request request, HttpCallback callback) {
        callback.onRequestBefore(request);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Not posted to the main thread, so this runs on OkHttp's worker thread.
                callback.onFailure(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body can be read only once, so the string serves both logging and
                    // parsing.
                    String resultStr = response.body().string();
                    LogUtils2.error("数据请求成功：" + resultStr);

                    if (callback.mtype == String.class) {
                        dispatchSuccess(callback, response, resultStr);
                    } else {
                        try {
                            Object object = gson.fromJson(resultStr, callback.mtype);
                            dispatchSuccess(callback, response, object);
                        } catch (JsonParseException e) { // json转换异常
                            // The code passed is the successful HTTP status, so a non-null
                            // exception marks a parse failure.
                            dispatchError(callback, response, response.code(), e);
                        }
                    }
                } else {
                    dispatchError(callback, response, response.code(), null);
                }
            }
        });
    }

    private Request buildRequest(String url, Map<String, String> params, HttpMethod method) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        if (method == HttpMethod.GET) {
            builder.get();
        } else if (method == HttpMethod.POST) {
            RequestBody body = buildFormBody(params);
            builder.post(body);
        } else if (method == HttpMethod.POST_PARM) {
            RequestBody body = buildFormBody(params);
            builder.post(body);
        }

        return builder.build();
    }

    private RequestBody buildFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    public void dispatchSuccess(HttpCallback callback, Response response, Object object) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response, object);
            }
        });
    }

    public void dispatchError(HttpCallback callback, Response response, int responseCode, Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response, responseCode, e);
            }
        });
    }


    enum HttpMethod {GET, POST, POST_PARM}
}
