/*
 * Maps one walking record to a row of the pro_record_info table through ORMLite annotations: an
 * integer key the database generates, plus thirty text columns holding scores, distances, gait
 * measures, advice texts, a date and speed shares. WalkingRecordDataDao writes instances with
 * create, reads them back with queryForAll or by exact match on the id or date column, and deletes
 * them by id. When reading, ORMLite builds each object through the no-argument constructor and
 * then fills the annotated fields. New records come from the thirty-argument constructor, which
 * leaves id at 0 until the insert assigns one. Every value except id is a String, so arithmetic or
 * numeric ordering on these figures needs parsing first.
 */
package com.belvotor.aicare.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The same table name appears as literal text in the raw delete and sqlite_sequence statements of
 * WalkingRecordDataDao.clearAll, so renaming it here means changing those strings as well.
 */
@DatabaseTable(tableName = "pro_record_info")
public class WalkingRecordDataBean {
    /**
     * With generatedId the database chooses the key on insert and ORMLite writes it back into this
     * field after create; WalkingRecordDataDao.deleteOnly and queryId select rows by the column
     * name "id".
     */
    @DatabaseField(generatedId = true)
    private int id;// 自动增长
    /**
     * Kept as text like every column but id, so comparing scores as strings puts "9" after "85";
     * parse to a number before comparing or sorting.
     */
    @DatabaseField(columnName = "score")
    private String score;//总分数
    @DatabaseField(columnName = "distance")
    private String distance;//路程
    @DatabaseField(columnName = "completeness")
    private String completeness;//完整度
    @DatabaseField(columnName = "stepnumber")
    private String stepnumber;//步数
    @DatabaseField(columnName = "traveltime")
    private String traveltime;//步行时长
    @DatabaseField(columnName = "goodsports")
    private String goodsports;//有效运动
    @DatabaseField(columnName = "cpct")
    private String cpct;
    @DatabaseField(columnName = "health_ef")
    private String health_ef;//有效健康
    @DatabaseField(columnName = "time_ef")
    private String time_ef;//有效时长
    @DatabaseField(columnName = "attention")
    private String attention;//注意
    @DatabaseField(columnName = "status")
    private String status;//状态
    @DatabaseField(columnName = "problem")
    private String problem;//问题
    @DatabaseField(columnName = "resolve")
    private String resolve;//解决方案
    @DatabaseField(columnName = "reason")
    private String reason;//原因
    @DatabaseField(columnName = "advice")
    private String advice;//建议
    @DatabaseField(columnName = "fats")
    private String fats;//脂肪
    /**
     * WalkingRecordDataDao.queryDate finds rows only when this text equals its argument exactly,
     * so writers and readers must use one identical format or matching rows are missed.
     */
    @DatabaseField(columnName = "date")
    private String date;//日期
    @DatabaseField(columnName = "speed")
    private String speed;//速度

    @DatabaseField(columnName = "consistency")
    private String consistency;//一致性
    @DatabaseField(columnName = "symmetry")
    private String symmetry;//对称度
    @DatabaseField(columnName = "touchdown_period")
    private String touchdown_period;//触地周期
    //--------简述分析结果------------
    @DatabaseField(columnName = "touch_ground_normal")
    private String touch_ground_normal;//触地状态正常
    //--------详细异常原因------------
    @DatabaseField(columnName = "comprehensive_standard")
    private String comprehensive_standard;//综合状态
    /**
     * This and the other _standard columns are separate text fields; nothing in this class ties
     * them to the completeness, distance, stepnumber or date values, so keeping them consistent is
     * up to whoever sets them.
     */
    @DatabaseField(columnName = "completeness_standard")
    private String completeness_standard;//完整度
    @DatabaseField(columnName = "distance_standard")
    private String distance_standard;//路程
    @DatabaseField(columnName = "stepnumber_standard")
    private String stepnumber_standard;//步数
    @DatabaseField(columnName = "date_standard")
    private String date_standard;//日期
    /**
     * faster, slower and normal are filled independently; nothing here checks that they add up,
     * for example that "30", "20" and "50" together make a whole.
     */
    @DatabaseField(columnName = "faster")
    private String faster;//速度过快百分比
    @DatabaseField(columnName = "slower")
    private String slower;//速度过慢百分比
    @DatabaseField(columnName = "normal")
    private String normal;//速度正常百分比

    /**
     * ORMLite calls this constructor whenever it turns a result row into an object, so removing it
     * breaks queryForAll and the query builders used by WalkingRecordDataDao.
     */
    public WalkingRecordDataBean() {
    }

    /**
     * Returns 0 for an object that has not been saved, because the field is filled only when
     * create inserts the row or when a row is read back.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Takes every column except id in the order the fields are declared. All thirty parameters are
     * Strings, so swapping two arguments still compiles and silently stores values in the wrong
     * columns; callers must follow this order exactly.
     */
    public WalkingRecordDataBean(String score, String distance, String completeness, String stepnumber,
                                 String traveltime, String goodsports, String cpct, String health_ef, String time_ef, String attention, String status,
                                 String problem, String resolve, String reason, String advice, String fats, String date, String speed,
                                 String consistency, String symmetry, String touchdown_period, String touch_ground_normal,
                                 String comprehensive_standard, String completeness_standard, String distance_standard, String stepnumber_standard, String date_standard, String faster, String slower, String normal) {
        super();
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
     * Getters return the stored text unchanged, which is null for a field never set or for a
     * column read back as NULL.
     */
    public String getScore() {
        return score;
    }

    /**
     * Setters change only the object in memory. Nothing reaches the table until the object is
     * passed to WalkingRecordDataDao.add, and that class has no update method, so edits to an
     * already saved record are not written back by the methods shown here.
     */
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
}
