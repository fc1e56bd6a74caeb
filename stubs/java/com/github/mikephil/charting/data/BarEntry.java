package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart v3's bar entry (com.github.mikephil.charting.data): a stacked bar at
 * x whose segments are the values given, bottom first; its y is their sum.
 */
public class BarEntry extends Entry {
    private float[] vals;

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        this.vals = vals;
    }

    public float[] getYVals() {
        return vals;
    }

    public void setVals(float[] vals) {
        this.vals = vals;
        setY(sum(vals));
    }

    private static float sum(float[] vals) {
        float s = 0;
        if (vals != null) {
            for (float v : vals) {
                s += v;
            }
        }
        return s;
    }
}
