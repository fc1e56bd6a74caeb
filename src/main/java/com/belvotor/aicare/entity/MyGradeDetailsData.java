/*
 * Holds one grading detail: a Boolean conclusion, a condition text, a current-value text and a
 * description. Values are set through the four-argument constructor or the setters, and toString
 * prints them.
 */
package com.belvotor.aicare.entity;

//我的评分详情实体类
public class MyGradeDetailsData {
    /**
     * Boxed Boolean, so it may be null. Assigning getConclude() to a boolean, or testing it
     * directly in an if, throws NullPointerException when it is null.
     */
    private Boolean conclude;
    private String condition;
    private String atPresent;
    private String discribe;

    public MyGradeDetailsData() {

    }

    public MyGradeDetailsData(Boolean conclude, String condition, String atPresent, String discribe) {
        this.conclude = conclude;
        this.condition = condition;
        this.atPresent = atPresent;
        this.discribe = discribe;
    }

    public Boolean getConclude() {
        return conclude;
    }

    public void setConclude(Boolean conclude) {
        this.conclude = conclude;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getAtPresent() {
        return atPresent;
    }

    public void setAtPresent(String atPresent) {
        this.atPresent = atPresent;
    }

    public String getDiscribe() {
        return discribe;
    }

    public void setDiscribe(String discribe) {
        this.discribe = discribe;
    }

    @Override
    public String toString() {
        return "MyGradeDetailsData{" +
                "conclude=" + conclude +
                ", condition='" + condition + '\'' +
                ", atPresent='" + atPresent + '\'' +
                ", discribe='" + discribe + '\'' +
                '}';
    }
}
