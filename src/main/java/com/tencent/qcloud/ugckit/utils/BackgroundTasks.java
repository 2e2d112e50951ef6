/*
 * One shared Handler on the main looper, which background callbacks use to post work onto the main
 * thread in the order it is posted.
 */
package com.tencent.qcloud.ugckit.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work from background callbacks to the main thread.
 */
public class BackgroundTasks {
    private static BackgroundTasks instance;

    /**
     * Bound to the main looper when built, so getInstance works from any thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BackgroundTasks() {
    }

    public static synchronized BackgroundTasks getInstance() {
        if (instance == null) {
            instance = new BackgroundTasks();
        }
        return instance;
    }

    /** Posted to the main thread's queue, even when called on the main thread. */
    public void runOnUiThread(Runnable runnable) {
        mHandler.post(runnable);
    }
}
