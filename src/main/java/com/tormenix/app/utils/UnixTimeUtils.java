/*
 * Formats the server's times, which are Unix timestamps in seconds sent as text.
 */
package com.tormenix.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UnixTimeUtils {

    /**
     * The timestamp as a date in the given SimpleDateFormat pattern.
     */
    public static String TimeStamp2Date(String timestamp, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(timestamp) * 1000));
    }

    /**
     * How long ago the timestamp was: 刚刚, n分钟前, n小时前, n天前, then the date.
     */
    public static String timeLong(String timestamp) {
        long seconds = System.currentTimeMillis() / 1000 - Long.parseLong(timestamp);
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 60 * 60) {
            return seconds / (60 * 60) + "小时前";
        } else if (seconds < 30 * 24 * 60 * 60) {
            return seconds / (24 * 60 * 60) + "天前";
        }
        return TimeStamp2Date(timestamp, "yyyy-MM-dd");
    }
}
