/*
 * Wraps hourly chart data as a list of LineDataBean entries, each holding one list of Float bar
 * values. The doc sample shows a single entry with twelve values.
 */
package com.belvotor.aicare.entity;

import java.util.List;

//每日健身图表展示实体类
public class FitnessDailyData {


    /**
     * lineData : [{"bar_hour":[148.1,148.7,148.9,148.6,122.6,0,0,29.3,116,101.5,74.1,159.7]}]
     */

    private List<LineDataBean> lineData;

    public List<LineDataBean> getLineData() {
        return lineData;
    }

    public void setLineData(List<LineDataBean> lineData) {
        this.lineData = lineData;
    }

    @Override
    public String toString() {
        return "FitnessDailyData{" +
                "lineData=" + lineData +
                '}';
    }

    public static class LineDataBean {
        /**
         * Boxed Float elements: if an element is null, assigning it to a float unboxes it and
         * throws NullPointerException.
         */
        private List<Float> bar_hour;

        public List<Float> getBar_hour() {
            return bar_hour;
        }

        public void setBar_hour(List<Float> bar_hour) {
            this.bar_hour = bar_hour;
        }

        @Override
        public String toString() {
            return "LineDataBean{" +
                    "bar_hour=" + bar_hour +
                    '}';
        }
    }
}
