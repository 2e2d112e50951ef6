/*
 * Builds the request for a driver's work schedule. The driver id is wrapped in a JSON object and
 * sent as a UTF-8 JSON body to PersonApi's getMyOrders endpoint. The result is filtered through
 * AlwaysTrueFilter, fetched on the io scheduler and delivered on the Android main thread.
 */
package com.jallano.users.person.model;

import com.jallano.users.common.AppConfig;
import com.jallano.users.common.http.AlwaysTrueFilter;
import com.jallano.users.common.http.RetrofitClient;
import com.jallano.users.person.beans.result.WorkBeanResult;
import com.jallano.users.person.contract.WorkScheduleContract;
import com.jallano.users.person.service.PersonApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkScheduleModelImpl implements WorkScheduleContract.WorkScheduleModel {
    @Override
    public Observable<WorkBeanResult> loadWorkSchedule(String driverId) {
        JSONObject json = new JSONObject();
        // If put throws, the trace is printed and the body is still sent from whatever the object
        // holds, so building the request never fails here.
        try {
            json.put("driverId", driverId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        return RetrofitClient.getInstance()
                .create(AppConfig.BASE_URL, PersonApi.class)
                .getMyOrders(body)
                .filter(new AlwaysTrueFilter<WorkBeanResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
