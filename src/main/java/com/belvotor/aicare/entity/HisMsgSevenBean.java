/*
 * Holds one weekly health summary: an ID, user ID, average score, summary text, problem and
 * problem count, score trend, overall rating, a status of open type, and a date range. Every value
 * except status is a String, including the average score, so callers parse it before doing
 * arithmetic. It is the element type of the hisMsgSeven list in WeekTableAll, and it implements
 * Serializable.
 */
package com.belvotor.aicare.entity;

import java.io.Serializable;

//七天健康的实体

public class HisMsgSevenBean implements Serializable {

    /**
     * id : 2
     * ave_score : 64.43
     * summary : 在过去的一周里，您健康状态不理想，少部分时间在6“不健康（弱）”中
     * problem :
     * problem_num
     */
    private String id;
    private String user_id;
    /**
     * Kept as text. Double.parseDouble on the sample value 64.43 yields 64.43, while
     * Integer.parseInt on the same string throws NumberFormatException.
     */
    private String ave_score;
    /**
     * score_trend : 下降
     * health_ef : 差
     * status : null
     * date : 8.29-9.4日
     */

    private String date;
    /**
     * Declared as Object because the sample only shows null. Any non-null value must be
     * type-checked before a cast.
     */
    private Object status;
    private String health_ef;
    private String score_trend;
    /**
     * In the samples in WeekTableAll, problem and problem_num are null in one entry and text in
     * the other, so either may be null.
     */
    private String problem_num;
    /**
     * problem : 中风
     */

    private String problem;
    private String summary;

    /**
     * Parameter order differs from field order: date and status come second and third, and
     * ave_score and user_id come last. Nine of the ten arguments are String, so a swap compiles
     * silently.
     */
    public HisMsgSevenBean(String id, String date, Object status, String health_ef, String score_trend, String problem_num, String problem, String summary, String ave_score, String user_id) {
        this.id = id;
        this.date = date;
        this.status = status;
        this.health_ef = health_ef;
        this.score_trend = score_trend;
        this.problem_num = problem_num;
        this.problem = problem;
        this.summary = summary;
        this.ave_score = ave_score;
        this.user_id = user_id;
    }

    public HisMsgSevenBean() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAve_score() {
        return ave_score;
    }

    public void setAve_score(String ave_score) {
        this.ave_score = ave_score;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getProblem_num() {
        return problem_num;
    }

    public void setProblem_num(String problem_num) {
        this.problem_num = problem_num;
    }

    public String getScore_trend() {
        return score_trend;
    }

    public void setScore_trend(String score_trend) {
        this.score_trend = score_trend;
    }

    public String getHealth_ef() {
        return health_ef;
    }

    public void setHealth_ef(String health_ef) {
        this.health_ef = health_ef;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "HisMsgSevenBean{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", ave_score='" + ave_score + '\'' +
                ", summary='" + summary + '\'' +
                ", problem='" + problem + '\'' +
                ", problem_num='" + problem_num + '\'' +
                ", score_trend='" + score_trend + '\'' +
                ", health_ef='" + health_ef + '\'' +
                ", status=" + status +
                ", date='" + date + '\'' +
                '}';
    }
}
