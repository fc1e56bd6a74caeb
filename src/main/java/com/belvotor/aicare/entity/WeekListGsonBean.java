/*
 * Models the weekly-report list reply as nested beans filled from JSON by field name, going datas,
 * then data, then the hisMsg list. The top field is datas because the reply's first "data" key is
 * renamed before parsing; if that rename and this name disagree, getDatas() stays null. Each
 * report keeps its values as strings, with status left untyped, and reports are Serializable so
 * one can be passed on by Java serialization.
 */
package com.belvotor.aicare.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 周报列表的返回数据（CycleReport.SelectList，解析前第一个"data"被改为"datas"）
 * {"ret":200,"datas":{"code":0,"data":{"hisMsg":[{"id":"1","user_id":"1","ave_score":"80",...,"date":"1556640000000"}]}},"msg":"..."}
 */
public class WeekListGsonBean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private List<HisMsgBean> hisMsg;

            public List<HisMsgBean> getHisMsg() {
                return hisMsg;
            }

            /**
             * 一条周报（与HisMsgSevenBean的字段相同），date为毫秒
             */
            public static class HisMsgBean implements Serializable {
                private String id;
                private String user_id;
                /**
                 * ave_score is a numeric string such as "80" and needs parsing before any
                 * comparison or arithmetic.
                 */
                private String ave_score;
                private String summary;
                private String problem;
                private String problem_num;
                private String score_trend;
                private String health_ef;
                /**
                 * status is typed Object so that any JSON value shape parses; check its runtime
                 * type before use.
                 */
                private Object status;
                /**
                 * Unlike the login regtime, this date is already in milliseconds, e.g.
                 * "1556640000000"; Long.parseLong gives a value that DateFormatTime accepts
                 * directly.
                 */
                private String date;

                public String getId() {
                    return id;
                }

                public String getUser_id() {
                    return user_id;
                }

                public String getAve_score() {
                    return ave_score;
                }

                public String getSummary() {
                    return summary;
                }

                public String getProblem() {
                    return problem;
                }

                public String getProblem_num() {
                    return problem_num;
                }

                public String getScore_trend() {
                    return score_trend;
                }

                public String getHealth_ef() {
                    return health_ef;
                }

                public Object getStatus() {
                    return status;
                }

                public String getDate() {
                    return date;
                }
            }
        }
    }
}
