/*
 * Maps one row of the top_three_record_info table for ORMLite: a database-generated id plus
 * thirty-one text columns, each with an explicit column name. Instances are filled either through
 * the all-columns constructor or field by field through setters, then written and read by
 * TopThreeRecordInfoDao. ORMLite builds loaded rows through the no-argument constructor. Every
 * value, numeric-looking or not, is kept as a String, so any arithmetic or numeric comparison is
 * left to the caller. Serializable lets a whole record be passed on as one object through Java
 * serialization.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The table name is fixed here and repeated literally in the DAO's raw SQL strings, so renaming it
 * means changing both places.
 */
@DatabaseTable(tableName = "top_three_record_info")
public class TopThreeRecordInfoBean implements Serializable{
    /**
     * generatedId leaves the value to the database on insert, and ORMLite copies the new key back
     * into this field after create. The DAO sorts by it to get newest-first and oldest-first
     * lists, so it tracks insertion order. The DAO's clearAll also resets the table's
     * sqlite_sequence entry so numbering can start over.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Written after insert by TopThreeRecordInfoDao.modifyOnly, which fills report_id on rows
     * matched by their date column, so it can be null on a freshly added record.
     */
    @DatabaseField(columnName = "report_id")
    private String reportid;

    /**
     * Like every column below, this one is stored as text. columnName keeps the table column fixed
     * even if the Java field is renamed, while changing columnName itself needs a schema change
     * for databases that already exist.
     */
    @DatabaseField(columnName = "score")
    private String score;

    @DatabaseField(columnName = "distance")
    private String distance;

    @DatabaseField(columnName = "completeness")
    private String completeness;

    @DatabaseField(columnName = "stepnumber")
    private String stepnumber;

    @DatabaseField(columnName = "traveltime")
    private String traveltime;

    @DatabaseField(columnName = "goodsports")
    private String goodsports;

    @DatabaseField(columnName = "cpct")
    private String cpct;

    @DatabaseField(columnName = "health_ef")
    private String health_ef;

    @DatabaseField(columnName = "time_ef")
    private String time_ef;

    @DatabaseField(columnName = "attention")
    private String attention;

    @DatabaseField(columnName = "status")
    private String status;

    @DatabaseField(columnName = "problem")
    private String problem;

    @DatabaseField(columnName = "resolve")
    private String resolve;

    @DatabaseField(columnName = "reason")
    private String reason;

    @DatabaseField(columnName = "advice")
    private String advice;

    @DatabaseField(columnName = "fats")
    private String fats;

    /**
     * This is the column modifyOnly matches on when it writes a report id. Two rows that share a
     * date value both receive the same report_id.
     */
    @DatabaseField(columnName = "date")
    private String date;

    @DatabaseField(columnName = "speed")
    private String speed;

    @DatabaseField(columnName = "consistency")
    private String consistency;

    @DatabaseField(columnName = "symmetry")
    private String symmetry;

    @DatabaseField(columnName = "touchdown_period")
    private String touchdown_period;

    @DatabaseField(columnName = "touch_ground_normal")
    private String touch_ground_normal;

    @DatabaseField(columnName = "comprehensive_standard")
    private String comprehensive_standard;

    @DatabaseField(columnName = "completeness_standard")
    private String completeness_standard;

    @DatabaseField(columnName = "distance_standard")
    private String distance_standard;

    @DatabaseField(columnName = "stepnumber_standard")
    private String stepnumber_standard;

    @DatabaseField(columnName = "date_standard")
    private String date_standard;

    @DatabaseField(columnName = "faster")
    private String faster;

    @DatabaseField(columnName = "slower")
    private String slower;

    @DatabaseField(columnName = "normal")
    private String normal;

    /**
     * ORMLite creates an empty instance through this constructor and then sets each mapped field
     * from the query row.
     */
    public TopThreeRecordInfoBean() {
    }

    /**
     * Reads 0 until the record has been inserted or loaded, because neither constructor sets id.
     */
    public int getId() {
        return id;
    }

    /**
     * Lets callers point an instance at an existing row before an ORMLite update or delete by id.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Takes one String per column in exactly this order, with distance before completeness, which
     * is the reverse of the order in toString and the getters. Because every parameter is a
     * String, swapping two arguments still compiles and silently stores the values in the wrong
     * columns. id is not a parameter and stays 0 until the database assigns it.
     */
    public TopThreeRecordInfoBean(String reportid, String score, String distance, String completeness, String stepnumber, String traveltime, String goodsports, String cpct, String health_ef, String time_ef, String attention, String status, String problem, String resolve, String reason, String advice, String fats, String date, String speed, String consistency, String symmetry, String touchdown_period, String touch_ground_normal, String comprehensive_standard, String completeness_standard, String distance_standard, String stepnumber_standard, String date_standard, String faster, String slower, String normal) {
        // Each argument is stored as given, including null, which ORMLite later writes as SQL NULL
        // in that column.
        this.reportid = reportid;
        this.score = score;
        this.distance = distance;
        this.completeness = completeness;
        this.stepnumber = stepnumber;
        this.traveltime = traveltime;
        this.goodsports = goodsports;
        this.cpct = cpct;
        this.health_ef = health_ef;
        this.time_ef = time_ef;
        this.attention = attention;
        this.status = status;
        this.problem = problem;
        this.resolve = resolve;
        this.reason = reason;
        this.advice = advice;
        this.fats = fats;
        this.date = date;
        this.speed = speed;
        this.consistency = consistency;
        this.symmetry = symmetry;
        this.touchdown_period = touchdown_period;
        this.touch_ground_normal = touch_ground_normal;
        this.comprehensive_standard = comprehensive_standard;
        this.completeness_standard = completeness_standard;
        this.distance_standard = distance_standard;
        this.stepnumber_standard = stepnumber_standard;
        this.date_standard = date_standard;
        this.faster = faster;
        this.slower = slower;
        this.normal = normal;
    }

