/*
 * Builds one Intent for the notification settings screen, picking the action by Android version.
 * If starting it throws, it starts the app details screen instead.
 */
package com.jallano.users;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system screen where the user turns this app's notifications on, so pushes can be
 * shown.
 */
public class NotificationSettings {

    public static void openSettings(Activity activity) {
        // Starts with no action; each branch sets the action that suits the running version.
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // Names this package so the notification screen opens for this app.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            // Before Android 8 the app's details page holds the notification switch.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            // Throws when no screen handles the intent; the catch below then tries the app details
            // screen.
            activity.startActivity(intent);
        } catch (Exception e) {
            // No settings screen for this action on the device: fall back to the app details.
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(details);
        }
    }
}
