/*
 * Debug and error calls both go through one private printer. It converts the tag and message with
 * String.valueOf and wraps Log.println in a catch, so callers can log anything without guarding it
 * first.
 */
package com.jallano.users.common.util;

import android.util.Log;

/**
 * Logging that never throws: a null tag or message is logged as "null" (android.util.Log rejects a
 * null message), and a failure of the logger itself is swallowed.
 */
public class SafeLog {

    /**
     * The private constructor leaves only the static methods for use.
     */
    private SafeLog() {
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    private static void print(int priority, String tag, String msg) {
        try {
            Log.println(priority, String.valueOf(tag), String.valueOf(msg));
        } catch (RuntimeException ignored) {
            // Logging must not break the caller.
        }
    }
}
