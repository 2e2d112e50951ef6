/*
 * Builds the login network requests as RxJava Observables. Each method gets a PersonApi service
 * from RetrofitClient for AppConfig.BASE_URL, calls one endpoint and passes the result through
 * AlwaysTrueFilter. The request runs on the io scheduler and its result is delivered on the
 * Android main thread, so presenter callbacks can update views directly.
 */
package com.jallano.users.person.model;

import com.jallano.users.common.AppConfig;
import com.jallano.users.common.http.AlwaysTrueFilter;
import com.jallano.users.common.http.RetrofitClient;
import com.jallano.users.person.beans.WXUserInfo;
import com.jallano.users.person.beans.result.SendCodeResult;
import com.jallano.users.person.beans.result.JallaNoUserBeanResult;
import com.jallano.users.person.contract.LoginContract;
import com.jallano.users.person.service.PersonApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModelImpl implements LoginContract.LoginModel {
    @Override
    public Observable<SendCodeResult> sendCode(String phone) {
        // Passes the phone number unchanged to sendLoginCode; no format check happens here.
        return RetrofitClient.getInstance()
                .create(AppConfig.BASE_URL, PersonApi.class)
                .sendLoginCode(phone)
                .filter(new AlwaysTrueFilter<SendCodeResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JallaNoUserBeanResult> loginWx(WXUserInfo wxUserInfo, String access_token) {
        // Only the access token becomes the request body, labelled as UTF-8 JSON; wxUserInfo is
        // not part of the request.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                access_token);
        return RetrofitClient.getInstance()
                .create(AppConfig.BASE_URL, PersonApi.class)
                .getThirdLogin(requestBody)
                .filter(new AlwaysTrueFilter<JallaNoUserBeanResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public Observable<JallaNoUserBeanResult> login(String phone, String code) {
        // Phone and code go to loginByCode as separate arguments, with no request body built.
        return RetrofitClient.getInstance()
                .create(AppConfig.BASE_URL, PersonApi.class)
                .loginByCode(phone, code)
                .filter(new AlwaysTrueFilter<JallaNoUserBeanResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JallaNoUserBeanResult> bindWx(WXUserInfo wxUserInfo, String access_token) {
        // Built the same way as in loginWx, but posted to updateThirdLogin instead.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                access_token);
        return RetrofitClient.getInstance()
                .create(AppConfig.BASE_URL, PersonApi.class)
                .updateThirdLogin(requestBody)
                .filter(new AlwaysTrueFilter<JallaNoUserBeanResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
