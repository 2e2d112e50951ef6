/*
 * Registers one BroadcastReceiver on the application context, so watching is not tied to an
 * activity, and the watching flag records whether that receiver is registered. Each broadcast
 * reads the WiFi and mobile NetworkInfo for the change listener and the active network for the
 * connected listener; reconnect state is carried from one broadcast to the next. Listeners can be
 * set or replaced at any time, because they are read on every broadcast.
 */
package com.library.aliplayer.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the network between startWatch and stopWatch through the connectivity broadcast. Each
 * broadcast reports the kind of network now connected (mobile only, WiFi only, none) to the
 * NetChangeListener, and whether any network is connected to the NetConnectedListener. The
 * broadcast is sticky, so the current network is reported right after startWatch.
 */
public class NetWatchdog {

    public interface NetChangeListener {
        /** Mobile data is connected and WiFi is not. */
        void onWifiTo4G();

        /** WiFi is connected and mobile data is not. */
        void on4GToWifi();

        /** Neither WiFi nor mobile data is connected. */
        void onNetDisconnected();
    }

    public interface NetConnectedListener {
        /**
         * @param isReconnect true when the network comes back after it was reported lost
         */
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    private final Context mContext;
    private final IntentFilter mNetIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    private NetChangeListener mNetChangeListener;
    private NetConnectedListener mNetConnectedListener;
    private boolean watching;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // False until a broadcast finds no connection; it lives in the receiver, so it carries
        // over a stopWatch and a later startWatch.
        private boolean isReconnect = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return;
            }
            // UNKNOWN remains when there is no NetworkInfo of that type, for example on a device
            // without mobile data, and it counts as not connected.
            NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
            NetworkInfo.State mobileState = NetworkInfo.State.UNKNOWN;
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null) {
                wifiState = wifiInfo.getState();
            }
            NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileInfo != null) {
                mobileState = mobileInfo.getState();
            }
            boolean wifi = wifiState == NetworkInfo.State.CONNECTED;
            boolean mobile = mobileState == NetworkInfo.State.CONNECTED;
            if (mNetChangeListener != null) {
                // When WiFi and mobile are both connected, no branch matches and the change
                // listener hears nothing.
                if (!wifi && mobile) {
                    mNetChangeListener.onWifiTo4G();
                } else if (wifi && !mobile) {
                    mNetChangeListener.on4GToWifi();
                } else if (!wifi && !mobile) {
                    mNetChangeListener.onNetDisconnected();
                }
            }

            NetworkInfo activeInfo = manager.getActiveNetworkInfo();
            // The sequence none, connected, connected gives onNetUnConnected, then
            // onReNetConnected(true), then onReNetConnected(false).
            if (activeInfo == null || !activeInfo.isConnected()) {
                isReconnect = true;
                if (mNetConnectedListener != null) {
                    mNetConnectedListener.onNetUnConnected();
                }
            } else {
                if (mNetConnectedListener != null) {
                    mNetConnectedListener.onReNetConnected(isReconnect);
                }
                isReconnect = false;
            }
        }
    };

    public NetWatchdog(Context context) {
        // The receiver is registered on the application context, so it holds no activity.
        mContext = context.getApplicationContext();
    }

    public void setNetChangeListener(NetChangeListener netChangeListener) {
        this.mNetChangeListener = netChangeListener;
    }

    public void setNetConnectedListener(NetConnectedListener netConnectedListener) {
        this.mNetConnectedListener = netConnectedListener;
    }

    /** Starts watching; a second call while watching does nothing. */
    public void startWatch() {
        if (watching) {
            return;
        }
        try {
            mContext.registerReceiver(mReceiver, mNetIntentFilter);
            // Set only after registration succeeds, so a failed registration leaves watching false
            // and a later startWatch tries again.
            watching = true;
        } catch (Exception ignored) {
        }
    }

    public void stopWatch() {
        if (!watching) {
            return;
        }
        try {
            // An unregister failure is swallowed and the flag is still cleared, so the watchdog
            // can be started again.
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception ignored) {
        }
        watching = false;
    }
}
