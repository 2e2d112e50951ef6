/*
 * Defines the login screen's model, view and presenter roles. The model returns Observables for
 * sending a code, phone-code login, WeChat login and WeChat binding. The presenter exposes
 * matching void calls. The view takes results through ResultCallback plus two login-specific
 * callbacks.
 */
package com.jallano.users.person.contract;

import com.jallano.users.common.base.ResultCallback;
import com.jallano.users.common.http.SubscriptionManager;
import com.jallano.users.person.beans.WXUserInfo;
import com.jallano.users.person.beans.result.SendCodeResult;
import com.jallano.users.person.beans.result.JallaNoUserBeanResult;

import rx.Observable;

public interface LoginContract {
    interface LoginModel {
        Observable<SendCodeResult> sendCode(String phone);

        Observable<JallaNoUserBeanResult> loginWx(WXUserInfo wxUserInfo, String access_token);

        Observable<JallaNoUserBeanResult> login(String phone, String code);

        Observable<JallaNoUserBeanResult> bindWx(WXUserInfo wxUserInfo, String access_token);
    }

    interface LoginView extends ResultCallback {
        SubscriptionManager getSubscriptions();

        void setIsOne(String isOne);

        /**
         * Called by the presenter when WeChat login or binding returns code 412, with the same
         * WXUserInfo that was passed in.
         */
        void onNeedBind(WXUserInfo wxUserInfo);
    }

    interface LoginPresenter {
        void sendCode(String phone);

        void loginWx(WXUserInfo wxUserInfo, String access_token);

        void login(String phone, String code);

        void bindWx(WXUserInfo wxUserInfo, String access_token);
    }
}
