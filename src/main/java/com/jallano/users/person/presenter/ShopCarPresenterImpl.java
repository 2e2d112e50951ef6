/*
 * Presenter for the cart view, created with a Context and owning a ShopCarModelImpl built in the
 * constructor.
 */
package com.jallano.users.person.presenter;

import android.content.Context;

import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.person.beans.ShopCarBean;
import com.jallano.users.person.contract.ShopCarContract;
import com.jallano.users.person.model.ShopCarModelImpl;

public class ShopCarPresenterImpl extends BasePresenter<ShopCarContract.ShopCarView> implements ShopCarContract.ShopCarPresenter {
    private ShopCarModelImpl model;
    private Context context;


    /**
     * The model is created here, so each presenter instance owns its own ShopCarModelImpl.
     */
    public ShopCarPresenterImpl(Context context) {
        this.context = context;
        model = new ShopCarModelImpl();
    }

    @Override
    public void loadCart() {
    }

    @Override
    public void updateCart(ShopCarBean shopCarBean) {

    }
}
