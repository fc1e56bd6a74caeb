/*
 * Clock times as "HH:mm" strings for breakfast, lunch and dinner start and end, plus a sleep time.
 * They are text, so callers must parse them before comparing them.
 */
package com.belvotor.aicare.common;

public class AvoidTime {
    //  早餐开始时间
    public static final String BREAKFAST_TIME_START = "06:30";
    //  早餐结束时间
    public static final String BREAKFAST_TIME_STOP = "08:30";
    //  午餐开始时间
    public static final String LUNCH_TIME_START = "11:00";
    //  午餐结束时间
    public static final String LUNCH_TIME_STOP = "13:00";
    //  晚餐开始时间
    public static final String DINNER_TIME_START = "17:30";
    //  晚餐结束时间
    public static final String DINNER_TIME_STOP = "20:00";
    //  睡眠时间
    public static final String SLEEP_TIME = "21:00";
}
