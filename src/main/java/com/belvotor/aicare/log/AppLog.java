/*
 * Wraps Android's Log.i so that info logging goes through one method.
 */
package com.belvotor.aicare.log;

import android.util.Log;

/**
 * 日志输出工具
 */
public class AppLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
