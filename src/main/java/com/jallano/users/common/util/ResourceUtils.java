/*
 * Static shortcuts over the application-wide Context, Handler and main-thread data that App
 * exposes. They cover resource lookup, dp and px conversion, and running work on the UI thread.
 * Every method reads through App's static getters.
 */
package com.jallano.users.common.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import com.jallano.users.common.app.App;

public class ResourceUtils {

    /**
     * Returns App's context, through which the rest of the class resolves resources and inflates
     * views.
     */
    public static Context getContext() {
        return App.getContext();
    }

    public static Handler getHandler() {
        return App.getHandler();
    }

    public static Thread getMainThread() {
        return App.getMainThread();
    }

    /**
     * runOnUiThread compares this against Process.myTid(), so it must hold a kernel thread id, not
     * Thread.getId().
     */
    public static int getMainThreadId() {
        return App.getMainThreadId();
    }

    public static Resources getResources2() {
        return getContext().getResources();
    }

    /**
     * Inflates with no parent, so the XML root's layout params are not applied until the view is
     * added to a parent.
     */
    public static View inflateView(int layoutId) {
        return View.inflate(getContext(), layoutId, null);
    }



    // px转换为dp
    public static int px2dp(int px) {
        // 得到设备密度
        final float scale = getResources2().getDisplayMetrics().density;
        // 0.5(四舍五入)
        return (int) (px / scale + 0.5);
    }

    // dp转换为px
    public static int dp2px(int dp) {
        // 得到设备密度
        final float scale = getResources2().getDisplayMetrics().density;
        // 0.5(四舍五入)
        return (int) (dp * scale + 0.5);
    }

    public static ColorStateList getColorStateList2(int resId) {
        return getResources2().getColorStateList(resId);
    }

    public static Drawable getDrawableById(int resId) {
        return getResources2().getDrawable(resId);
    }

    public static String getStringById(int resId) {
        return getResources2().getString(resId);
    }

    public static String[] getStringArrayById(int resId) {
        return getResources2().getStringArray(resId);
    }

    /**
     * 判断当前线程是不是主线程<br>
     * 运行在主线程里<br>
     */
    public static void runOnUiThread(Runnable runnable) {
        // 判断当前线程是不是主线程
        if (getMainThreadId() == android.os.Process.myTid()) {
            // When App's stored id equals Process.myTid(), the runnable runs synchronously before
            // this method returns. Otherwise it is posted to App's handler and runs later.
            runnable.run();
        } else {
            // 主线程的唯一性--->handler
            getHandler().post(runnable);
        }
    }



}
