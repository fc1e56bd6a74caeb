package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart v3's data point (com.github.mikephil.charting.data): an x and a y.
 */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
