/*
 * Loads a driver's work schedule for the view. It subscribes to WorkScheduleModelImpl's request
 * with an ApiSubscriber and adds the subscription to the view's SubscriptionManager. Code 200
 * passes the WorkBean list to showWorkList.
 */
package com.jallano.users.person.presenter;

import android.content.Context;

import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.http.ApiSubscriber;
import com.jallano.users.common.http.ResultListener;
import com.jallano.users.common.util.SafeLog;
import com.jallano.users.person.beans.result.WorkBeanResult;
import com.jallano.users.person.contract.WorkScheduleContract;
import com.jallano.users.person.model.WorkScheduleModelImpl;

import rx.Observable;

public class WorkSchedulePresenterImpl extends BasePresenter<WorkScheduleContract.WorkScheduleView> implements WorkScheduleContract.WorkSchedulePresenter {
    private WorkScheduleModelImpl model;
    private Context context;

    public WorkSchedulePresenterImpl(Context context) {
        this.context = context;
        model = new WorkScheduleModelImpl();
    }

    @Override
    public void loadWorkSchedule(String driverId) {
        Observable<WorkBeanResult> observable = model.loadWorkSchedule(driverId);
        // getView() is called here without a check, so loadWorkSchedule needs an attached view.
        getView().getSubscriptions().add(observable
                .subscribe(new ApiSubscriber(context, false, false, new ResultListener<WorkBeanResult>() {
                    @Override
                    public void onNext(WorkBeanResult result) {
                        SafeLog.debug("dirver_schedule_next", result.toString());
                        // Non-200 codes and errors are reported with onFailure, so the view can
                        // stop its refresh spinner.
                        if ("200".equals(String.valueOf(result.getCode())))
                            getView().showWorkList(result.getWorkBeanList());
                        else if (isViewAttached())
                            getView().onFailure();
                    }

                    @Override
                    public void onError(int errorCode) {
                        SafeLog.debug("dirver_schedule_onError",  errorCode+"");
                        // onFailure is only called while a view is attached, because the error can
                        // arrive after the view has been detached.
                        if (isViewAttached())
                            getView().onFailure();
                    }
                })));

    }
}
