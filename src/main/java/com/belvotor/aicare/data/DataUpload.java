/*
 * Thin wrappers that post key/value lists to fixed service endpoints through OkhttpUpLoad. The
 * report and shoes uploads use uploadAndReport and return its string. The weekly-accumulate and
 * feedback uploads use updateData and return nothing.
 */
package com.belvotor.aicare.data;

import com.belvotor.aicare.net.OkhttpUpLoad;

import java.util.ArrayList;

/**
 * @ClassName: DataUpload
 * @Description: 处理上传内容的类
 */

public class DataUpload {
    /**
     * One OkhttpUpLoad instance is shared by every method of this object.
     */
    OkhttpUpLoad upLoad = new OkhttpUpLoad();

    /**
     * Posts to the same endpoint as InterfaceUrl.UPLOAD_REPORT_DATA and passes both lists through
     * unchanged.
     */
    public String reportUpload(ArrayList<String> keylist, ArrayList<Object> valueList) {
        String url = "http://203.0.113.10/android/?service=SingleReport.InsertSr";
        return upLoad.uploadAndReport(keylist, valueList, url);
    }

    public void weekAccumulateUpload(ArrayList<String> keylist, ArrayList<Object> valueList) {
        String url = "http://203.0.113.10/android/?service=WeekData.InsertSr";
        upLoad.updateData(keylist, valueList, url);
    }

    public void userSubmitUpload(ArrayList<String> keylist, ArrayList<Object> valueList) {
        String url = "http://203.0.113.10/android/?service=Feedback.UserFeedback";
        upLoad.updateData(keylist, valueList, url);
    }

    /**
     * Posts to the same endpoint as InterfaceUrl.SHOES_UPDATE and returns whatever uploadAndReport
     * gives back.
     */
    public String shoesUpload(ArrayList<String> keylist, ArrayList<Object> valueList) {
        String url = "http://203.0.113.10/android/?service=Shoes.Update";
        return upLoad.uploadAndReport(keylist, valueList, url);
    }


}
