/*
 * Holds one week's summary as an integer score and five strings, in a plain Serializable object so
 * it can be passed whole wherever Java serialization is used. Nothing here maps it to a table, and
 * DataBaseHelper has no DAO for it.
 */
package com.belvotor.aicare.db;

import java.io.Serializable;

public class DataWeekTableBean implements Serializable {
    int score;          //一周综合得分
    /**
     * Both list fields are single strings, not collections; how items are joined inside them is
     * set by whoever fills them.
     */
    String proCountList;
    String proNameList;


    String tendency; //数据走向
    String including;
    String influence;

    /**
     * Prints the fields in a different order from the constructor, and prints the two list strings
     * without quotes.
     */
    @Override
    public String toString() {
        return "DataWeekTableBean{" +
                "score=" + score +
                ", including='" + including + '\'' +
                ", tendency='" + tendency + '\'' +
                ", influence='" + influence + '\'' +
                ", proNameList=" + proNameList +
                ", proCountList=" + proCountList +
                '}';
    }

    /**
     * Arguments run score, proCountList, proNameList, tendency, including, influence; the five
     * strings are adjacent, so swapping any two still compiles.
     */
    public DataWeekTableBean(int score, String proCountList,
                             String proNameList,
                             String tendency, String including, String influence) {
        this.score = score;
        this.proCountList = proCountList;
        this.proNameList = proNameList;
        this.tendency = tendency;
        this.including = including;
        this.influence = influence;
    }

    /**
     * Leaves score at 0 and every string null, for filling through the setters.
     */
    public DataWeekTableBean() {
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getProCountList() {
        return proCountList;
    }

    public void setProCountList(String proCountList) {
        this.proCountList = proCountList;
    }

    public String getProNameList() {
        return proNameList;
    }

    public void setProNameList(String proNameList) {
        this.proNameList = proNameList;
    }

    public String getInfluence() {
        return influence;
    }

    public void setInfluence(String influence) {
        this.influence = influence;
    }

    public String getTendency() {
        return tendency;
    }

    public void setTendency(String tendency) {
        this.tendency = tendency;
    }

    public String getIncluding() {
        return including;
    }

    public void setIncluding(String including) {
        this.including = including;
    }
}
