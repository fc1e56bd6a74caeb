/*
 * Converts between millisecond timestamps and display strings or calendar fields, using the
 * device's default time zone and locale. Each call builds its own SimpleDateFormat or Calendar, so
 * the methods can be called from any thread. The two parse methods return 0 when the input does
 * not match.
 */
package com.belvotor.aicare.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间格式转换工具, 参数为毫秒时间戳(本地时区)
 */
public class DateFormatTime {

    /**
     * SimpleDateFormat is not thread-safe, which is why a new one is created for every call rather
     * than shared.
     */
    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    private static int field(long time, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(field);
    }

    // yyyy-MM-dd
    public static String getTimeDataForYeas(long time) {
        return format("yyyy-MM-dd", time);
    }

    // yyyy-MM-dd
    public static String getTimeDataForYearsMonthDay(long time) {
        return format("yyyy-MM-dd", time);
    }

    // yyyy-MM-dd 转回当天零点的毫秒
    public static long getTimeDataForYearsMonthDayLong(String date) {
        try {
            // A valid date gives local midnight; a malformed string returns 0, which is the epoch,
            // and not an error.
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // yyyy-MM-dd (成就完成日期)
    public static String getTimeDataForYearsToDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    // yyyyMMdd
    public static String getTimeDataForYearsToNumber(long time) {
        return format("yyyyMMdd", time);
    }

    // yyyyMMdd 整数, 作为每日数据的日期键
    public static int getYearMonthDayInteger(long time) {
        // For example, a time on 2019-05-01 gives 20190501, which fits in an int and sorts in date
        // order.
        return Integer.parseInt(format("yyyyMMdd", time));
    }

    // yyyyMMddHH
    public static String getTimeyyyyMMddHH(long time) {
        return format("yyyyMMddHH", time);
    }

    // MM月dd日
    public static String getTimeDataForMonth(long time) {
        return format("MM月dd日", time);
    }

    // 日期选择器的 MM月dd日
    public static String getPickMonthDay(long time) {
        return format("MM月dd日", time);
    }

    // HH:mm
    public static String getTimeDataForHour(long time) {
        return format("HH:mm", time);
    }

    // HH:mm 转成毫秒, 用于同一天内时刻的比较
    public static long getTimeDataForMS(String hourMinute) {
        try {
            // The time is parsed on 1970-01-01 in local time, so under UTC+8 "08:30" gives 1 800
            // 000; only compare values that came from this same method.
            return new SimpleDateFormat("HH:mm").parse(hourMinute).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 记录时间 yyyy-MM-dd HH:mm
    public static String getTimeDateToRecord(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    // 时长(毫秒) 转 HH:mm:ss
    public static String getFromSecond(long time) {
        // For example, 3 725 000 ms is 3725 s, giving 01:02:05; hours are not capped at 24, so 90
        // 000 000 ms gives 25:00:00.
        long second = time / 1000;
        return String.format("%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    // 倒计时秒数 转 mm:ss
    public static String countDownFormat(String seconds) {
        // The string is trimmed and must be an integer, otherwise NumberFormatException is thrown;
        // for example, "125" gives 02:05.
        int second = Integer.parseInt(seconds.trim());
        return String.format("%02d:%02d", second / 60, second % 60);
    }

    public static int getMonthFromCurrent(long time) {
        // Calendar.MONTH counts from 0, so 1 is added to give January as 1.
        return field(time, Calendar.MONTH) + 1;
    }

    public static int getDayFromCurrent(long time) {
        return field(time, Calendar.DAY_OF_MONTH);
    }

    public static int getHourFromCurrent(long time) {
        return field(time, Calendar.HOUR_OF_DAY);
    }

    public static int getMiniuteFromCurrent(long time) {
        return field(time, Calendar.MINUTE);
    }

    /**
     * Returns the same value as getHourFromCurrent.
     */
    public static int getTimeHour(long time) {
        return field(time, Calendar.HOUR_OF_DAY);
    }
}
