/*
 * Mirrors the upload reply, keeping only data.msg with two int values; the other keys in the reply
 * are dropped.
 */
package com.belvotor.aicare.entity;

/**
 * 上传每日数据的返回数据（TodayData.Update）
 * {"ret":200,"data":{"code":0,"msg":{"uptime":1,"datatime":20190501}},"msg":"..."}
 */
public class DailyDataUpdateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MsgBean msg;

        public MsgBean getMsg() {
            return msg;
        }

        public static class MsgBean {
            private int uptime;//更新标记
            private int datatime;//日期 yyyyMMdd

            public int getUptime() {
                return uptime;
            }

            /**
             * A date packed as yyyyMMdd, e.g. 20190501: dividing by 10000 gives 2019, dividing by
             * 100 then taking %100 gives 5, and %100 gives 1.
             */
            public int getDatatime() {
                return datatime;
            }
        }
    }
}
