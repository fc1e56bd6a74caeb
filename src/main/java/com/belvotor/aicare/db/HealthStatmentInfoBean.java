/*
 * Maps one health statement record onto the ORMLite table healthy_statment_info, with one field
 * per column, so HealthyStatmentInfoDao can insert beans with create and read them back as beans.
 * The fields are plain values with no checks, so any range rules are kept by the callers. The
 * database assigns id on insert, and the full constructor leaves it at 0 until then. Date and
 * clock are kept as text, and the DAO's date queries compare that text directly, so every writer
 * has to use one date format.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "healthy_statment_info")
public class HealthStatmentInfoBean {
    /**
     * Filled in by the database when the bean is inserted. ORMLite's update and delete by id use
     * this value to find the row, so it should not be changed on a stored bean.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * The columnName strings fix the stored column names. Changing one points the bean at a column
     * that existing rows do not have, while renaming only the Java field leaves the mapping as it
     * is.
     */
    @DatabaseField(columnName = "user_id")
    private int userId;
    @DatabaseField(columnName = "report_score")
    private int reportScore;
    @DatabaseField(columnName = "report_step")
    private int reportStep;
    /**
     * This is the only numeric column that keeps a fraction; the other report values are int.
     */
    @DatabaseField(columnName = "report_distence")
    private double reportDistence;
    @DatabaseField(columnName = "report_time")
    private int reportTime;
    @DatabaseField(columnName = "report_completeness ")
    private int reportCompleteness;
    @DatabaseField(columnName = "report_grade")
    private int reportGrade;
    @DatabaseField(columnName = "record_frequency")
    private int record_frequency;
    @DatabaseField(columnName = "record_fat_mass")
    private int recordFatMass;
    @DatabaseField(columnName = "record_finish_standard")
    private String finishStandard;
    @DatabaseField(columnName = "record_health_effect")
    private String healthEffect;
    @DatabaseField(columnName = "record_time_effect")
    private String timeEffect;
    @DatabaseField(columnName = "record_notice")
    private String notice;
    /**
     * Stored as free text. The DAO's queryColumeData, queryMaxScore, disposeRepeatData and
     * deleteExportForFirst all match or group rows on this exact text, so two spellings of the
     * same day count as two dates.
     */
    @DatabaseField(columnName = "record_date")
    private String date;
    /**
     * Time of day of the record as text; no DAO query filters on it.
     */
    @DatabaseField(columnName = "record_clock")
    private String clock;

    /**
     * Returns 0 for a bean that has not been inserted yet.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getReportScore() {
        return reportScore;
    }

    public void setReportScore(int reportScore) {
        this.reportScore = reportScore;
    }

    public int getReportStep() {
        return reportStep;
    }

    public void setReportStep(int reportStep) {
        this.reportStep = reportStep;
    }

    public double getReportDistence() {
        return reportDistence;
    }

    public void setReportDistence(double reportDistence) {
        this.reportDistence = reportDistence;
    }

    public int getReportTime() {
        return reportTime;
    }

    public void setReportTime(int reportTime) {
        this.reportTime = reportTime;
    }

    public int getReportCompleteness() {
        return reportCompleteness;
    }

    public void setReportCompleteness(int reportCompleteness) {
        this.reportCompleteness = reportCompleteness;
    }

    public int getReportGrade() {
        return reportGrade;
    }

    public void setReportGrade(int reportGrade) {
        this.reportGrade = reportGrade;
    }

    public int getRecord_frequency() {
        return record_frequency;
    }

    public void setRecord_frequency(int record_frequency) {
        this.record_frequency = record_frequency;
    }

    public int getRecordFatMass() {
        return recordFatMass;
    }

    public void setRecordFatMass(int recordFatMass) {
        this.recordFatMass = recordFatMass;
    }

    public String getHealthEffect() {
        return healthEffect;
    }

    public void setHealthEffect(String healthEffect) {
        this.healthEffect = healthEffect;
    }

    public String getFinishStandard() {
        return finishStandard;
    }

    public void setFinishStandard(String finishStandard) {
        this.finishStandard = finishStandard;
    }

    public String getTimeEffect() {
        return timeEffect;
    }

    public void setTimeEffect(String timeEffect) {
        this.timeEffect = timeEffect;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getClock() {
        return clock;
    }

    public void setClock(String clock) {
        this.clock = clock;
    }

    /**
     * ORMLite builds beans through this no-argument constructor when it reads rows back, so it has
     * to stay even though it sets nothing.
     */
    public HealthStatmentInfoBean() {
        super();
    }

    /**
     * Takes every column except id, in declaration order, to build a new record for the DAO's add.
     * record_frequency comes before recordFatMass and the five strings follow, so swapping two
     * arguments of the same type still compiles but stores the values in the wrong columns.
     */
    public HealthStatmentInfoBean(int userId, int reportScore, int reportStep,
                                  double reportDistence, int reportTime, int reportCompleteness, int reportGrade,
                                  int record_frequency, int recordFatMass, String finishStandard, String healthEffect,
                                  String timeEffect, String notice, String date, String clock) {
        super();

        this.userId = userId;
        this.reportScore = reportScore;
        this.reportStep = reportStep;
        this.reportDistence = reportDistence;
        this.reportTime = reportTime;
        this.reportCompleteness = reportCompleteness;
        this.reportGrade = reportGrade;
        this.record_frequency = record_frequency;
        this.recordFatMass = recordFatMass;
        this.finishStandard = finishStandard;
        this.healthEffect = healthEffect;
        this.timeEffect = timeEffect;
        this.notice = notice;
        this.date = date;
        this.clock = clock;
    }
}
