/*
 * Builds the shop-list request on a RetrofitClient service keyed by AppConfig.currentKey without
 * starting it, then passes it through AlwaysTrueFilter. The network work runs on the io scheduler
 * and results are delivered on the Android main thread.
 */
package app.shop.list.repository;

import com.example.user.shop.beans.result.ShopListResult;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.http.AlwaysTrueFilter;
import com.jallano.users.common.http.RetrofitClient;

import app.shop.list.api.ShopListApi;
import app.shop.list.contract.ShopListContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopListRepositoryImpl implements ShopListContract.ShopListRepository {

    @Override
    public Observable<ShopListResult> fetchShopList(String id, String page, String userLon, String userLat) {
        // subscribeOn puts the network call on io, while observeOn lets the presenter's onNext
        // touch views on the main thread.
        Observable<ShopListResult> result = RetrofitClient.getInstance().create(AppConfig.currentKey, ShopListApi.class).
                fetchShopInfo(id, page, userLon, userLat).
                filter(new AlwaysTrueFilter<ShopListResult>()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());

        return result;
    }


}
