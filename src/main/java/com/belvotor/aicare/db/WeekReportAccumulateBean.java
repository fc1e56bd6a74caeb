/*
 * ORMLite maps each instance to one row of daily totals for the week; every value, the millisecond
 * date included, is a string, so callers parse before summing or comparing. Rows are built empty
 * and filled through the setters.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本周每天的累计健走数据，每天一行；值都按字符串保存
 */
@DatabaseTable(tableName = "week_report_accumulate_info")
public class WeekReportAccumulateBean {

    //唯一标志id
    @DatabaseField(generatedId = true)
    private int id;

    //日期（毫秒时间戳）
    @DatabaseField(columnName = "date")
    private String date;

    //累计距离
    @DatabaseField(columnName = "distence")
    private String distence;

    //累计时长
    @DatabaseField(columnName = "duration")
    private String duration;

    //累计步数
    @DatabaseField(columnName = "step")
    private String step;

    /**
     * Required by ORMLite to rebuild rows on read; callers fill the row through the setters.
     */
    public WeekReportAccumulateBean() {
    }

    /**
     * Stays 0 until ORMLite inserts the row and writes back the generated key.
     */
    public int getId() {
        return id;
    }

    /**
     * A millisecond timestamp as text; comparing two of these as strings orders them correctly
     * only while both have the same number of digits.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDistence() {
        return distence;
    }

    public void setDistence(String distence) {
        this.distence = distence;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
