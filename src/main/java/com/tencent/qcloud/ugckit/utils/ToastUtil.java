/*
 * Sends both toast lengths through one show path, which runs showNow on the main thread: directly
 * when already there, otherwise posted. The static toast field holds the last one shown, so each
 * new message cancels it first and only one toast is on screen at a time.
 */
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.jallano.users.common.AppContext;

/**
 * Shows a toast from any thread (it is posted to the main thread). A new toast replaces the one
 * still showing; an empty message shows nothing.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Only read and written in showNow, which always runs on the main thread.
     */
    private static Toast toast;

    private ToastUtil() {
    }

    public static void toastShortMessage(final String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(final String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        // A null or "" message shows nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(message, duration);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(message, duration);
                }
            });
        }
    }

    private static void showNow(String message, int duration) {
        Context context = AppContext.getApplication();
        // With no app context the message is dropped.
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, duration);
        toast.show();
    }
}
