/*
 * Maps one day's entry of the week report list to the week_report_list table: an integer key
 * generated on insert and eight text columns for top score, total time, weekday, problem, fat and
 * three period values. WeekListDao adds and lists these rows, changes one column at a time by
 * column name, and deletes them by id or all at once. ORMLite uses the no-argument constructor
 * when it reads rows back. The eight-argument constructor builds new entries and leaves id at 0
 * until create assigns the key.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The table name is repeated as literal text in the raw SQL of WeekListDao.clearAll, so a rename
 * has to change those strings too.
 */
@DatabaseTable(tableName="week_report_list")
public class WeekListBean {
    /**
     * Filled by the database on insert; WeekListDao.updateOnly and deleteOnly choose their row by
     * this column.
     */
    @DatabaseField(generatedId = true)
    private int id;//自动增长
    /**
     * The columnName strings in these annotations are what WeekListDao.updateOnly expects as its
     * columnKey, for example "maxscore", not the field's getter name.
     */
    @DatabaseField(columnName="maxscore")
    private String maxscore;//每日最高分
    @DatabaseField(columnName="totaltime")
    private String totaltime;//每日总时长
    @DatabaseField(columnName="weekday")
    private String weekday;//每日星期
    @DatabaseField(columnName="problem")
    private String problem;//问题
    @DatabaseField(columnName="fat")
    private String fat;//每日脂肪
    @DatabaseField(columnName="morning")
    private String morning;//上午时长
    @DatabaseField(columnName="noon")
    private String noon;
    @DatabaseField(columnName="evening")
    private String evening;
    /**
     * Needed by ORMLite to create an object for each row it reads.
     */
    public WeekListBean() {
        super();
    }
    public int getId() {

        return id;

    }
    public void setId(int id) {

        this.id = id;

    }
    /**
     * Parameters follow the field order from maxscore to evening, with id left out. All eight are
     * Strings, so passing them in the wrong order compiles and stores values in the wrong columns
     * without any error.
     */
    public WeekListBean(String maxscore, String totaltime, String weekday,String problem,String fat,String morning,
                        String noon,
                        String evening) {
        super();
        this.maxscore = maxscore;
        this.totaltime = totaltime;
        this.weekday = weekday;
        this.problem = problem;
        this.fat = fat;
        this.morning = morning;
        this.noon = noon;
        this.evening = evening;
    }
    public String getMaxscore() {
        return maxscore;
    }
    public void setMaxscore(String maxscore) {
        this.maxscore = maxscore;
    }
    public String getTotaltime() {
        return totaltime;
    }
    public void setTotaltime(String totaltime) {
        this.totaltime = totaltime;
    }
    public String getWeekday() {
        return weekday;
    }
    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }
    public String getProblem() {
        return problem;
    }
    public void setProblem(String problem) {
        this.problem = problem;
    }
    public String getFat() {
        return fat;
    }
    public void setFat(String fat) {
        this.fat = fat;
    }
    public String getMorning() {
        return morning;
    }
    public void setMorning(String morning) {
        this.morning = morning;
    }
    public String getNoon() {
        return noon;
    }
    public void setNoon(String noon) {
        this.noon = noon;
    }
    public String getEvening() {
        return evening;
    }
    public void setEvening(String evening) {
        this.evening = evening;
    }
}
