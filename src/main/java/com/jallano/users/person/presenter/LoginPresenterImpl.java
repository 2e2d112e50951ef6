/*
 * Drives login by subscribing to LoginModelImpl's requests and turning server replies into view
 * calls and stored state. Each method takes an Observable from the model and subscribes an
 * ApiSubscriber built with the stored Context. It then adds that subscription to the view's
 * SubscriptionManager, so a view must be attached when a method is called. A 200 reply sets the
 * shared AppConfig.userId, writes it to preferences and stores the returned user locally.
 */
package com.jallano.users.person.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.http.ApiSubscriber;
import com.jallano.users.common.http.ResultListener;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.common.util.SafeLog;
import com.jallano.users.person.beans.JallaNoUserBean;
import com.jallano.users.person.beans.WXUserInfo;
import com.jallano.users.person.beans.result.SendCodeResult;
import com.jallano.users.person.beans.result.JallaNoUserBeanResult;
import com.jallano.users.person.contract.LoginContract;
import com.jallano.users.person.model.LoginModelImpl;

import rx.Observable;

public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {
    /**
     * Created once in the constructor and shared by all four requests.
     */
    private LoginModelImpl model;
    /**
     * Used for every ApiSubscriber and for writing the user id to preferences.
     */
    private Context context;


    public LoginPresenterImpl(Context context) {
        this.context = context;
        model = new LoginModelImpl();
    }

    @Override
    public void loginWx(WXUserInfo wxUserInfo, String access_token) {
        Observable<JallaNoUserBeanResult> observable = model.loginWx(wxUserInfo, access_token);
        getView().getSubscriptions().add(observable
                .subscribe(new ApiSubscriber(context, true, true, new ResultListener<JallaNoUserBeanResult>() {
                    @Override
                    public void onNext(JallaNoUserBeanResult result) {
                        // The code is turned into a string before comparing, so a numeric 200 and
                        // the text "200" both match; any other value, including null, falls
                        // through to the later branches.
                        if ("200".equals(String.valueOf(result.getCode()))) {
                            // AppConfig.userId is set first, and the same string is then saved
                            // under key user_id in the user_info preferences, so both hold the
                            // same id; a user_id of 57 becomes "57" in each.
                            AppConfig.userId = String.valueOf(result.getJallaNoUserBean().getUser_id());
                            AppHelper.savePref(context, "user_info", "user_id", AppConfig.userId);
                            getView().setIsOne(result.getJallaNoUserBean().getIsOne());
                            // Checks the local store by user_id, so a returning user's row is
                            // updated rather than saved a second time.
                            if (JallaNoUserBean.existsById(result.getJallaNoUserBean().getUser_id())) {
                                result.getJallaNoUserBean().update();
                            } else {
                                result.getJallaNoUserBean().save();
                            }
                        } else if ("412".equals(String.valueOf(result.getCode()))) {
                            // On 412 the view gets back the same WXUserInfo through onNeedBind
                            // instead of seeing a toast.
                            getView().onNeedBind(wxUserInfo);
                        } else {
                            // Any other code shows the server's info text as a short toast.
                            ToastUtils.showShort(result.getInfo());
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Errors reported through ApiSubscriber only log the code and show a fixed
                        // server-error toast; no view callback runs.
                        SafeLog.debug("login_next",  errorCode+"");
                        ToastUtils.showShort("服务端错误");
                    }
                })));
    }

    @Override
    public void sendCode(String phone) {
        Observable<SendCodeResult> observable = model.sendCode(phone);
        getView().getSubscriptions().add(observable
                .subscribe(new ApiSubscriber(context, true, true, new ResultListener<SendCodeResult>() {
                    @Override
                    public void onNext(SendCodeResult result) {
                        // Every reply is logged, but only code 200 shows the sent toast; other
                        // codes are never shown to the user.
                        SafeLog.debug("login_next",  result.toString());
                        if ("200".equals(String.valueOf(result.getCode())))
                            ToastUtils.showShort("发送成功");
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Failures are only logged, with no toast or view call.
                        SafeLog.debug("login_next",  errorCode+"");
                    }
                })));
    }

    @Override
    public void login(String phone, String code) {
        Observable<JallaNoUserBeanResult> observable = model.login(phone, code);
        getView().getSubscriptions().add(observable
                .subscribe(new ApiSubscriber(context, true, true, new ResultListener<JallaNoUserBeanResult>() {
                    @Override
                    public void onNext(JallaNoUserBeanResult result) {
                        SafeLog.debug("login_next",  result.toString());
                        // Same success path as loginWx, but with no 412 branch: any non-200 code
                        // shows the server's info text.
                        if ("200".equals(String.valueOf(result.getCode()))) {
                            AppConfig.userId = String.valueOf(result.getJallaNoUserBean().getUser_id());
                            AppHelper.savePref(context, "user_info", "user_id", AppConfig.userId);
                            getView().setIsOne(result.getJallaNoUserBean().getIsOne());
                            if (JallaNoUserBean.existsById(result.getJallaNoUserBean().getUser_id())) {
                                result.getJallaNoUserBean().update();
                            } else {
                                result.getJallaNoUserBean().save();
                            }
                        } else {
                            ToastUtils.showShort(result.getInfo());
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Unlike loginWx and bindWx, a failure here is only logged.
                        SafeLog.debug("login_next",  errorCode+"");
                    }
                })));
    }

    @Override
    public void bindWx(WXUserInfo wxUserInfo, String access_token) {
        Observable<JallaNoUserBeanResult> observable = model.bindWx(wxUserInfo, access_token);
        getView().getSubscriptions().add(observable
                .subscribe(new ApiSubscriber(context, true, true, new ResultListener<JallaNoUserBeanResult>() {
                    @Override
                    public void onNext(JallaNoUserBeanResult result) {
                        // Handled like loginWx. On 200 the bound user becomes the current one, on
                        // 412 onNeedBind runs again, and otherwise the info text is shown.
                        if ("200".equals(String.valueOf(result.getCode()))) {
                            AppConfig.userId = String.valueOf(result.getJallaNoUserBean().getUser_id());
                            AppHelper.savePref(context, "user_info", "user_id", AppConfig.userId);
                            getView().setIsOne(result.getJallaNoUserBean().getIsOne());
                            if (JallaNoUserBean.existsById(result.getJallaNoUserBean().getUser_id())) {
                                result.getJallaNoUserBean().update();
                            } else {
                                result.getJallaNoUserBean().save();
                            }
                        } else if ("412".equals(String.valueOf(result.getCode()))) {
                            getView().onNeedBind(wxUserInfo);
                        } else {
                            ToastUtils.showShort(result.getInfo());
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        SafeLog.debug("login_next",  errorCode+"");
                        ToastUtils.showShort("服务端错误");
                    }
                })));
    }

}
