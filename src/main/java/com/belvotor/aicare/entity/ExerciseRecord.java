/*
 * Carries one chart point of step data: a step value and a daily step value as doubles, two date
 * strings, an integer time and a report ID. Instances are filled through the six-argument
 * constructor or the setters and read back through the getters. toString prints every field for
 * logging.
 */
package com.belvotor.aicare.entity;

//	PTM数据准确图表展示实体
public class ExerciseRecord {
    private double step;//步数
    private double dayStep;//日步数
    private String date;//日期
    private String dayDate;//当前日期
    private int time;//时间
    private String reportID;

    public ExerciseRecord() {

    }

    /**
     * date and dayDate are adjacent String parameters, and step and dayStep are adjacent doubles,
     * so swapping either pair still compiles and goes unnoticed.
     */
    public ExerciseRecord(double step, double dayStep, String date, String dayDate, int time, String reportID) {
        this.step = step;
        this.dayStep = dayStep;
        this.date = date;
        this.dayDate = dayDate;
        this.time = time;
        this.reportID = reportID;
    }

    public String getReportID() {
        return reportID;
    }

    public void setReportID(String reportID) {
        this.reportID = reportID;
    }

    public double getStep() {
        return step;
    }

    public void setStep(double step) {
        this.step = step;
    }

    public double getDayStep() {
        return dayStep;
    }

    public void setDayStep(double dayStep) {
        this.dayStep = dayStep;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDayDate() {
        return dayDate;
    }

    public void setDayDate(String dayDate) {
        this.dayDate = dayDate;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Field order here differs from the constructor order (time comes second and dayStep fifth),
     * so read log lines by label, not by position.
     */
    @Override
    public String toString() {
        return "ExerciseRecord{" +
                "step=" + step +
                ", time=" + time +
                ", dayDate='" + dayDate + '\'' +
                ", date='" + date + '\'' +
                ", dayStep=" + dayStep +
                ", reportID='" + reportID + '\'' +
                '}';
    }
}
