/*
 * Answers two connectivity questions: isNetworkAvailable hands the check to AppUtils2, and
 * getNetInfo reads the active network from ConnectivityManager and copies its type and type name
 * into an immutable NetInfo. Each call reads the current state afresh; nothing is cached between
 * calls.
 */
package com.jallano.users.common.myHttp.netstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jallano.users.common.util.AppUtils2;

/**
 * Connectivity queries for NetStateReceiver: whether a network is usable and which network is
 * active.
 */
public class NetUtils {

    /**
     * True when there is an active network that is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        return AppUtils2.isNetworkAvailable(context);
    }

    /**
     * The active network as a NetInfo, or null when there is none.
     */
    public static NetInfo getNetInfo(Context context) {
        // The system service may be missing, and getActiveNetworkInfo needs the
        // ACCESS_NETWORK_STATE permission.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return null;
        }
        // Only the type and its name are kept, so a NetInfo stays the same after the network
        // changes; call again to see the new state.
        return new NetInfo(activeNetworkInfo.getType(), activeNetworkInfo.getTypeName());
    }

    /**
     * The connected network: its ConnectivityManager type (TYPE_WIFI, TYPE_MOBILE, ...) and the
     * type's name ("WIFI", "MOBILE", ...).
     */
    public static class NetInfo {
        private final int type;
        private final String typeName;

        public NetInfo(int type, String typeName) {
            this.type = type;
            this.typeName = typeName;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
