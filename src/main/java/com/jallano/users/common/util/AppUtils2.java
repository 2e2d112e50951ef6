/*
 * Two separate helpers: one dims the current window, the other asks whether any network is active.
 */
package com.jallano.users.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;

public class AppUtils2 {


    /**
     *  设置透明度(全屏)
     *  float 0~1
     */
    public static void setWindowAlpha(Context mContext, float alpha) {
        // The context must really be an Activity, or this cast throws ClassCastException. alpha
        // applies to the whole window, from 0 (fully transparent) to 1 (opaque).
        Activity activity = (Activity)mContext;
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
    }


    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // 得到连接管理器对象
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        if(connectivityManager==null){
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only the currently active network is checked, and having no active network gives false.
        return (activeNetworkInfo != null && activeNetworkInfo.isAvailable());
    }


}
