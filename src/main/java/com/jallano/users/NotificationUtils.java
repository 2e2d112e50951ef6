/*
 * Wraps NotificationManagerCompat so callers can check the app-level notification switch with one
 * static call.
 */
package com.jallano.users;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification permission checks.
 */
public class NotificationUtils {

    /**
     * Whether the user allows this app to post notifications (the app's switch in the system
     * settings).
     */
    public static boolean areNotificationsEnabled2(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
