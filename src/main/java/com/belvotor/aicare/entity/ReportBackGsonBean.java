/*
 * Keeps only data.reportId from the upload reply; the id comes as text, e.g. "12", and needs
 * parsing for numeric use.
 */
package com.belvotor.aicare.entity;

/**
 * 上传单次报告后的返回数据（SingleReport.InsertSr）
 * {"ret":200,"data":{"reportId":"12"},"msg":"..."}
 */
public class ReportBackGsonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String reportId;//服务器上的报告id

        public String getReportId() {
            return reportId;
        }
    }
}
