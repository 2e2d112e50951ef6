/*
 * Shows toasts from any thread: calls run inline on the main looper or are posted to it, and each
 * new toast cancels the previous one, so only the latest stays visible.
 */
package com.jallano.users.common.rxhttp;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jallano.users.common.AppContext;

public class Tip {
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static Toast mToast;

    private static void runOnUiThread(Runnable runnable) {
        // Comparing loopers detects the main thread, so the call runs without posting when already
        // there.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    public static void show(final int resId) {
        show(resId, false);
    }

    public static void show(final int resId, boolean isLong) {
        // Resource ids are resolved through the application context, so no Activity is needed.
        show(AppContext.getApplication().getString(resId), isLong);
    }

    public static void show(final CharSequence str) {
        show(str, false);
    }

    public static void show(final CharSequence str, boolean isLong) {
        runOnUiThread(() -> {
            if (mToast != null) mToast.cancel();
            mToast = Toast.makeText(AppContext.getApplication(), str,
                    isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            mToast.show();
        });
    }
}
