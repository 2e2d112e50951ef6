/*
 * Base callback with empty default methods, so subclasses override only the connectivity events
 * they need.
 */
package com.jallano.users.common.myHttp.netstatus;

public class NetStateListener {

    public void onConnected(NetUtils.NetInfo netInfo) {
    }

    public void onDisconnected() {
    }
}
