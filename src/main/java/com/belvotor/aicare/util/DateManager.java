/*
 * Derives calendar facts from the device clock: a daypart code, a season code, the current month,
 * day and year, the length of a month, and the number of days between two date strings. The
 * instance methods use the hour-boundary constants at the bottom of the class, and the static
 * methods need no instance.
 */
package com.belvotor.aicare.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateManager {
    DateFormatTime formatTime = new DateFormatTime();

    /**
     * 返回当前的时间段代码
     * 03:00 - 10:59 -> 1
     * 11:00 - 14:59 -> 2
     * 15:00 - 02:59 -> 3
     */
    public int currentTimeQuantum() {
        int timeQuantumCode = 0;
        // getHours returns the local hour in the default time zone, from 0 to 23.
        long currentHour = new Date().getHours();
        if (currentHour >= MORNING_TIME_START && currentHour < MORNING_TIME_STOP) {
            timeQuantumCode = 1;
        } else if (currentHour >= NOON_TIME_START && currentHour < NOON_TIME_STOP) {
            timeQuantumCode = 2;
        } else if ((currentHour >= NIGHT_TIME_START && currentHour < 24) || ((currentHour < NIGHT_TIME_STOP) && (currentHour >= 0))) {
            timeQuantumCode = 3;
        }
        return timeQuantumCode;
    }

    /*
    当前获取的月份，将季节分为四季时令
    12，1，2------》   4
    9，10，11  ------》  3
    6，7，8   ------》  2
    其他      -------》  1
     */
    public int currentCalendar() {
        int calendar = 1;
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to make January 1.
        int month = cal.get(Calendar.MONTH) + 1;
        if (month == 12 || month == 1 || month == 2) {
            calendar = 4;
        } else if (month == 9 || month == 10 || month == 11) {
            calendar = 3;
        } else if (month == 6 || month == 7 || month == 8) {
            calendar = 2;
        }
        return calendar;
    }

    /*
    当前月份
     */
    public static int currentMonth() {
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH) + 1;
        return month;
    }

    /*
    当前日期
     */
    public static int currentDate() {
        Calendar cal = Calendar.getInstance();
        int date = cal.get(Calendar.DATE);

        return date;
    }
    /*
    当前年份
     */

    public static int currentYear() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        return year;
    }

    /*
    求某个月份的天数
     */
    public static int MonthForDays(int year, int month) {
        int days = 30;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                // Gregorian leap rule: 2000 and 2024 give 29, and 1900 gives 28.
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    days = 29;
                } else
                    days = 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            // A month outside 1 to 12 prints a message and still returns the initial 30.
            default:
                System.out.println("请输入正确的年份和月份");
                break;
        }
        return days;
    }

    /*
    两个日期之间的天数
     */
    public static long betweenDate(String startDate,String stopDate) {
        long betweenDate=0;

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date dt1 = df.parse(startDate);
            Date dt2 = df.parse(stopDate);
             // The milliseconds are divided by 86,400,000 and truncated. For example, 2020-01-01
             // to 2020-01-31 gives 30, and a stop date before the start date gives a negative
             // count.
             betweenDate = (dt2.getTime()-dt1.getTime())/(1000*60*60*24);
            System.out.println(betweenDate);
        } catch (ParseException e) {
            // If either string cannot be parsed, the error is printed and 0 is returned.
            e.printStackTrace();
        }

        return betweenDate;
    }

    /**
     * Each start hour is inclusive and each stop hour is exclusive, in 24-hour time.
     */
    private static final int MORNING_TIME_START = 3;
    private static final int MORNING_TIME_STOP = 11;
    private static final int NOON_TIME_START = 11;
    private static final int NOON_TIME_STOP = 15;
    private static final int NIGHT_TIME_START = 15;
    private static final int NIGHT_TIME_STOP = 3;

}
