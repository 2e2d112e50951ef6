/*
 * formatRelative subtracts the time from the current clock and picks the first bucket whose limit
 * the span is under, dividing by that unit with integer division. formatTime and format only
 * forward to it.
 */
package com.jallano.users.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The "how long ago" text of comments and replies, from a time in milliseconds: under a minute
 * (or in the future) "刚刚", then "n分钟前", "n小时前", "n天前" up to 30 days, and the date
 * (yyyy-MM-dd, device time zone) beyond that.
 */
public class TimeFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeFormatter() {
    }

    public static String formatRelative(long millis) {
        long span = System.currentTimeMillis() - millis;
        // A time in the future gives a negative span, which is below MINUTE and so reads as "刚刚".
        if (span < MINUTE) {
            return "刚刚";
        } else if (span < HOUR) {
            // Integer division rounds down: a span of 119 seconds gives 119000 / 60000 = 1, so the
            // text is "1分钟前".
            return span / MINUTE + "分钟前";
        } else if (span < DAY) {
            return span / HOUR + "小时前";
        } else if (span < 30 * DAY) {
            return span / DAY + "天前";
        }
        // A new SimpleDateFormat is made on each call, since that class is not thread-safe and
        // this static method may run on any thread.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Same text as formatRelative.
     */
    public static String formatTime(long millis) {
        return formatRelative(millis);
    }

    /**
     * Same text as formatRelative.
     */
    public static String format(long millis) {
        return formatRelative(millis);
    }
}
