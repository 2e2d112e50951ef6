/*
 * Builds a new SimpleDateFormat on each call with the default locale and default time zone, so the
 * output follows the device settings.
 */
package com.jallano.users.person.widget.timepicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the time picker's results.
 */
public class TimeUtils {

    /**
     * Formats a time in milliseconds with a SimpleDateFormat pattern, e.g. "yyyy年MM月dd日".
     */
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
