/*
 * Application subclass that runs once per process start. It captures global handles that other
 * code reads through static getters: the application context, a main-thread Handler, the main
 * thread and its id, the screen size and the instance itself. It then initialises the utility,
 * routing and database helpers, registers a receiver for ticket-complete broadcasts and starts
 * push registration. All the statics are set in onCreate, so reading them earlier yields null or
 * zero.
 */
package com.jallano.users.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.Receiver.CustombusReceiver;
import com.jallano.users.common.n.DbHelper;
import com.jallano.users.news.model.TicketChecker;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    public static int screenWidth;
    public static int screenHeight;
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    private static Context context;
    private static Handler handler;
    private static Thread mainThread;
    private static int mainThreadId;

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Thread getMainThread() {
        return mainThread;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * A static, unsynchronised list that this class never fills or clears.
     */
    public static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Created on the main thread inside onCreate, so the Handler posts to the main looper.
        handler = new Handler();
        context = this.getApplicationContext();
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();

        WindowManager wm = (WindowManager) this.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // The display size is read once at start-up, so these values do not follow later rotation
        // or window changes.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        instance = this;
        AppConfig.application = this;
        // Start-up the rest of the app relies on: toasts and utils, the route tables, the user table.
        Utils.init(this);
        ARouter.init(this);
        DbHelper.init(this);
        // the ticket checker: it answers each ticket the scanner (MyCaptureActivity) reads
        registerReceiver(new CustombusReceiver(null, new TicketChecker(this)),
                new IntentFilter(CustombusReceiver.ACTION_TICKET_COMPLETE));
        // push: the device token HomeActivity saves to the backend (save_UserDeviceToken.do)
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The token arrives asynchronously, so AppConfig.sessionId may still be unset
                // while the first screens run. A failed registration leaves the field unchanged.
                AppConfig.sessionId = deviceToken;
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }
}
