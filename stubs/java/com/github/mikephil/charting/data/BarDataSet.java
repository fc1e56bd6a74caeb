package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * Stand-in for MPAndroidChart v3's bar data set (com.github.mikephil.charting.data): stacked bars,
 * the i-th segment of each bar in the i-th colour, named by the i-th stack label in the legend.
 */
public class BarDataSet extends DataSet<BarEntry> {
    private String[] stackLabels = new String[0];
    private float barBorderWidth;
    private int barBorderColor = Color.BLACK;
    private int barShadowColor = Color.LTGRAY;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setStackLabels(String[] labels) {
        this.stackLabels = labels;
    }

    public String[] getStackLabels() {
        return stackLabels;
    }

    public void setBarBorderWidth(float width) {
        this.barBorderWidth = width;
    }

    public float getBarBorderWidth() {
        return barBorderWidth;
    }

    public void setBarBorderColor(int color) {
        this.barBorderColor = color;
    }

    public int getBarBorderColor() {
        return barBorderColor;
    }

    public void setBarShadowColor(int color) {
        this.barShadowColor = color;
    }
}
