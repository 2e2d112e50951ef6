/*
 * Registers at most one PhoneStateListener with the system TelephonyManager and forwards each
 * call-state change to whichever OnTelephoneListener is set at that moment. initPhoneListener and
 * uninitPhoneListener pair up: a second init is ignored until uninit clears phoneListener, and
 * uninit without init does nothing. The context comes from AppContext; when it is missing, init
 * does nothing and can be retried later.
 */
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.jallano.users.common.AppContext;

/**
 * Watches the phone's call state so a playing video can go quiet during a call: ringing and
 * off-hook (in a call) and idle (the call ended) are passed to the listener. initPhoneListener
 * starts watching, uninitPhoneListener stops.
 */
public class TelephonyUtil {

    private static TelephonyUtil instance;

    private PhoneStateListener phoneListener;
    private OnTelephoneListener onTelephoneListener;

    private TelephonyUtil() {
    }

    public static synchronized TelephonyUtil getInstance() {
        if (instance == null) {
            instance = new TelephonyUtil();
        }
        return instance;
    }

    public void setOnTelephoneListener(OnTelephoneListener listener) {
        // Can be set before or after initPhoneListener; null silences forwarding without
        // unregistering.
        onTelephoneListener = listener;
    }

    public void initPhoneListener() {
        if (phoneListener != null) {
            return;
        }
        TelephonyManager manager = telephonyManager();
        if (manager == null) {
            return;
        }
        phoneListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                super.onCallStateChanged(state, phoneNumber);
                // Read into a local once, so the null check and the call use the same reference.
                OnTelephoneListener listener = onTelephoneListener;
                if (listener == null) {
                    return;
                }
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        listener.onRinging();
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        listener.onOffhook();
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        listener.onIdle();
                        break;
                    // Any other state is ignored.
                    default:
                        break;
                }
            }
        };
        // LISTEN_CALL_STATE starts delivery to this listener object.
        manager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void uninitPhoneListener() {
        if (phoneListener == null) {
            return;
        }
        TelephonyManager manager = telephonyManager();
        if (manager != null) {
            // LISTEN_NONE stops delivery to the given object, which is why the same instance is
            // kept in phoneListener until now.
            manager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        // Cleared even when no manager is found, so a later initPhoneListener builds a fresh
        // listener.
        phoneListener = null;
    }

    private static TelephonyManager telephonyManager() {
        Context context = AppContext.getApplication();
        if (context == null) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public interface OnTelephoneListener {
        void onRinging();

        void onOffhook();

        void onIdle();
    }
}
