/*
 * Holds the four text values of one walk record row: score, month, clock time and content. All
 * four are supplied together through the only constructor and can be changed through the setters.
 */
package com.belvotor.aicare.entity;

//	记录界面的实体类
public class WalkRecodAdapterModle {     //记录界面的实体
    /**
     * The score is held as a String, so it is shown as given and must be parsed before any numeric
     * comparison.
     */
    private String recordScoreValue;
    private String recordMonth;
    private String recordClock;
    private String recordContent;

    public WalkRecodAdapterModle(String recordScoreValue, String recordMonth, String recordClock, String recordContent) {
        this.recordScoreValue = recordScoreValue;
        this.recordMonth = recordMonth;
        this.recordClock = recordClock;
        this.recordContent = recordContent;
    }

    public String getRecordClock() {
        return recordClock;
    }

    public void setRecordClock(String recordClock) {
        this.recordClock = recordClock;
    }

    public String getRecordScoreValue() {
        return recordScoreValue;
    }

    public void setRecordScoreValue(String recordScoreValue) {
        this.recordScoreValue = recordScoreValue;
    }

    public String getRecordMonth() {
        return recordMonth;
    }

    public void setRecordMonth(String recordMonth) {
        this.recordMonth = recordMonth;
    }

    public String getRecordContent() {
        return recordContent;
    }

    public void setRecordContent(String recordContent) {
        this.recordContent = recordContent;
    }
}
