/*
 * Holds a double stepTime and an int step count as plain fields that start at zero and accept any
 * value.
 */
package com.selteto.selteto_sports_library.modle;

public class RealDataStairsModel {

    private double stepTime;
    private int steps;

    public double getStepTime() {
        return stepTime;
    }

    public void setStepTime(double stepTime) {
        this.stepTime = stepTime;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

}
