/*
 * Models the weather-forecast reply as nested beans filled from JSON by field name, going data,
 * then data, then weatherMsg, with one entry per day holding temperature, weather, date and
 * description strings. Callers read getData().getData().getWeatherMsg() and must allow a null or
 * empty list.
 */
package com.belvotor.aicare.entity;

import java.util.List;

/**
 * 天气预报的返回数据（Login.GetWeather）
 * {"ret":200,"data":{"code":0,"data":{"weatherMsg":[{"temperature":"12~20℃","weather":"晴","date":"2019-05-01","describe":"..."}]}},"msg":"..."}
 */
public class WeatherDataGsonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DataDetailBean data;

        public DataDetailBean getData() {
            return data;
        }

        public static class DataDetailBean {
            private List<WeatherMsgBean> weatherMsg;

            public List<WeatherMsgBean> getWeatherMsg() {
                return weatherMsg;
            }

            /**
             * 一天的天气：温度（低~高℃）、天气、日期、描述
             */
            public static class WeatherMsgBean {
                /**
                 * One string carries both bounds, e.g. "12~20℃"; strip ℃ and split on ~ to get 12
                 * and 20.
                 */
                private String temperature;
                private String weather;
                /**
                 * The date uses yyyy-MM-dd, which DateFormatTime.getTimeDataForYearsMonthDayLong
                 * turns back into local midnight in milliseconds.
                 */
                private String date;
                private String describe;

                public String getTemperature() {
                    return temperature;
                }

                public String getWeather() {
                    return weather;
                }

                public String getDate() {
                    return date;
                }

                public String getDescribe() {
                    return describe;
                }
            }
        }
    }
}
