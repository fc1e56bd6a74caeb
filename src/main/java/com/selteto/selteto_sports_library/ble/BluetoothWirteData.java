/*
 * Builds the command byte arrays written to the device. Every builder returns a newly allocated
 * array whose first byte is 48 and whose second byte is a command byte. After that comes either
 * the command byte repeated up to five bytes in total, the request's parameters, or nothing
 * further. SportsManager passes several of these arrays to the device writer and then waits for
 * the reply through a registered listener.
 */
package com.selteto.selteto_sports_library.ble;

import java.util.Calendar;

/**
 * 发送请求时写入设备的数据
 */
public class BluetoothWirteData {

    /** 获取硬件版本号 */
    public static byte[] startGetVersion() {
        byte[] bytes = new byte[]{48, 104, 104, 104, 104};
        return bytes;
    }

    /** 获取设备电量 */
    public static byte[] startGetPower() {
        byte[] bytes = new byte[]{48, 103, 103, 103, 103};
        return bytes;
    }

    /** 获取设备当前累计的数据 */
    public static byte[] startGetAccumData() {
        byte[] bytes = new byte[]{48, 98, 98, 98, 98};
        return bytes;
    }

    /** 获取最近的记录 */
    public static byte[] startGetNewRecord() {
        byte[] bytes = new byte[]{48, 99, 99, 99, 99};
        return bytes;
    }

    /**
     * 获取指定日期之后的所有数据记录
     * @param month
     * @param date
     * @return
     */
    public static byte[] startGetAllRecord(int month, int date) {
        // Unlike the parameterless overload, this request is four bytes long: month and day follow
        // the command byte directly, and each keeps only its low 8 bits.
        byte[] bytes = new byte[]{48, 101, (byte)month, (byte)date};
        return bytes;
    }

    /** 获取所有数据记录 */
    public static byte[] startGetAllRecord() {
        byte[] bytes = new byte[]{48, 101, 101, 101, 101};
        return bytes;
    }

    /**
     * 设置实时传输标记
     * @param rt
     * @return
     */
    public static byte[] setRealTransTag(char rt) {
        // The third byte is the character code of rt; SportsManager passes '1' to start the
        // real-time stream and '2' to stop it.
        byte[] hexBytes = new byte[]{48, 100, (byte)rt};
        return hexBytes;
    }

    /** 实时传输 */
    public static byte[] startGetRealData() {
        byte[] bytes = new byte[]{48, 107, 107, 107, 107};
        return bytes;
    }

    /** 清除所有数据 */
    public static byte[] clearAllData() {
        byte[] bytes = new byte[]{48, 97, 97, 97, 97};
        return bytes;
    }

    /**
     * 设置硬件时钟
     * @param year
     * @param month
     * @param date
     * @param week
     * @param hour
     * @param min
     * @param second
     * @return
     */
    public static byte[] setHardWareTime(int year, int month, int date, int week, int hour, int min, int second) {

        Calendar mCalendar= Calendar.getInstance();
        // Each field is cast with (byte), which keeps only the low 8 bits, so callers must pass
        // values that are already reduced, such as a two-digit year; 300 would arrive as 44.
        byte writeYear =(byte)year;
        byte writeMonth =(byte)month;
        byte writeDay =(byte)date;
        byte writeWeek =(byte)week;
        byte writeHour =(byte)hour;
        byte writeMinute =(byte)min;
        byte writeSecond = (byte)second;
        byte[] bytes = new byte[]{48,105,writeYear, writeMonth, writeDay, writeWeek, writeHour, writeMinute, writeSecond};
        return bytes;
    }

    /**
     * 设置硬件时钟,默认使用当前时间
     * @return
     */
    public static byte[] setHardWareTime() {

        Calendar mCalendar= Calendar.getInstance();
        // The year is sent as its offset from 2000. Calendar.MONTH is 0-based, so January (0)
        // becomes 1. DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so subtracting one gives 0 for
        // Sunday through 6 for Saturday.
        byte writeYear =(byte)(mCalendar.get(Calendar.YEAR)-2000);
        byte writeMonth =(byte)(mCalendar.get(Calendar.MONTH)+1);
        byte writeDay =(byte)mCalendar.get(Calendar.DAY_OF_MONTH);
        byte writeWeek =(byte)(mCalendar.get(Calendar.DAY_OF_WEEK)-1);
        byte writeHour =(byte)mCalendar.get(Calendar.HOUR_OF_DAY);
        byte writeMinute =(byte)mCalendar.get(Calendar.MINUTE);
        byte writeSecond = (byte)mCalendar.get(Calendar.SECOND);
        byte[] bytes = new byte[]{48,105,writeYear, writeMonth, writeDay, writeWeek, writeHour, writeMinute, writeSecond};
        return bytes;
    }


    /**
     * 获取硬件时钟
     * @return
     */
    public static byte[] getHardWareTime() {
        byte[] bytes = new byte[]{48, 106};
        return bytes;
    }
}
