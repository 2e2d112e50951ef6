/*
 * Provides the two cart requests as Observable<ShopCarBean>. Each is created from a ShopCarApi
 * service for AppConfig.BASE_URL, runs on the io scheduler and is delivered on the Android main
 * thread.
 */
package com.jallano.users.person.model;

import com.jallano.users.common.AppConfig;
import com.jallano.users.common.http.RetrofitClient;
import com.jallano.users.person.beans.ShopCarBean;
import com.jallano.users.person.contract.ShopCarContract;
import com.jallano.users.person.service.ShopCarApi;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopCarModelImpl implements ShopCarContract.ShopCarModel {

    @Override
    public Observable<ShopCarBean> fetchCart() {
        // Returns the ShopCarApi deleteUserCar call; unlike the person models, no filter is
        // applied before scheduling.
        return RetrofitClient.getInstance().create(AppConfig.BASE_URL, ShopCarApi.class)
                .deleteUserCar()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ShopCarBean> fetchCartInfo() {
        // Returns the ShopCarApi addShopReply call with the same scheduling as fetchCart.
        return RetrofitClient.getInstance().create(AppConfig.BASE_URL, ShopCarApi.class)
                .addShopReply()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
