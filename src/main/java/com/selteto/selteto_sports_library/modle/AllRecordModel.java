/*
 * Plain mutable holder for one record of eleven int fields: month, day and hour, step and times
 * counts for walking, running and the upStreerSteps/upStepTimes pair, plus restTimes and
 * jitterTimes. Each field has one getter and one setter that read or overwrite it directly, so
 * callers fill a record through setters and read it back; no field is derived from another.
 */
package com.selteto.selteto_sports_library.modle;

public class AllRecordModel {
    /**
     * Every field starts at 0 until set, so an unset counter reads as zero rather than as missing.
     */
    private int restTimes;
    private int jitterTimes;
    /**
     * Month, day and hour accept any int, including negatives; nothing here keeps them in calendar
     * ranges, so callers that need valid dates must check them.
     */
    private int month;
    private int day;
    private int hour;
    private int walkSteps;
    private int walkTimes;
    private int runSteps;
    private int runTimes;
    private int upStreerSteps;
    private int upStepTimes;

    public int getRestTimes() {
        return restTimes;
    }

    public void setRestTimes(int restTimes) {
        this.restTimes = restTimes;
    }

    public int getJitterTimes() {
        return jitterTimes;
    }

    public void setJitterTimes(int jitterTimes) {
        this.jitterTimes = jitterTimes;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    public int getWalkTimes() {
        return walkTimes;
    }

    public void setWalkTimes(int walkTimes) {
        this.walkTimes = walkTimes;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }

    public int getRunTimes() {
        return runTimes;
    }

    public void setRunTimes(int runTimes) {
        this.runTimes = runTimes;
    }

    public int getUpStreerSteps() {
        return upStreerSteps;
    }

    public void setUpStreerSteps(int upStreerSteps) {
        // Replaces the stored value outright; adding to a running total has to happen before this
        // call.
        this.upStreerSteps = upStreerSteps;
    }

    public int getUpStepTimes() {
        return upStepTimes;
    }

    public void setUpStepTimes(int upStepTimes) {
        this.upStepTimes = upStepTimes;
    }
}
