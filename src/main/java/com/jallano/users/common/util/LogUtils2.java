/*
 * Every level funnels into print, which writes through Log.println with that level's priority
 * under TAG.
 */
package com.jallano.users.common.util;

import android.util.Log;

/**
 * Logs one message under a fixed tag. Long messages (whole response bodies) are split into
 * pieces, because logcat cuts a line after about 4000 characters. A null message logs as "null".
 */
public class LogUtils2 {

    private static final String TAG = "jallano";
    /**
     * Characters per piece; e.g. a 7000-character body logs as pieces of 3000, 3000 and 1000.
     */
    private static final int MAX_LENGTH = 3000;

    private LogUtils2() {
    }

    public static void verbose(String msg) {
        print(Log.VERBOSE, msg);
    }

    public static void debug(String msg) {
        print(Log.DEBUG, msg);
    }

    public static void info(String msg) {
        print(Log.INFO, msg);
    }

    public static void error(String msg) {
        print(Log.ERROR, msg);
    }

    /**
     * Logs at debug level.
     */
    public static void log(String msg) {
        print(Log.DEBUG, msg);
    }

    private static void print(int priority, String msg) {
        // String.valueOf turns null into "null", so the length check below cannot fail on a null
        // message.
        String text = String.valueOf(msg);
        if (text.length() <= MAX_LENGTH) {
            Log.println(priority, TAG, text);
            return;
        }
        // Math.min trims the last piece to the end of the text.
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            Log.println(priority, TAG, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
    }
}
