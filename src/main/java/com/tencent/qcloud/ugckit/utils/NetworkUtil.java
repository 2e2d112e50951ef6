/*
 * Wraps a network check and a connectivity broadcast receiver behind one singleton on the
 * application context. The listener is set apart from registration and read at each broadcast, so
 * it can be swapped or cleared while the receiver stays registered. Only the first
 * registerNetChangeReceiver call registers anything.
 */
package com.tencent.qcloud.ugckit.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.jallano.users.common.util.AppUtils2;

/**
 * Network state for the kit: whether a network is up, and (while an upload runs) a receiver that
 * tells the NetchangeListener each time the network comes back.
 */
public class NetworkUtil {
    private static NetworkUtil instance;

    private final Context mContext;
    private NetchangeListener mListener;
    private BroadcastReceiver mReceiver;

    public interface NetchangeListener {
        void onNetworkAvailable();
    }

    private NetworkUtil(Context context) {
        // The application context, so the registration is not tied to an activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized NetworkUtil getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkUtil(context);
        }
        return instance;
    }

    public static boolean isNetworkAvailable(Context context) {
        // Delegates the check to AppUtils2.
        return AppUtils2.isNetworkAvailable(context);
    }

    public void setNetchangeListener(NetchangeListener listener) {
        mListener = listener;
    }

    /** Registers once; later calls keep the receiver already registered. */
    public void registerNetChangeReceiver() {
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Calls back only for connectivity-change broadcasts that find a network up at
                // that moment; a change to no network is dropped.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                        && isNetworkAvailable(context) && mListener != null) {
                    mListener.onNetworkAvailable();
                }
            }
        };
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
