/*
 * Models the walk-history list reply as nested beans filled from JSON by field name, going data,
 * then data, then the hisMsg list of records. Every record field is a plain string or an untyped
 * Object exactly as the server sends it, so all conversion to numbers or structures is left to the
 * callers. Records are Serializable so a single record can be passed on by Java serialization.
 */
package com.belvotor.aicare.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 行走记录列表的返回数据（SingleReport.SelectList）
 * {"ret":200,"data":{"code":0,"data":{"hisMsg":[{"id":"1","score":"64.43",...}]}},"msg":"..."}
 */
public class WalkRecordGsonBean {

    /**
     * Both levels are named data because the reply nests two "data" keys, unlike the week list and
     * login replies, whose outer key is renamed to datas.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * A JSON parser leaves this null if the hisMsg key is absent, so check it for null as
             * well as for emptiness before reading records.
             */
            private List<HisMsgBean> hisMsg;

            public List<HisMsgBean> getHisMsg() {
                return hisMsg;
            }

            /**
             * 一条行走记录，字段与SingleReportGsonBean的DetailedMsgBean相同
             */
            public static class HisMsgBean implements Serializable {
                private String id;
                /**
                 * Numbers such as score arrive as strings, e.g. "64.43", and need
                 * Double.parseDouble before they can be compared or drawn; a missing key leaves
                 * the field null.
                 */
                private String score;
                private String completeness;
                private String distance;
                private String stepnumber;
                private String traveltime;
                private String goodsports;
                private String cpct;
                private String health_ef;
                private String time_ef;
                private String attention;
                private String status;
                /**
                 * problem, resolve, reason and advice are typed Object so that any JSON value
                 * shape is accepted; callers must check the runtime type before casting.
                 */
                private Object problem;
                private Object resolve;
                private Object reason;
                private Object advice;
                private String fats;
                private String date;
                private String speed;
                private String consistency;
                private String symmetry;
                private String touchdown_period;
                private String touch_ground_normal;
                /**
                 * The *_standard fields pair with the measured fields of the same stem and are
                 * also kept as raw strings.
                 */
                private String comprehensive_standard;
                private String completeness_standard;
                private String distance_standard;
                private String stepnumber_standard;
                private String date_standard;
                /**
                 * Like every field here, faster, slower and normal are kept unparsed; adding a
                 * field whose type is not serializable would break the Serializable contract of
                 * this record.
                 */
                private String faster;
                private String slower;
                private String normal;

                public String getId() {
                    return id;
                }

                public String getScore() {
                    return score;
                }

                public String getCompleteness() {
                    return completeness;
                }

                public String getDistance() {
                    return distance;
                }

                public String getStepnumber() {
                    return stepnumber;
                }

                public String getTraveltime() {
                    return traveltime;
                }

                public String getGoodsports() {
                    return goodsports;
                }

                public String getCpct() {
                    return cpct;
                }

                public String getHealth_ef() {
                    return health_ef;
                }

                public String getTime_ef() {
                    return time_ef;
                }

                public String getAttention() {
                    return attention;
                }

                public String getStatus() {
                    return status;
                }

                public Object getProblem() {
                    return problem;
                }

                public Object getResolve() {
                    return resolve;
                }

                public Object getReason() {
                    return reason;
                }

                public Object getAdvice() {
                    return advice;
                }

                public String getFats() {
                    return fats;
                }

                public String getDate() {
                    return date;
                }

                public String getSpeed() {
                    return speed;
                }

                public String getConsistency() {
                    return consistency;
                }

                public String getSymmetry() {
                    return symmetry;
                }

                public String getTouchdown_period() {
                    return touchdown_period;
                }

                public String getTouch_ground_normal() {
                    return touch_ground_normal;
                }

                public String getComprehensive_standard() {
                    return comprehensive_standard;
                }

                public String getCompleteness_standard() {
                    return completeness_standard;
                }

                public String getDistance_standard() {
                    return distance_standard;
                }

                public String getStepnumber_standard() {
                    return stepnumber_standard;
                }

                public String getDate_standard() {
                    return date_standard;
                }

                public String getFaster() {
                    return faster;
                }

                public String getSlower() {
                    return slower;
                }

                public String getNormal() {
                    return normal;
                }
            }
        }
    }
}
