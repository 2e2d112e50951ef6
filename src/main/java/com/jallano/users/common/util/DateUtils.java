/*
 * Parses date-time text into Date or epoch milliseconds and formats them back, building a new
 * SimpleDateFormat on every call so no formatter state is shared between calls. Most methods catch
 * their own exceptions and return null, 0 or the input instead of throwing; parseJsonDate feeds
 * reformatDateString, and formatSmart and dateDiffText build short Chinese display text.
 */
package com.jallano.users.common.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static String DATE_MINUTE_FORMAT = "yyyy-MM-dd HH:mm";
    public static String DATE_TIME_MS_FORMAT = "yyyy-MM-dd HH:mm:ss:SSS";
    public static String SLASH_DATE_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";
    public static String CHINESE_DATE_TIME_FORMAT = "yyyy年MM月dd日 HH:mm:ss";
    public static String SHORT_WEEK_FORMAT = "yy-MM-dd EEEE HH:mm";


    /**
     * 返回当前日期时间，Java Date类型
     */
    public static Date now() {
        Date datetime = new Date(System.currentTimeMillis());
        return datetime;
    }

    /**
     * 将Java标准的DATETIME字符串转化为Java日期类型
     */
    public static Date parseDateTime(String datetime) {
        // Returns null when the text does not match the pattern or is null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(datetime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将Java标准的DATETIME字符串转化为毫秒
     */
    public static long parseTimeMillis(String datetime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(datetime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unparsable or null text gives 0 instead of a crash.
        return date == null ? 0L : date.getTime();
    }

    /**
     * 将Json的DATE时间字符串转化为Java日期类型
     */
    public static Date parseJsonDate(String dateText) {
        // Accepts text such as /Date(1234+0800)/: the wrapper is stripped, then everything from +
        // on is dropped, leaving 1234 as epoch milliseconds, so the offset never shifts the
        // result. A minus-sign offset is not removed, Long.valueOf then fails, and null is
        // returned.
        String millisText = dateText.replace("/Date(", "").replace(")/", "");
        // 去掉时区偏移部分
        if (millisText.indexOf("+") >= 0) {
            millisText = millisText.split("\\+")[0];
        }
        Date date = null;
        try {
            date = new Date(Long.valueOf(millisText));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /**
     * 字符串转换为日期类型
     */
    public static Date parseDate(String datetext, String format) {
        // A bad pattern throws from the constructor, outside the try, while text that fails to
        // parse gives null.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = formatter.parse(datetext);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /**
     * 将毫秒型时间输出成Java标准的DATETIME格式
     */
    public static String formatDateTime(long milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Expects the /Date(...)/ text that parseJsonDate reads; when that returns null, formatting
     * throws, is caught, and null is returned.
     */
    public static String reformatDateString(String datetext, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = DateUtils.parseJsonDate(datetext);
        try {
            return formatter.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String formatMillisCustom(long millisecond, String format) {
        Date date = new Date(millisecond);
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }


    /**
     * 将Java时间Date型时间按指定格式输出
     */
    public static String formatDate(Date date, String format) {

        // Built before the try, so an invalid pattern still throws; only a null or unformattable
        // date becomes null.
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        try {
            return formatter.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }


    /**
     * Uses the default locale's default date and time styles, so the output varies with device
     * settings.
     */
    public static String formatLocaleDateTime(long milliseconds) {
        Date date = new Date(milliseconds);
        DateFormat df = DateFormat.getDateTimeInstance();
        return df.format(date);
    }

    public static String formatDateTimeZone(long milliseconds) {

        Date date = new Date(milliseconds);
        // Z appends the numeric offset of the device time zone, such as +0800.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        return format.format(date);
    }

    /**
     * Converts compact text ending in an offset like +0800 into the dashed layout in the device
     * time zone; unparsable text comes back unchanged and null text becomes an empty string.
     */
    public static String reformatCompact(String datetimeText) {

        String output = "";
        SimpleDateFormat in = new SimpleDateFormat("yyyyMMddHHmmssSSSZ");

        try {
            Date d = in.parse(datetimeText);
            SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
            output = out.format(d);

        } catch (ParseException pex) {
            output = datetimeText;
        } catch (NullPointerException ex) {
            output = "";
        }

        return output;
    }

    /**
     * Only year, month and day-of-month are compared: an earlier year shows just the year, the
     * same month and day show HH:mm, and anything else shows month and day. A later year gives a
     * negative difference and takes the same-year branch.
     */
    public static String formatSmart(Date date) {
        Date curDate = now();

        if (date != null) {

            long diffYear = curDate.getYear() - date.getYear();

            if (diffYear > 0) {

                return formatDate(date, "yyyy年");

            } else {//同一年

                long diffDay = curDate.getDate() - date.getDate();

                if (diffDay == 0 && curDate.getMonth() == date.getMonth()) {//同一天

                    return formatDate(date, "HH:mm");

                } else {

                    return formatDate(date, "MM月dd日");

                }
            }
        }

        return null;
    }

    /**
     * @return 时长
     */
    public static String dateDiffText(String minutedatetime, String maxdatetimeWithFormat, String format) {
        // Either text may be the later one, since only the absolute difference is used. Example:
        // 90061000 ms gives 1 day, 25 − 24 = 1 hour, 1501 − 1440 − 60 = 1 minute and 90061 − 86400
        // − 3600 − 60 = 1 second, so 1天1小时1分1秒. If either text fails to parse, every field stays
        // 0.
        SimpleDateFormat df = new SimpleDateFormat(format);
        long days = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        try {
            Date dateTime1 = df.parse(minutedatetime);
            Date dateTime2 = df.parse(maxdatetimeWithFormat);
            long time1 = dateTime1.getTime();
            long time2 = dateTime2.getTime();
            long diff;
            if (time1 < time2) {
                diff = time2 - time1;
            } else {
                diff = time1 - time2;
            }
            days = diff / (1000 * 60 * 60 * 24);
            hour = (diff / (60 * 60 * 1000) - days * 24);
            min = ((diff / (60 * 1000)) - days * 24 * 60 - hour * 60);
            sec = (diff / 1000 - days * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days + "天" + hour + "小时" + min + "分" + sec + "秒";
    }

    public static String formatMillisWith(long millis, String format) {
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);

    }

}
