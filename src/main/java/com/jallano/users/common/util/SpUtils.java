/*
 * Every call resolves the preferences afresh through prefs(), which takes the Application from
 * AppContext and stops with an exception if it is not set yet. The getters return the given
 * default when the key is absent, and each setter edits one key and applies.
 */
package com.jallano.users.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jallano.users.common.AppContext;

/**
 * Small typed flags and counters kept in the app's default SharedPreferences (the launch
 * agreement flags, the splash banner index, the video feed page and refresh flags). Static, so
 * callers need no Context: it uses the running Application. The put...2 methods write
 * asynchronously (apply); a get right after a put already sees the new value.
 */
public class SpUtils {

    private SpUtils() {
    }

    private static SharedPreferences prefs() {
        Context context = AppContext.getApplication();
        if (context == null) {
            // Throwing makes a call made too early show up at once, rather than reading defaults
            // with no sign of the problem.
            throw new IllegalStateException("SpUtils used before the Application exists");
        }
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt2(String key, int value) {
        // apply() returns without waiting for the disk write, so these setters can be called on
        // the main thread.
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean2(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
