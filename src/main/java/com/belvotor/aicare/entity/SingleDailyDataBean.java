/*
 * Mirrors the reply for one day's record: data.msg holds a single data object, not a list, and
 * carries no registration time. The day record has the same eleven string fields as the list
 * entries of the all-days reply, so a field added to one record class is absent from the other
 * unless added there too.
 */
package com.belvotor.aicare.entity;

/**
 * 服务器上某一天的每日数据（TodayData.Select type=3）
 * {"ret":200,"data":{"code":0,"msg":{"data":{"walktime":"..",...}}},"msg":"..."}
 */
public class SingleDailyDataBean {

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
            private DataBean data;

            /**
             * Null until filled, so check it before reading the day's fields.
             */
            public DataBean getData() {
                return data;
            }

            /**
             * 一天的数据（时间、步数、柱状图内容）
             */
            public static class DataBean {
                private String slegtime;
                private String walktime;
                private String runtime;
                private String upstime;
                private String resttime;
                private String walkstep;
                private String runstep;
                private String upstep;
                private String datatime;
                private String content;
                private String uptime;

                public String getSlegtime() {
                    return slegtime;
                }

                public String getWalktime() {
                    return walktime;
                }

                public String getRuntime() {
                    return runtime;
                }

                public String getUpstime() {
                    return upstime;
                }

                public String getResttime() {
                    return resttime;
                }

                /**
                 * Counts are text, e.g. "1200"; Integer.parseInt throws NumberFormatException on
                 * an empty or non-numeric value.
                 */
                public String getWalkstep() {
                    return walkstep;
                }

                public String getRunstep() {
                    return runstep;
                }

                public String getUpstep() {
                    return upstep;
                }

                /**
                 * Date as yyyyMMdd text, e.g. "20190501"; parse it, or compare only as fixed-width
                 * text.
                 */
                public String getDatatime() {
                    return datatime;
                }

                public String getContent() {
                    return content;
                }

                public String getUptime() {
                    return uptime;
                }
            }
        }
    }
}
