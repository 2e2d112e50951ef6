/*
 * Requests a shop page through a repository created in the constructor and subscribes with an
 * ApiSubscriber built from the stored Context. It registers that subscription with the view's
 * SubscriptionManager and, on success, passes the result's data to showShopList.
 */
package app.shop.list.presenter;

import android.content.Context;

import com.example.user.shop.beans.result.ShopListResult;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.http.ApiSubscriber;
import com.jallano.users.common.http.ResultListener;

import app.shop.list.contract.ShopListContract;
import app.shop.list.repository.ShopListRepositoryImpl;

import rx.Observable;

public class ShopListPresenterImpl extends BasePresenter<ShopListContract.ShopListView> implements ShopListContract.ShopListPresenter {


    private ShopListRepositoryImpl repository;

    private Context context;

    public ShopListPresenterImpl(Context context) {
        this.context=context;
        repository = new ShopListRepositoryImpl();
    }

    @Override
    public void requestList(String id, String page, String userLon, String userLat) {
        Observable<ShopListResult> result = repository.fetchShopList(id,page,userLon,userLat);
        // getView() is called here and again inside onNext, so the view must still be attached
        // when the response arrives.
        getView().getPresenter2().add(result.subscribe(new ApiSubscriber(context, true, true, new ResultListener<ShopListResult>() {
            @Override
            public void onNext(ShopListResult hjData) {
                getView().showShopList(hjData.getData());
            }

            // This listener does nothing with failure states, so showShopList is not called on
            // error.
            @Override
            public void onError(int state) {

            }
        })));

    }



}
