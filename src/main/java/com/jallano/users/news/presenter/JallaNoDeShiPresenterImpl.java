/*
 * Loads the category list for a JallaNoDeShiView. The request comes from the repository, and its
 * ApiSubscriber subscription is registered with the view's loader. A response code of 200 sends
 * the list to the view, and any other code calls onFailure. onComplete is called after every
 * response and after every error, so the view can always end its loading state.
 */
package com.jallano.users.news.presenter;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.http.ApiSubscriber;
import com.jallano.users.common.http.ResultListener;
import com.jallano.users.news.beans.result.JallaNoDeShiBeanResult;
import com.jallano.users.news.contract.NewsContract;
import com.jallano.users.news.model.NewsRepositoryImpl;

import rx.Observable;

public class JallaNoDeShiPresenterImpl extends BasePresenter<NewsContract.JallaNoDeShiView> implements NewsContract.JallaNoDeShiPresenter {

    private Context context;

    private NewsContract.NewsRepository repository;

    public JallaNoDeShiPresenterImpl(Context context) {
        this.context = context;
        // Each presenter builds its own repository rather than receiving one.
        repository = new NewsRepositoryImpl();
    }
    @Override
    public void loadJallaNoDeShi(String cid, String cityCode, String districtCode, String userId) {
        Observable<JallaNoDeShiBeanResult> listObservable = repository.getJallaNoDeShi(cid, cityCode, districtCode, userId);
        // getView() is called at subscribe time and again in each callback, so a view must be
        // attached both when the load starts and when the result arrives.
        getView().getLoader().add(listObservable.subscribe(new ApiSubscriber<JallaNoDeShiBeanResult>(context,true,true, new ResultListener<JallaNoDeShiBeanResult>() {
            @Override
            public void onNext(JallaNoDeShiBeanResult result) {
                LogUtils.i("code:",result.getCode());
                // String.valueOf turns the code into text before the comparison, so a code of 200
                // yields "200" and matches whether getCode returns a number or a string.
                if ("200".equals(String.valueOf(result.getCode()))) {
                    getView().showJallaNoDeShiList(result.getJallaNoDeShiBeanList());
                }else{
                    getView().onFailure();
                }
                getView().onComplete();
            }

            @Override
            public void onError(int code) {
                // On error the view receives onComplete before onFailure, the reverse of the order
                // in onNext.
                getView().onComplete();
                getView().onFailure();
            }
        })));
    }
}
