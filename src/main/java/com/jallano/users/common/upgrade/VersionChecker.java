/*
 * Sends the installed version name and the platform to the update endpoint, then delivers the
 * parsed UpgradeBean to the given observer on the main thread.
 */
package com.jallano.users.common.upgrade;

import androidx.appcompat.app.AppCompatActivity;

import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.bean.UpgradeBean;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.rxhttp.RxRquest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class VersionChecker {

    public static void checkVersion(AppCompatActivity activity, String version, LoadingObserver<UpgradeBean> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("version_num", version);
        map.put("phoneSys", "android");
        // The map is posted as form fields. Results switch to the main thread so the observer can
        // show UI, and RxLife.as(activity) binds the subscription to the activity's lifecycle.
        RxRquest.postMap("http://app.example/App_Web/login_updateVersion.do", map)
                .asResponse(UpgradeBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(activity))
                .subscribe(observer);
    }
}
