/*
 * Subclass of MPAndroidChart's BarChart that only forwards the three standard view constructors,
 * so layouts can declare it while it behaves exactly like BarChart.
 */
package com.belvotor.aicare.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * 项目自己的BarChart，布局里按 id 找到后只调用 BarChart 的方法。
 */
public class MyBarChart extends BarChart {

    public MyBarChart(Context context) {
        super(context);
    }

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
