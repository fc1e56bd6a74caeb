package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart v3's y axis (com.github.mikephil.charting.components); a chart has
 * one on the left and one on the right.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        /**
         * Only LEFT; the library also has RIGHT.
         */
        LEFT
    }
}
