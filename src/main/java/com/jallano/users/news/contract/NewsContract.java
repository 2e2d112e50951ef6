/*
 * Declares the screen contracts for the news feed, a single post's details and a category list.
 * Each view interface adds a show method and getLoader to ResultCallback, whose onComplete and
 * onFailure the presenters call on the view. Presenters ask a NewsRepository for an rx Observable
 * of a result wrapper, subscribe to it and add the subscription to the view's SubscriptionManager.
 * All request arguments are passed as strings except the category id of getPersonalSui.
 */
package com.jallano.users.news.contract;

import com.jallano.users.common.base.ResultCallback;
import com.jallano.users.common.http.SubscriptionManager;
import com.jallano.users.news.beans.PersonalSuiBean;
import com.jallano.users.news.beans.JallaNoDeShiBean;
import com.jallano.users.news.beans.SuiShouPaiBean;
import com.jallano.users.news.beans.SuiShouPaiDetailsBean;
import com.jallano.users.news.beans.result.JallaNoDeShiBeanResult;
import com.jallano.users.news.beans.result.SuiShouPaiBeanResult;
import com.jallano.users.news.beans.result.SuiShouPaiDetailsBeanResult;

import java.util.List;

import rx.Observable;

public interface NewsContract {


    interface SuiShouPaiView extends ResultCallback {
        void showSuiShouPaiList(List<SuiShouPaiBean> suiShouPaiList);
        /**
         * Presenters add every subscription they create to the manager returned here, so it must
         * exist before the first load is started.
         */
        SubscriptionManager getLoader();
    }

    interface SuiShouPaiDetailsView extends ResultCallback {
        void showSuiShouPaiDetails(SuiShouPaiDetailsBean suiShouPaiDetailsBean);
        SubscriptionManager getLoader();
    }

    interface JallaNoDeShiView extends ResultCallback {
        void showJallaNoDeShiList(List<JallaNoDeShiBean> jallaNoDeShiBeanList);

        SubscriptionManager getLoader();
    }

    interface SuiShouPaiPresenter {
        /**
         * The page is a decimal string: SuiShouPaiPresenterImpl compares it with "0" to decide
         * whether to clear its cached list before adding the new page.
         */
        void loadSuiShouPai(String page, String cityCode, String districtCode);
        void resetFilter(String cityCode, String districtCode);
    }

    interface SuiShouPaiDetailsPresenter {
        void loadSuiShouPaiDetails(String takeId, String userId);
    }

    interface JallaNoDeShiPresenter {
        void loadJallaNoDeShi(String cid, String cityCode, String districtCode, String userId);
    }

    /**
     * Each method returns an Observable of one server response and leaves subscribing, and so
     * starting the work, to the caller.
     */
    interface NewsRepository {


        Observable<PersonalSuiBean> getPersonalSui(int catid, String page, String cityCode, String districtCode);

        Observable<SuiShouPaiBeanResult> getSuiShouPaiList(String page, String size, String cityCode, String districtCode, String cellphone);

        Observable<JallaNoDeShiBeanResult> getJallaNoDeShi(String cid, String cityCode, String districtCode, String userId);

        /**
         * Takes the same first four arguments as getJallaNoDeShi, followed by label, place and
         * price range arguments.
         */
        Observable<JallaNoDeShiBeanResult> getJallaNoDeShiByFilters(String cid, String cityCode, String districtCode, String userId, String label, String city, String district, String neighbourhood, String startPrice, String endPrice);

        Observable<SuiShouPaiDetailsBeanResult> getSuiShouPaiDetails(String takeId, String userId);
    }
}
