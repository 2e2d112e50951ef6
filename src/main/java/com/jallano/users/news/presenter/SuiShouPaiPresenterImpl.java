/*
 * Loads feed pages, forwards each successful page to the view, and keeps a running copy of every
 * item loaded in suiShouPaiList. A request for page "0" empties that copy first, so a refresh
 * starts over. The fragment reads the copy to hand the whole feed to the video player, and
 * replaces it with the list the player returns. A non-200 code or an error calls the view's
 * onFailure, and onComplete follows in both cases.
 */
package com.jallano.users.news.presenter;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.http.ApiSubscriber;
import com.jallano.users.common.http.ResultListener;
import com.jallano.users.common.util.SafeLog;
import com.jallano.users.news.beans.SuiShouPaiBean;
import com.jallano.users.news.beans.result.SuiShouPaiBeanResult;
import com.jallano.users.news.contract.NewsContract;
import com.jallano.users.news.model.NewsRepositoryImpl;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SuiShouPaiPresenterImpl extends BasePresenter<NewsContract.SuiShouPaiView> implements NewsContract.SuiShouPaiPresenter {
    private Context context;

    private NewsContract.NewsRepository repository;

    /**
     * Holds every item received since the last page "0" load, in arrival order. setSuiShouPaiList
     * can swap it for another list.
     */
    private List<SuiShouPaiBean> suiShouPaiList = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so later loads change what a caller already holds.
     */
    public List<SuiShouPaiBean> getSuiShouPaiList() {
        return suiShouPaiList;
    }

    public SuiShouPaiPresenterImpl(Context context) {
        this.context = context;
        repository = new NewsRepositoryImpl();
    }

    @Override
    public void loadSuiShouPai(String page, String cityCode, String districtCode) {
        // The user id from AppConfig is sent as the cellphone argument.
        Observable<SuiShouPaiBeanResult> listObservable = repository.getSuiShouPaiList("6",page,cityCode,districtCode,AppConfig.userId);
        getView().getLoader().add(listObservable.subscribe(new ApiSubscriber<SuiShouPaiBeanResult>(context,true,true, new ResultListener<SuiShouPaiBeanResult>() {
            @Override
            public void onNext(SuiShouPaiBeanResult result) {
                SafeLog.debug("index_getSuiShouPaiTypeList_onNext",result.toString());
                LogUtils.i("code:",result.getCode());
                if ("200".equals(String.valueOf(result.getCode()))) {
                    // The view receives only the new page, and the cached list is updated after
                    // it.
                    getView().showSuiShouPaiList(result.getSuiShouPaiBeanList());


                    // Loading pages "0", "1" and "2" leaves all three in the list, and a later
                    // load of "0" clears them before adding the fresh page. page must be non-null
                    // here.
                    if (page.equals("0")){
                        suiShouPaiList.clear();
                    }
                    suiShouPaiList.addAll(result.getSuiShouPaiBeanList());

                }else{
                    getView().onFailure();
                }
                // Runs on both branches, so the fragment's refresh spinner stops whether or not
                // the code was 200.
                getView().onComplete();
            }

            @Override
            public void onError(int code) {

                getView().onComplete();
                getView().onFailure();
                SafeLog.debug("index_getSuiShouPaiTypeList_onError",""+code);
            }
        })));
    }

    @Override
    public void resetFilter(String cityCode, String districtCode) {

    }

    /**
     * Later loads call clear and addAll on whatever list is set here, so it must be mutable.
     */
    public void setSuiShouPaiList(List<SuiShouPaiBean> suiShouPaiList) {
        this.suiShouPaiList = suiShouPaiList;
    }
}
