/*
 * Fetches the details of one post by take id and user id and, when the response code is 200, hands
 * the details bean to the view. Unlike the other presenters here, it never calls the view's
 * onComplete or onFailure. Any other code is ignored, and an error is only logged, so the view
 * receives no callback at all in either case. The subscription is registered with the view's
 * loader like the others.
 */
package com.jallano.users.news.presenter;

import android.content.Context;

import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.http.ApiSubscriber;
import com.jallano.users.common.http.ResultListener;
import com.jallano.users.common.util.SafeLog;
import com.jallano.users.news.beans.result.SuiShouPaiDetailsBeanResult;
import com.jallano.users.news.contract.NewsContract;
import com.jallano.users.news.model.NewsRepositoryImpl;

import rx.Observable;

public class SuiShouPaiDetailsPresenterImpl extends BasePresenter<NewsContract.SuiShouPaiDetailsView> implements NewsContract.SuiShouPaiDetailsPresenter {


    private Context context;

    private NewsContract.NewsRepository repository;

    public SuiShouPaiDetailsPresenterImpl(Context context) {
        this.context = context;
        repository = new NewsRepositoryImpl();
    }

    @Override
    public void loadSuiShouPaiDetails(String takeId, String userId) {
        Observable<SuiShouPaiDetailsBeanResult> listObservable = repository.getSuiShouPaiDetails(takeId, userId);
        // The subscription goes into the view's loader, so the view must be attached when this
        // method is called.
        getView().getLoader().add(listObservable.subscribe(new ApiSubscriber<SuiShouPaiDetailsBeanResult>(context,true,true, new ResultListener<SuiShouPaiDetailsBeanResult>() {
            @Override
            public void onNext(SuiShouPaiDetailsBeanResult result) {
                SafeLog.debug("index_getSuiShouPaiTypeList_onNext",result.toString());
                // Comparing String.valueOf(code) with "200" accepts the code whether it is held as
                // a number or as text.
                if ("200".equals(String.valueOf(result.getCode()))) {
                    getView().showSuiShouPaiDetails(result.getSuiShouPaiDetailsBean());
                }

            }

            @Override
            public void onError(int code) {
                // Only the error code is logged. The view gets no signal, so it cannot tell a
                // failed load from one still running.
                SafeLog.debug("index_getSuiShouPaiTypeList_onError",""+code);
            }
        })));
    }
}
