/*
 * Defines the cart screen's roles: a presenter that loads and updates a ShopCarBean, a model
 * exposing two Observable<ShopCarBean> requests, and a view that shows the cart or a loading
 * state.
 */
package com.jallano.users.person.contract;

import com.jallano.users.common.base.ResultCallback;
import com.jallano.users.person.beans.ShopCarBean;

import rx.Observable;

public class ShopCarContract {

    public interface ShopCarPresenter {

        void loadCart();

        void updateCart(ShopCarBean shopCarBean);
    }

    public interface ShopCarModel {

        Observable<ShopCarBean> fetchCart();

        Observable<ShopCarBean> fetchCartInfo();
    }

    public interface ShopCarView extends ResultCallback{

        void showCart(ShopCarBean shopCarBean);

        void showLoading();
    }
}
