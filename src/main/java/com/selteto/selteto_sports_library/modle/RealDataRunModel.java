/*
 * Mutable pair of a double stepTime and an int step count, both zero until set and stored without
 * any checks.
 */
package com.selteto.selteto_sports_library.modle;

public class RealDataRunModel {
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
