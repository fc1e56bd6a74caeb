/*
 * Subclass of MPAndroidChart's LineChart that only forwards the three standard view constructors,
 * so layouts can declare it while it behaves exactly like LineChart.
 */
package com.belvotor.aicare.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * 项目自己的LineChart，布局里按 id 找到后只调用 LineChart 的方法。
 */
public class MyLineChart extends LineChart {

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
