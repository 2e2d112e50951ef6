/*
 * Gives the kit's classes one place to get a Context. It reads AppContext on every call and stores
 * nothing.
 */
package com.tencent.qcloud.ugckit;

import android.content.Context;

import com.jallano.users.common.AppContext;

/**
 * Entry of the short-video kit: hands its classes the application context (the running
 * Application, so nothing has to be initialised first).
 */
public class UGCKit {

    private UGCKit() {
    }

    public static Context getAppContext() {
        return AppContext.getApplication();
    }
}
