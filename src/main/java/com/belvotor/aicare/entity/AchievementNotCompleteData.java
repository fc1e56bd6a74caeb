package com.belvotor.aicare.entity;

//未完成勋章实体类：图标、进度文字、进度条数值、成就名、描述、日期
public class AchievementNotCompleteData {
    private int img;
    private String progress;
    /**
     * progressBar is the bar value and progress the text beside it; nothing links them, so callers
     * must keep the two in step.
     */
    private int progressBar;
    /**
     * The fourth constructor argument (the achievement name, e.g. 健走菜鸟); the popups show it in
     * the title view.
     */
    private String dateTime;
    private String discribe;
    /**
     * The sixth constructor argument (the date); the popups show it in the finish-time view.
     */
    private String center;

    /**
     * Argument order differs from AchievementData: the fourth argument is the name and the sixth
     * the date, whatever the field names say.
     */
    public AchievementNotCompleteData(int img, String progress, int progressBar, String dateTime, String discribe, String center) {
        this.img = img;
        this.progress = progress;
        this.progressBar = progressBar;
        this.dateTime = dateTime;
        this.discribe = discribe;
        this.center = center;
    }

    public int getImg() {
        return img;
    }

    public String getProgress() {
        return progress;
    }

    public int getProgressBar() {
        return progressBar;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDiscribe() {
        return discribe;
    }

    public String getCenter() {
        return center;
    }
}
