/*
 * A plain holder for a total step count and total seconds, written through its two setters.
 */
package com.selteto.selteto_sports_library.modle;

/**
 * 设备累计的总步数和总时间(秒)
 */
public class AccumDataModel {
    private int steps;
    private int secs;

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setSecs(int secs) {
        this.secs = secs;
    }
}
