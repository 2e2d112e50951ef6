/*
 * Keeps the latest connectivity state in static fields and passes every change to the registered
 * NetStateListener objects. register() attaches one shared receiver to both the system action and
 * the custom action. Each matching onReceive updates connected, and also netInfo when online, then
 * notifyListeners calls onConnected or onDisconnected on each listener. isConnected and getNetInfo
 * read the same fields, so they return false and null until the first broadcast is handled.
 */
package com.jallano.users.common.myHttp.netstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jallano.users.common.util.LogUtils2;

import java.util.ArrayList;

/**
 * 网络状态广播接收器，使用全局Context注册；除系统网络变化广播外，也可以通过自定义广播主动触发一次回调。
 */
public class NetStateReceiver extends BroadcastReceiver {

    public static final String ACTION_CONNECTIVITY_CHANGE = "com.menhoo.menhoolibrary.net.conn.CONNECTIVITY_CHANGE";
    private static final String SYSTEM_CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private static ArrayList<NetStateListener> listeners = new ArrayList<>();

    private static BroadcastReceiver receiver;

    private static boolean connected;
    /**
     * Assigned only when a broadcast finds the network available, so after a disconnect it still
     * holds the last connected details.
     */
    private static NetUtils.NetInfo netInfo;

    public NetStateReceiver() {
    }

    /**
     * Send a connectivity change broadcast
     *
     * @param context
     */
    public static void sendConnectivityBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CONNECTIVITY_CHANGE);
        context.sendBroadcast(intent);
    }

    /**
     * Lazily builds the instance handed to registerReceiver and caches it, because unregister must
     * pass that same object to the system.
     */
    private static BroadcastReceiver getReceiver() {
        if (receiver == null) {
            synchronized (NetStateReceiver.class) {
                if (receiver == null) {
                    receiver = new NetStateReceiver();
                }
            }
        }
        return receiver;
    }

    public static void unregister(Context context) {
        // unregisterReceiver throws for a receiver that is not registered, and the catch turns
        // that into a log line. The field is left set, so a later register reuses this instance.
        if (receiver != null) {
            try {
                //使用Application环境注销
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception e) {
                LogUtils2.info("注销网络监听异常：" + e.getMessage());
            }
        }
    }

    private void notifyListeners() {
        if (!listeners.isEmpty()) {
            // Iterates a copy, so a listener that adds or removes listeners inside its callback
            // does not disturb the loop; null entries are skipped.
            for (NetStateListener listener : new ArrayList<>(listeners)) {
                if (listener != null) {
                    if (isConnected()) {
                        listener.onConnected(netInfo);
                    } else {
                        listener.onDisconnected();
                    }
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Caches whichever instance the system delivered to, so unregister targets that receiver.
        receiver = this;
        if (intent.getAction().equalsIgnoreCase(SYSTEM_CONNECTIVITY_ACTION)
                || intent.getAction().equalsIgnoreCase(ACTION_CONNECTIVITY_CHANGE)) {
            boolean isConnected = NetUtils.isNetworkAvailable(context);
            if (!isConnected) {
                //网络断开了
                LogUtils2.info("<--- network disconnected --->");
                connected = false;
            } else {
                //网络已连接
                LogUtils2.info("<--- network connected --->");
                connected = true;
                netInfo = NetUtils.getNetInfo(context);
            }

            //回调
            notifyListeners();
        }
    }

    public static NetUtils.NetInfo getNetInfo() {
        return netInfo;
    }

    public static boolean isConnected() {
        return connected;
    }

    /**
     * 添加网络状态监听
     *
     * @param listener
     */
    public static void addListener(NetStateListener listener) {
        // Duplicates are kept: adding the same listener twice makes each event call it twice, and
        // removeListener drops only one of the copies.
        if (listeners == null)
            listeners = new ArrayList<>();

        listeners.add(listener);
    }

    public static void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CONNECTIVITY_CHANGE);
        intentFilter.addAction(SYSTEM_CONNECTIVITY_ACTION);
        //使用Application环境注册
        context.getApplicationContext().registerReceiver(getReceiver(), intentFilter);
    }

    public static void removeListener(NetStateListener listener) {
        if (listeners != null && listeners.contains(listener))
            listeners.remove(listener);
    }
}
