/*
 * Turns each completed scan into one backend check and one reply broadcast. onTicketComplete
 * builds the JSON body and posts it through the NewsApiService that RetrofitClient creates for
 * AppConfig.currentKey, and answer sends the outcome. Each scan is a separate request, so replies
 * go out in the order the responses arrive.
 */
package com.jallano.users.news.model;

import android.content.Context;
import android.content.Intent;

import com.jallano.users.common.AppConfig;
import com.jallano.users.common.Receiver.CustombusReceiver;
import com.jallano.users.common.http.RetrofitClient;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.news.api.NewsApiService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The ticket checker the app registers (App): each ticket number the scanner (MyCaptureActivity)
 * broadcasts is checked with the backend (order/users/check), and the backend's answer is broadcast
 * back to the scanner, which shows it.
 */
public class TicketChecker implements CustombusReceiver.TicketCompleteListener {

    private final Context context;

    public TicketChecker(Context context) {
        this.context = context;
    }

    @Override
    public void onTicketComplete(String ticketNumber) {
        JSONObject json = new JSONObject();
        // With a String value put does not throw here; a null ticketNumber removes the key, so the
        // body is then an empty object.
        try {
            json.put("ticketNumber", ticketNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitClient.getInstance()
                .create(AppConfig.currentKey, NewsApiService.class)
                .checkOrderUser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> answer(response.getInfo()), error -> answer("验票失败，请检查网络"));
    }

    private void answer(String result) {
        context.sendBroadcast(new Intent(CustombusReceiver.ACTION_SEND_COMPLETE)
                .putExtra(CustombusReceiver.EXTRA_RESULT, result), AppHelper.getBroadcastPermission());
    }
}
