/*
 * Reads the full physical display size in pixels for the current rotation, so height and width
 * swap when the device turns.
 */
package com.belvotor.aicare.util;

import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 获取屏幕分辨率（像素，含状态栏与导航栏）
 */
public class AcquireScreenResolutionUtil {

    public static int screenHeight(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the status and navigation bars, whereas getMetrics would leave
        // them out.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int screenWidth(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }
}
