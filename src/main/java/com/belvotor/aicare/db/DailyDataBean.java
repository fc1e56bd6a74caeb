/*
 * Maps one row of the SQLite table daily_data through ORMLite annotations, so each field is read
 * from and written to the named column. Besides the generated key, the row holds a string from the
 * "bar" column, seven integer step and time counts, an integer date and an "update" string.
 * DailyDataDao creates, reads, updates and deletes these objects. Getters and setters only copy
 * values and check nothing.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "daily_data")
public class DailyDataBean {
    /**
     * Filled in by the database when the row is created; ORMLite writes the new key back into this
     * field, and DailyDataDao.deleteOnly matches on it.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "bar")
    private String barData;
    @DatabaseField(columnName = "run_step")
    private int runStep;
    @DatabaseField(columnName = "walk_step")
    private int walkStep;
    @DatabaseField(columnName = "stair_step")
    private int stairStep;
    @DatabaseField(columnName = "run_time")
    private int runTime;
    @DatabaseField(columnName = "walk_time")
    private int walkTime;
    @DatabaseField(columnName = "stair_time")
    private int stairTime;
    @DatabaseField(columnName = "rest_time")
    private int restTime;
    /**
     * Stored as a plain int; DailyDataDao compares it with DateFormatTime.getYearMonthDayInteger
     * for the current time and uses it as the match key in updateOnly and queryOne.
     */
    @DatabaseField(columnName = "date")
    private int date;
    @DatabaseField(columnName = "joggle_time")
    private int joggleTime;
    /**
     * Nothing in this class sets it except setUpdate and the eleven-argument constructor;
     * DailyDataDao.queryDateAndUpdate reads it together with date.
     */
    @DatabaseField(columnName = "update")
    private String update;

    /**
     * ORMLite needs a no-argument constructor to build objects from query results before filling
     * their fields.
     */
    public DailyDataBean() {
    }

    /**
     * Leaves joggleTime at 0, update at null and id at 0 until the row is created.
     */
    public DailyDataBean(String barData, int runStep, int walkStep, int stairStep, int runTime, int walkTime, int stairTime, int restTime, int date) {
        this.barData = barData;
        this.runStep = runStep;
        this.walkStep = walkStep;
        this.stairStep = stairStep;
        this.runTime = runTime;
        this.walkTime = walkTime;
        this.stairTime = stairTime;
        this.restTime = restTime;
        this.date = date;
    }


    /**
     * Here joggleTime comes before restTime, which is the opposite of its place in the
     * nine-argument constructor; the ints are positional, so a swapped argument still compiles and
     * lands in the wrong column.
     */
    public DailyDataBean(String barData, int runStep, int walkStep, int stairStep, int runTime, int walkTime, int stairTime, int joggleTime, int restTime, int date, String update) {
        this.barData = barData;
        this.runStep = runStep;
        this.walkStep = walkStep;
        this.stairStep = stairStep;
        this.runTime = runTime;
        this.walkTime = walkTime;
        this.stairTime = stairTime;
        this.joggleTime = joggleTime;
        this.restTime = restTime;
        this.date = date;
        this.update = update;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBarData() {
        return barData;
    }

    public void setBarData(String barData) {
        this.barData = barData;
    }

    public int getRunStep() {
        return runStep;
    }

    public void setRunStep(int runStep) {
        this.runStep = runStep;
    }

    public int getWalkStep() {
        return walkStep;
    }

    public void setWalkStep(int walkStep) {
        this.walkStep = walkStep;
    }

    public int getStairStep() {
        return stairStep;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setStairStep(int stairStep) {
        this.stairStep = stairStep;
    }

    public int getRunTime() {
        return runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public int getWalkTime() {
        return walkTime;
    }

    public void setWalkTime(int walkTime) {
        this.walkTime = walkTime;
    }

    public int getStairTime() {
        return stairTime;
    }

    public void setStairTime(int stairTime) {
        this.stairTime = stairTime;
    }

    public int getRestTime() {
        return restTime;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getJoggleTime() {
        return joggleTime;
    }

    public void setJoggleTime(int joggleTime) {
        this.joggleTime = joggleTime;
    }

    @Override
    public String toString() {
        // Prints all twelve fields, including id, which stays 0 until the object has been created
        // or read from the database.
        return "DailyDataBean{" +
                "id=" + id +
                ", barData='" + barData + '\'' +
                ", runStep=" + runStep +
                ", walkStep=" + walkStep +
                ", stairStep=" + stairStep +
                ", runTime=" + runTime +
                ", walkTime=" + walkTime +
                ", stairTime=" + stairTime +
                ", joggleTime=" + joggleTime +
                ", restTime=" + restTime +
                ", date=" + date +
                ", update='" + update + '\'' +
                '}';
    }
}
