/*
 * Holds one report row for the ORMLite table no_net_report, where each measurement, its grade and
 * the date are kept as text. NoNetReportDao inserts instances with create, reads them all back
 * with queryForAll, and deletes them by the generated id, so id is the only link between an object
 * in memory and its stored row. ORMLite fills objects read from the table through the no-argument
 * constructor and the annotated fields. The 26-argument constructor lets callers set every column
 * except id at once. Every column except id is a nullable String with no constraint declared here.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 无网络时暂存的报告数据
 */
@DatabaseTable(tableName = "no_net_report")
public class NoNetReportBean {

    //自增主键
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * No unique or index option is declared, so several rows for the same user can coexist, and
     * NoNetReportDao.query returns the rows of all users together; any filtering by user is left
     * to the caller.
     */
    @DatabaseField(columnName = "userId")
    private String userId;

    /**
     * Stored as text like every other measurement, so callers must parse it, and any SQL
     * comparison or ordering on these columns is textual: "9" sorts after "10".
     */
    @DatabaseField(columnName = "score")
    private String score;

    @DatabaseField(columnName = "completeness")
    private String completeness;

    @DatabaseField(columnName = "distance")
    private String distance;

    @DatabaseField(columnName = "stepNumber")
    private String stepNumber;

    @DatabaseField(columnName = "travelTime")
    private String travelTime;

    @DatabaseField(columnName = "goodSports")
    private String goodSports;

    @DatabaseField(columnName = "cpct")
    private String cpct;

    /**
     * Column names repeat the field names exactly, underscores included, so raw SQL against
     * no_net_report must use these spellings, for example health_ef and touchdown_period.
     */
    @DatabaseField(columnName = "health_ef")
    private String health_ef;

    @DatabaseField(columnName = "time_ef")
    private String time_ef;

    @DatabaseField(columnName = "attention")
    private String attention;

    @DatabaseField(columnName = "fats")
    private String fats;

    /**
     * The date is free text with no format enforced here; sorting rows by it matches time order
     * only if every writer uses the same fixed-width format.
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

    //对应综合指数的标准等级
    @DatabaseField(columnName = "comprehensive_standard")
    private String comprehensive_standard;

    //对应完整度的标准等级
    @DatabaseField(columnName = "completeness_standard")
    private String completeness_standard;

    //对应距离的标准等级
    @DatabaseField(columnName = "distance_standard")
    private String distance_standard;

    //对应步数的标准等级
    @DatabaseField(columnName = "stepnumber_standard")
    private String stepnumber_standard;

    /**
     * Stored like the four grade columns above, as free text; nothing here ties its value to the
     * date column.
     */
    @DatabaseField(columnName = "date_standard")
    private String date_standard;

    /**
     * faster, slower and normal are three independent columns; nothing here checks that they agree
     * with each other or with speed.
     */
    @DatabaseField(columnName = "faster")
    private String faster;

    @DatabaseField(columnName = "slower")
    private String slower;

    @DatabaseField(columnName = "normal")
    private String normal;


    /**
     * ORMLite needs this no-argument constructor to build one object per row when
     * NoNetReportDao.query runs queryForAll, and then sets the annotated fields directly; removing
     * it makes reads fail.
     */
    public NoNetReportBean() {
    }

    public int getId() {
        // Returns 0 until the object has been created through NoNetReportDao.add, because ORMLite
        // writes the generated key back into this field on create.
        return id;
    }

    /**
     * Callers pass getId() to NoNetReportDao.deleteOnly; an id changed here no longer points at
     * the stored row, so that delete removes another row or nothing.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order, userId first and normal last, and id is left
     * at 0 for ORMLite to assign on insert. Because all 26 arguments are Strings, swapping two of
     * them compiles without warning and stores the values in the wrong columns, so every call must
     * be checked against this order.
     */
    public NoNetReportBean(String userId, String score, String completeness, String distance, String stepNumber, String travelTime, String goodSports, String cpct, String health_ef, String time_ef, String attention, String fats, String date, String speed, String consistency, String symmetry, String touchdown_period, String touch_ground_normal, String comprehensive_standard, String completeness_standard, String distance_standard, String stepnumber_standard, String date_standard, String faster, String slower, String normal) {
        this.userId = userId;
        this.score = score;
        this.completeness = completeness;
        this.distance = distance;
        this.stepNumber = stepNumber;
        this.travelTime = travelTime;
        this.goodSports = goodSports;
        this.cpct = cpct;
        this.health_ef = health_ef;
        this.time_ef = time_ef;
        this.attention = attention;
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
     * The getters and setters below pass values straight through with no parsing or null checks,
     * so a null stays null and is written as SQL NULL on the next create.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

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

    public String getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(String stepNumber) {
        this.stepNumber = stepNumber;
    }

    public String getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(String travelTime) {
        this.travelTime = travelTime;
    }

    public String getGoodSports() {
        return goodSports;
    }

    public void setGoodSports(String goodSports) {
        this.goodSports = goodSports;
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

    public String getFats() {
        return fats;
    }

    public void setFats(String fats) {
        this.fats = fats;
    }

    public String getDate() {
        return date;
    }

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

    @Override
    public String toString() {
        // Concatenation prints a null field as 'null' inside the quotes, so a missing value and
        // the literal text "null" look the same in logs; the id is printed unquoted as a number.
        return "NoNetReportBean{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", score='" + score + '\'' +
                ", completeness='" + completeness + '\'' +
                ", distance='" + distance + '\'' +
                ", stepNumber='" + stepNumber + '\'' +
                ", travelTime='" + travelTime + '\'' +
                ", goodSports='" + goodSports + '\'' +
                ", cpct='" + cpct + '\'' +
                ", health_ef='" + health_ef + '\'' +
                ", time_ef='" + time_ef + '\'' +
                ", attention='" + attention + '\'' +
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
