/*
 * Defines the work schedule screen's roles: the presenter loads a schedule by driver id, the model
 * returns it as an Observable<WorkBeanResult>, and the view shows the resulting WorkBean list.
 */
package com.jallano.users.person.contract;

import com.jallano.users.common.base.ResultCallback;
import com.jallano.users.common.http.SubscriptionManager;
import com.jallano.users.person.beans.WorkBean;
import com.jallano.users.person.beans.result.WorkBeanResult;

import java.util.List;

import rx.Observable;

public interface WorkScheduleContract {
    interface WorkScheduleModel {
        Observable<WorkBeanResult> loadWorkSchedule(String driverId);
    }

    interface WorkScheduleView extends ResultCallback {
        void showWorkList(List<WorkBean> workBeanList);

        /**
         * Receives the subscription the presenter creates for each schedule load.
         */
        SubscriptionManager getSubscriptions();
    }

    interface WorkSchedulePresenter {
        void loadWorkSchedule(String driverId);
    }
}
