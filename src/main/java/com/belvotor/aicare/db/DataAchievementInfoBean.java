/*
 * Holds one set of achievement figures: integer counts and amounts, a long, and three strings.
 * Unlike DailyDataBean it has no ORMLite annotations, so no shown code stores it in the database.
 * Its fields are package-private, so code in the same package can read or change them without the
 * getters and setters. Those accessors only copy values and check nothing.
 */
package com.belvotor.aicare.db;

public class DataAchievementInfoBean {
    int StepNum;
    /**
     * The only long field; every other number here is an int.
     */
    long TimeLast;
    int HealthNum;
    int wxNum;
    int distence;
    int fat_mass;
    int days;
    String StepTime;
    String numTime;
    String WxNumTime;

    /**
     * The parameters come in a different order from the fields: three strings sit between the long
     * and the ints, and healthNum comes last. Many int parameters share one type, so passing them
     * in field order still compiles but fills the wrong fields, for example wxNum and healthNum.
     */
    public DataAchievementInfoBean(int stepNum, long timeLast, String wxNumTime,String numTime, String stepTime,int days,int fat_mass,int distence,int wxNum,int healthNum) {
        StepNum = stepNum;
        TimeLast = timeLast;
        WxNumTime = wxNumTime;
        this.numTime = numTime;
        this.StepTime=stepTime;
        this.days=days;
        this.fat_mass=fat_mass;
        this.distence=distence;
        this.wxNum=wxNum;
        this.HealthNum=healthNum;
    }

    /**
     * Leaves every number at 0 and every string at null.
     */
    public DataAchievementInfoBean() {
    }

    public int getStepNum() {
        return StepNum;
    }

    public void setStepNum(int stepNum) {
        StepNum = stepNum;
    }

    public int getHealthNum() {
        return HealthNum;
    }

    public void setHealthNum(int healthNum) {
        HealthNum = healthNum;
    }

    public int getWxNum() {
        return wxNum;
    }

    public void setWxNum(int wxNum) {
        this.wxNum = wxNum;
    }

    public int getDistence() {
        return distence;
    }

    public void setDistence(int distence) {
        this.distence = distence;
    }

    public int getFat_mass() {
        return fat_mass;
    }

    public void setFat_mass(int fat_mass) {
        this.fat_mass = fat_mass;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getStepTime() {
        return StepTime;
    }

    public void setStepTime(String stepTime) {
        StepTime = stepTime;
    }

    public String getNumTime() {
        return numTime;
    }

    public void setNumTime(String numTime) {
        this.numTime = numTime;
    }

    public String getWxNumTime() {
        return WxNumTime;
    }

    public void setWxNumTime(String wxNumTime) {
        WxNumTime = wxNumTime;
    }

    public long getTimeLast() {
        return TimeLast;
    }

    public void setTimeLast(long timeLast) {
        TimeLast = timeLast;
    }

    @Override
    public String toString() {
        // Prints all ten fields. TimeLast is wrapped in quotes as if it were a string, even though
        // it is a long.
        return "DataAchievementInfoBean{" +
                "StepNum=" + StepNum +
                ", HealthNum=" + HealthNum +
                ", wxNum=" + wxNum +
                ", distence=" + distence +
                ", fat_mass=" + fat_mass +
                ", days=" + days +
                ", StepTime='" + StepTime + '\'' +
                ", numTime='" + numTime + '\'' +
                ", WxNumTime='" + WxNumTime + '\'' +
                ", TimeLast='" + TimeLast + '\'' +
                '}';
    }
}
