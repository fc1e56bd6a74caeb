/*
 * All four values are set once in the constructor and exposed through getters only, so a changed
 * medal needs a new instance.
 */
package com.belvotor.aicare.entity;

//已完成勋章实体类：图标、成就名、描述、完成日期
public class AchievementData {
    private int img;
    private String center;
    private String discribe;
    private String dateTime;

    public AchievementData(int img, String center, String discribe, String dateTime) {
        this.img = img;
        this.center = center;
        this.discribe = discribe;
        this.dateTime = dateTime;
    }

    public int getImg() {
        return img;
    }

    /**
     * Returns the second constructor argument, the achievement name.
     */
    public String getCenter() {
        return center;
    }

    public String getDiscribe() {
        return discribe;
    }

    public String getDateTime() {
        return dateTime;
    }
}
