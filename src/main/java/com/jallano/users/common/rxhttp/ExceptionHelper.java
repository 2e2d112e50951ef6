/*
 * Maps network exceptions to localized string resources. For an unknown host it uses a
 * connectivity check to tell "device offline" apart from "online but the host is unreachable". Any
 * other input yields null, leaving callers such as ErrorInfo to supply their own text.
 */
package com.jallano.users.common.rxhttp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jallano.users.common.R;
import com.jallano.users.common.AppContext;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class ExceptionHelper {
    public static <T> String handleNetworkException(T ex) {
        // -1 means no match, so any other type, including a null argument, returns null rather
        // than a string.
        int errorMsg = -1;
        if (ex instanceof UnknownHostException) {
            boolean networkConnected = isNetworkConnected(AppContext.getApplication());
            // With no available active network the message is network_error; when the device
            // reports connectivity it is notify_no_network.
            if (!networkConnected) {
                errorMsg = R.string.network_error;
            } else {
                errorMsg = R.string.notify_no_network;
            }
        } else if (ex instanceof SocketTimeoutException || ex instanceof TimeoutException) {
            errorMsg = R.string.time_out_please_try_again_later;
        } else if (ex instanceof ConnectException) {
            errorMsg = R.string.esky_service_exception;
        }

        // The resource id is resolved through the application context only when a branch matched.
        String error = errorMsg == -1 ? null : AppContext.getApplication().getString(errorMsg);

        return error;
    }
    public static boolean isNetworkConnected(Context context) {
        // A null context returns false without querying the system service.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network also returns false; otherwise the result is whatever isAvailable
            // reports.
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
