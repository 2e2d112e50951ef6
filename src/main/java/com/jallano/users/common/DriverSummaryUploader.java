/*
 * Builds a small JSON body from the current user id and a coordinate pair, then posts it through
 * the Retrofit UserApi service. The RxJava subscription only logs the reply or the error. Nothing
 * is returned or retried, and calls share no state beyond what they read from AppConfig.
 */
package com.jallano.users.common;

import com.blankj.utilcode.util.LogUtils;
import com.jallano.users.common.api.UserApi;
import com.jallano.users.common.dao.BaseResponse;
import com.jallano.users.common.http.RetrofitClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Reports the driver's position (BackgroundLocationManager, on every good location fix) to
 * system/users/pushGps. Fire and forget: the reply and any failure are only logged.
 */
public class DriverSummaryUploader {

    private static final String TAG = "DriverSummaryUploader";

    /**
     * Sends {driverId, longitude, latitude} as a JSON body. driverId is the logged-in user's id
     * (AppConfig.mode), the id the driver's own trips are loaded for (MineRouteActivity).
     */
    public static void reportDriverSummary(String longitude, String latitude) {
        JSONObject json = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever keys were
        // already put.
        try {
            json.put("driverId", String.valueOf(AppConfig.mode));
            json.put("longitude", longitude);
            json.put("latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // subscribeOn puts the subscription on the io scheduler, so calling this from the main
        // thread does not block it.
        RetrofitClient.getInstance()
                .create(AppConfig.BASE_URL, UserApi.class)
                .pushGpsLocation(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        LogUtils.i(TAG, "pushGps: " + response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Having an error callback at all keeps a failed request out of RxJava's
                        // default error handling, which would throw; here only the message is
                        // logged.
                        LogUtils.e(TAG, "pushGps failed: " + throwable.getMessage());
                    }
                });
    }
}
