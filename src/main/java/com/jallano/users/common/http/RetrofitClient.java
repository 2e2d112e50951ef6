/*
 * Lazily created singleton that holds one OkHttpClient. create uses that client to build a
 * Retrofit service for any base URL, with Gson conversion and RxJava call adapters.
 */
package com.jallano.users.common.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static RetrofitClient instance = null;
    private OkHttpClient client;


    /**
     * Builds the single OkHttpClient that every service from create shares, so its timeouts and
     * interceptors apply to all of them.
     */
    private RetrofitClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Both read and connect timeouts are 16000 ms, which is 16 seconds. JsonContentInterceptor
        // is added first, so it wraps the body-level logging interceptor and rewrites each
        // response after it has been logged.
        builder.readTimeout(16000L, TimeUnit.MILLISECONDS)
                .connectTimeout(16000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new JsonContentInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .retryOnConnectionFailure(true);
        client = builder.build();

    }


    public static RetrofitClient getInstance() {
        // The first call builds the client; later calls return the same instance.
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }


    public <T> T create(String url, Class<T> clz) {
        // A new Retrofit is built on every call, but all of them share the same client, connection
        // pool and interceptors.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url)
                .build();

        return retrofit.create(clz);
    }


}
