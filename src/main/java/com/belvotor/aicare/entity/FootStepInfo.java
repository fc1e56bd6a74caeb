/*
 * Holds gait measurements for foot pressure: total pressure, symmetry, cycle, stance and swing
 * times, the stance ratio and an integer landing type. Fields are public as well as exposed
 * through getters and setters, so callers may write them directly without any setter running.
 */
package com.belvotor.aicare.entity;

//足底压力实体
public class FootStepInfo {
    public double allPressure;
    public double symmetry;
    public double cycleTime;
    public double stanceTimeRatio;
    public double stanceTime;
    public double swingTime;
    public int landingType;

    public FootStepInfo() {

    }

    /**
     * Parameter order differs from field order: symmetry and landingType come first and
     * allPressure last. Six of the seven arguments are double, so a misordered call still
     * compiles, for example cycleTime passed in the stanceTime slot.
     */
    public FootStepInfo(double symmetry, int landingType, double stanceTimeRatio, double stanceTime, double swingTime, double cycleTime, double allPressure) {
        this.symmetry = symmetry;
        this.landingType = landingType;
        this.stanceTimeRatio = stanceTimeRatio;
        this.stanceTime = stanceTime;
        this.swingTime = swingTime;
        this.cycleTime = cycleTime;
        this.allPressure = allPressure;
    }

    public double getAllPressure() {
        return allPressure;
    }

    public void setAllPressure(double allPressure) {
        this.allPressure = allPressure;
    }

    public double getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(double cycleTime) {
        this.cycleTime = cycleTime;
    }

    public double getStanceTime() {
        return stanceTime;
    }

    public void setStanceTime(double stanceTime) {
        this.stanceTime = stanceTime;
    }

    public double getStanceTimeRatio() {
        return stanceTimeRatio;
    }

    public void setStanceTimeRatio(double stanceTimeRatio) {
        this.stanceTimeRatio = stanceTimeRatio;
    }

    public double getSwingTime() {
        return swingTime;
    }

    public void setSwingTime(double swingTime) {
        this.swingTime = swingTime;
    }

    public int getLandingType() {
        return landingType;
    }

    public void setLandingType(int landingType) {
        this.landingType = landingType;
    }

    public double getSymmetry() {
        return symmetry;
    }

    public void setSymmetry(double symmetry) {
        this.symmetry = symmetry;
    }
}
