/*
 * Holds one health summary: a score, three disease labels with a count for each, a trend, an
 * influence note, a description and a time string. Values are set only through setters, since the
 * class has no constructor besides the implicit one, and toString prints all eleven fields. It
 * implements Serializable, so instances can go wherever Java serialization is used.
 */
package com.belvotor.aicare.entity;

import java.io.Serializable;

public class HealthSevendayTestBean implements Serializable {


    /**
     * Score : 67.32
     * DiseaseTime1 : 4
     * DiseaseTime2 : 2
     * DiseaseTime3 : 1
     * Disease1 : 亚健康（弱）
     * Disease2 : 不健康（弱）
     * Disease3 : 亚健康（强）
     * Tendency : 进步
     * Influence : 步速较快造成的不稳定
     */

    private String Influence;
    private String Tendency;
    private int Score;
    /**
     * DiseaseTime1 to DiseaseTime3 pair by suffix with Disease1 to Disease3; in the sample, the
     * counts 4, 2 and 1 go with the three labels in the same order.
     */
    private int DiseaseTime1;
    private int DiseaseTime2;
    private int DiseaseTime3;
    private String Disease1;
    private String Disease2;
    private String Disease3;
    /**
     * Discribe and Time do not appear in the sample above, so they stay null unless set
     * explicitly.
     */
    private String Discribe;
    private String Time;

    public String getInfluence() {
        return Influence;
    }

    /**
     * The setters assign to the capitalised field without this. This works because the lowercase
     * parameter name does not shadow the field.
     */
    public void setInfluence(String influence) {
        Influence = influence;
    }

    public String getTendency() {
        return Tendency;
    }

    public void setTendency(String tendency) {
        Tendency = tendency;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public int getDiseaseTime1() {
        return DiseaseTime1;
    }

    public void setDiseaseTime1(int diseaseTime1) {
        DiseaseTime1 = diseaseTime1;
    }

    public int getDiseaseTime2() {
        return DiseaseTime2;
    }

    public void setDiseaseTime2(int diseaseTime2) {
        DiseaseTime2 = diseaseTime2;
    }

    public int getDiseaseTime3() {
        return DiseaseTime3;
    }

    public void setDiseaseTime3(int diseaseTime3) {
        DiseaseTime3 = diseaseTime3;
    }

    public String getDisease1() {
        return Disease1;
    }

    public void setDisease1(String disease1) {
        Disease1 = disease1;
    }

    public String getDisease2() {
        return Disease2;
    }

    public void setDisease2(String disease2) {
        Disease2 = disease2;
    }

    public String getDisease3() {
        return Disease3;
    }

    public void setDisease3(String disease3) {
        Disease3 = disease3;
    }

    public String getDiscribe() {
        return Discribe;
    }

    public void setDiscribe(String discribe) {
        Discribe = discribe;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    @Override
    public String toString() {
        return "HealthSevendayTestBean{" +
                "Score=" + Score +
                ", DiseaseTime1=" + DiseaseTime1 +
                ", DiseaseTime2=" + DiseaseTime2 +
                ", DiseaseTime3=" + DiseaseTime3 +
                ", Disease1='" + Disease1 + '\'' +
                ", Disease2='" + Disease2 + '\'' +
                ", Disease3='" + Disease3 + '\'' +
                ", Discribe='" + Discribe + '\'' +
                ", Tendency='" + Tendency + '\'' +
                ", Influence='" + Influence + '\'' +
                ", Time='" + Time + '\'' +
                '}';
    }
}
