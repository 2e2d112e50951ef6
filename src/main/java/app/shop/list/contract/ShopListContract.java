/*
 * Defines the shop-list pieces: the repository returns a ShopListResult Observable for four string
 * arguments, the presenter takes the same four in requestList, and the view receives a
 * GoodshopListBean and exposes the SubscriptionManager.
 */
package app.shop.list.contract;

import com.example.user.shop.beans.GoodshopListBean;
import com.example.user.shop.beans.result.ShopListResult;
import com.jallano.users.common.base.ResultCallback;
import com.jallano.users.common.http.SubscriptionManager;

import rx.Observable;

public interface ShopListContract {

    interface ShopListView extends ResultCallback {
        void showShopList(GoodshopListBean beans);

        SubscriptionManager getPresenter2();

    }

    interface ShopListRepository {
        Observable<ShopListResult> fetchShopList(String id, String page, String userLon, String userLat);
    }


    interface ShopListPresenter {
        void requestList(String id, String page, String userLon, String userLat);
    }
}
