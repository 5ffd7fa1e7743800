package com.brabevel.diary.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功能：时间与ID
 */
public class TimeUtils {
    private static int count;

    /**
     * A new key: now as yyyyMMddHHmmssSSS plus a running count, so two keys made in the same
     * millisecond still differ.
     */
    public static synchronized String createID() {
        return format("yyyyMMddHHmmssSSS") + (++count);
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getTime() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    /** 当前时间 yyyy-MM-dd HH:mm */
    public static String getTimeFour() {
        return format("yyyy-MM-dd HH:mm");
    }

    private static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
