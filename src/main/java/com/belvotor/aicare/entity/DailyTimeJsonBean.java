/*
 * Mirrors the reply listing which days have stored data: data.msg carries the registration time in
 * seconds and a list whose entries hold only a date string.
 */
package com.belvotor.aicare.entity;

import java.util.List;

/**
 * 服务器上每日数据的日期列表（TodayData.Select type=1）
 * {"ret":200,"data":{"code":0,"msg":{"regtime":"1556640000","data":[{"datatime":"20190501"}]}},"msg":"..."}
 */
public class DailyTimeJsonBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private MsgBean msg;

        public MsgBean getMsg() {
            return msg;
        }

        public static class MsgBean {
            private String regtime;//注册时间（秒）
            private List<DataBean> data;

            public String getRegtime() {
                return regtime;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private String datatime;//日期 yyyyMMdd

                /**
                 * Fixed-width yyyyMMdd text, so string order matches date order, e.g. "20190501"
                 * sorts before "20190612".
                 */
                public String getDatatime() {
                    return datatime;
                }
            }
        }
    }
}
