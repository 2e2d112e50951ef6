/*
 * Serves every news request by creating a NewsApiService from the RetrofitClient singleton with
 * AppConfig.currentKey, calling one endpoint and passing the result through an AlwaysTrueFilter.
 * Each chain uses subscribeOn(Schedulers.io()), so the request's subscription work runs off the
 * calling thread. The class keeps no fields and builds a fresh service on every call, so the value
 * of AppConfig.currentKey at call time decides which service is created.
 */
package com.jallano.users.news.model;

import com.jallano.users.common.AppConfig;
import com.jallano.users.common.http.AlwaysTrueFilter;
import com.jallano.users.common.http.RetrofitClient;
import com.jallano.users.news.api.NewsApiService;
import com.jallano.users.news.beans.PersonalSuiBean;
import com.jallano.users.news.beans.result.JallaNoDeShiBeanResult;
import com.jallano.users.news.beans.result.SuiShouPaiBeanResult;
import com.jallano.users.news.beans.result.SuiShouPaiDetailsBeanResult;
import com.jallano.users.news.contract.NewsContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each presenter creates its own instance, and because there are no fields they share only the
 * RetrofitClient singleton.
 */
public class NewsRepositoryImpl implements NewsContract.NewsRepository {
    @Override
    public Observable<PersonalSuiBean> getPersonalSui(int catid, String page, String cityCode, String districtCode) {
        // observeOn(mainThread) lets subscribers touch views in onNext. The same holds for every
        // method here except getJallaNoDeShiByFilters.
        return RetrofitClient.getInstance().create(AppConfig.currentKey, NewsApiService.class)
                .getAffairs(catid, page, cityCode, districtCode)
                .filter(new AlwaysTrueFilter<PersonalSuiBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards all five arguments to getTakesList in the same order they arrive, without
     * reordering or converting any of them.
     */
    @Override
    public Observable<SuiShouPaiBeanResult> getSuiShouPaiList(String page, String size, String cityCode, String districtCode, String cellphone) {
        return RetrofitClient.getInstance().create(AppConfig.currentKey, NewsApiService.class)
                .getTakesList(page, size, cityCode, districtCode, cellphone)
                .filter(new AlwaysTrueFilter<SuiShouPaiBeanResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Backs the category list screen through the getTypeList endpoint.
     */
    @Override
    public Observable<JallaNoDeShiBeanResult> getJallaNoDeShi(String cid, String cityCode, String districtCode, String userId) {
        return RetrofitClient.getInstance().create(AppConfig.currentKey, NewsApiService.class)
                .getTypeList(cid, cityCode, districtCode, userId)
                .filter(new AlwaysTrueFilter<JallaNoDeShiBeanResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Without observeOn, onNext runs on an io thread, so a subscriber must move to the main thread
     * before touching any view.
     */
    @Override
    public Observable<JallaNoDeShiBeanResult> getJallaNoDeShiByFilters(String cid, String cityCode, String districtCode, String userId, String label, String city, String district, String neighbourhood, String startPrice, String endPrice) {
        return RetrofitClient.getInstance().create(AppConfig.currentKey, NewsApiService.class)
                .addAroundAffairs(cid, cityCode, districtCode, userId, label, city, district, neighbourhood, startPrice, endPrice)
                .filter(new AlwaysTrueFilter<JallaNoDeShiBeanResult>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Fetches one post by its take id together with the user id, through getConvenientlyTakesMap.
     */
    @Override
    public Observable<SuiShouPaiDetailsBeanResult> getSuiShouPaiDetails(String takeId, String userId) {
        return RetrofitClient.getInstance().create(AppConfig.currentKey, NewsApiService.class)
                .getConvenientlyTakesMap(takeId, userId)
                .filter(new AlwaysTrueFilter<SuiShouPaiDetailsBeanResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
