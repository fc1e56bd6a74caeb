/*
 * Holds the content of one award notice: an int for the diploma image and two text strings for
 * progress and the notice itself.
 */
package com.belvotor.aicare.entity;

//好消息
public class SeccussAwardModle {      //成功领奖
    private int imgDiploma;
    private String txtSeccusseProgress;
    private String txtSuccessInform;

    /**
     * This is the only constructor and it takes all three values. With no no-arg constructor,
     * every instance starts with all fields supplied.
     */
    public SeccussAwardModle(int imgDiploma, String txtSeccusseProgress, String txtSuccessInform) {
        this.imgDiploma = imgDiploma;
        this.txtSeccusseProgress = txtSeccusseProgress;
        this.txtSuccessInform = txtSuccessInform;
    }

    public String getTxtSuccessInform() {
        return txtSuccessInform;
    }

    public void setTxtSuccessInform(String txtSuccessInform) {
        this.txtSuccessInform = txtSuccessInform;
    }

    public int getImgDiploma() {
        return imgDiploma;
    }

    public void setImgDiploma(int imgDiploma) {
        this.imgDiploma = imgDiploma;
    }

    public String getTxtSeccusseProgress() {
        return txtSeccusseProgress;
    }

    public void setTxtSeccusseProgress(String txtSeccusseProgress) {
        this.txtSeccusseProgress = txtSeccusseProgress;
    }
}
