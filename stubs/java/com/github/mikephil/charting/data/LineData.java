package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart v3's line chart data (com.github.mikephil.charting.data).
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... sets) {
        super(sets);
    }
}
