package com.cyretia.zhaoshang.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns the server's times, Unix seconds sent as text (pubdate, dateline, lastpost...), into
 * display text. Empty or null input gives "", and text that is not a number is shown as it is.
 */
public class DateUtils2 {

    /** 2016-06-28 */
    public static String formatDate(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /** Same as formatDate. */
    public static String format(String seconds) {
        return formatDate(seconds);
    }

    /** 2016-06-28 14:05 */
    public static String formatTime(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /** 刚刚, N分钟前, N小时前, N天前 within a week, then the date. */
    public static String formatPostTime(String seconds) {
        Long millis = toMillis(seconds);
        if (millis == null) {
            return seconds == null ? "" : seconds;
        }
        long minutes = (System.currentTimeMillis() - millis) / 60000L;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return formatDate(seconds);
    }

    private static String format(String seconds, String pattern) {
        Long millis = toMillis(seconds);
        if (millis == null) {
            return seconds == null ? "" : seconds;
        }
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    private static Long toMillis(String seconds) {
        if (seconds == null) {
            return null;
        }
        try {
            return Long.parseLong(seconds.trim()) * 1000L;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