    /**
     * The accessors below only read or replace one field and none of them trims, validates or
     * converts the text. A change reaches the database only through a later DAO create or update.
     */
    public String getReportid() {
        return reportid;
    }

    public void setReportid(String reportid) {
        this.reportid = reportid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * From here on the getter and setter pairs list completeness before distance, the reverse of
     * the field and constructor order. The pairs are independent of each other, so this order
     * carries no meaning.
     */
    public String getCompleteness() {
        return completeness;
    }

    public void setCompleteness(String completeness) {
        this.completeness = completeness;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStepnumber() {
        return stepnumber;
    }

    public void setStepnumber(String stepnumber) {
        this.stepnumber = stepnumber;
    }

    public String getTraveltime() {
        return traveltime;
    }

    public void setTraveltime(String traveltime) {
        this.traveltime = traveltime;
    }

    public String getGoodsports() {
        return goodsports;
    }

    public void setGoodsports(String goodsports) {
        this.goodsports = goodsports;
    }

    public String getCpct() {
        return cpct;
    }

    public void setCpct(String cpct) {
        this.cpct = cpct;
    }

    public String getHealth_ef() {
        return health_ef;
    }

    public void setHealth_ef(String health_ef) {
        this.health_ef = health_ef;
    }

    public String getTime_ef() {
        return time_ef;
    }

    public void setTime_ef(String time_ef) {
        this.time_ef = time_ef;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getResolve() {
        return resolve;
    }

    public void setResolve(String resolve) {
        this.resolve = resolve;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getFats() {
        return fats;
    }

    public void setFats(String fats) {
        this.fats = fats;
    }

    /**
     * Returns the text that modifyOnly compares against when it attaches a report id. It is kept
     * exactly as given, so the caller's format must match the stored value for that equality test
     * to find the row.
     */
    public String getDate() {
        return date;
    }

    /**
     * Changing date on a stored record reaches the table only after an update, and modifyOnly
     * matches the stored value, not this field.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getConsistency() {
        return consistency;
    }

    public void setConsistency(String consistency) {
        this.consistency = consistency;
    }

    public String getSymmetry() {
        return symmetry;
    }

    public void setSymmetry(String symmetry) {
        this.symmetry = symmetry;
    }

    public String getTouchdown_period() {
        return touchdown_period;
    }

    public void setTouchdown_period(String touchdown_period) {
        this.touchdown_period = touchdown_period;
    }

    public String getTouch_ground_normal() {
        return touch_ground_normal;
    }

    public void setTouch_ground_normal(String touch_ground_normal) {
        this.touch_ground_normal = touch_ground_normal;
    }

    public String getComprehensive_standard() {
        return comprehensive_standard;
    }

    public void setComprehensive_standard(String comprehensive_standard) {
        this.comprehensive_standard = comprehensive_standard;
    }

    public String getCompleteness_standard() {
        return completeness_standard;
    }

    public void setCompleteness_standard(String completeness_standard) {
        this.completeness_standard = completeness_standard;
    }

    public String getDistance_standard() {
        return distance_standard;
    }

    public void setDistance_standard(String distance_standard) {
        this.distance_standard = distance_standard;
    }

    public String getStepnumber_standard() {
        return stepnumber_standard;
    }

    public void setStepnumber_standard(String stepnumber_standard) {
        this.stepnumber_standard = stepnumber_standard;
    }

    public String getDate_standard() {
        return date_standard;
    }

    public void setDate_standard(String date_standard) {
        this.date_standard = date_standard;
    }

    public String getFaster() {
        return faster;
    }

    public void setFaster(String faster) {
        this.faster = faster;
    }

    public String getSlower() {
        return slower;
    }

    public void setSlower(String slower) {
        this.slower = slower;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    /**
     * Lists every field, id first, in the same order as the getters. Each text value is wrapped in
     * single quotes, so a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "TopThreeRecordInfoBean{" +
                "id=" + id +
                ", reportid='" + reportid + '\'' +
                ", score='" + score + '\'' +
                ", completeness='" + completeness + '\'' +
                ", distance='" + distance + '\'' +
                ", stepnumber='" + stepnumber + '\'' +
                ", traveltime='" + traveltime + '\'' +
                ", goodsports='" + goodsports + '\'' +
                ", cpct='" + cpct + '\'' +
                ", health_ef='" + health_ef + '\'' +
                ", time_ef='" + time_ef + '\'' +
                ", attention='" + attention + '\'' +
                ", status='" + status + '\'' +
                ", problem='" + problem + '\'' +
                ", resolve='" + resolve + '\'' +
                ", reason='" + reason + '\'' +
                ", advice='" + advice + '\'' +
                ", fats='" + fats + '\'' +
                ", date='" + date + '\'' +
                ", speed='" + speed + '\'' +
                ", consistency='" + consistency + '\'' +
                ", symmetry='" + symmetry + '\'' +
                ", touchdown_period='" + touchdown_period + '\'' +
                ", touch_ground_normal='" + touch_ground_normal + '\'' +
                ", comprehensive_standard='" + comprehensive_standard + '\'' +
                ", completeness_standard='" + completeness_standard + '\'' +
                ", distance_standard='" + distance_standard + '\'' +
                ", stepnumber_standard='" + stepnumber_standard + '\'' +
                ", date_standard='" + date_standard + '\'' +
                ", faster='" + faster + '\'' +
                ", slower='" + slower + '\'' +
                ", normal='" + normal + '\'' +
                '}';
    }
}
