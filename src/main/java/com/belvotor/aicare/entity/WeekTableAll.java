/*
 * Models the seven-day history response in nested levels. WeekTableAll holds ret, msg and
 * datainfo; DatainfoBean holds a code and dataSeven; DataSevenBean holds the list of
 * HisMsgSevenBean weekly entries and a list of CountMsgSBean counters. A reader walks
 * getDatainfo().getDataSeven().getHisMsgSeven(), and any level left unset returns null. Each
 * level's toString calls the next level's, so printing the top object prints the whole tree.
 */
package com.belvotor.aicare.entity;

import java.util.ArrayList;
import java.util.List;

public class WeekTableAll {

    /**
     * ret : 1
     * datainfo : {"code":0,"dataSeven":{"hisMsgSeven":[{"id":"2","ave_score":"64.43","summary":"在过去的一周里，您健康状态不理想，少部分时间在6“不健康（弱）”中","problem":null,"problem_num":null,"score_trend":"下降","health_ef":"差","status":null,"date":"8.29-9.4日"},{"id":"3","ave_score":"62.35","summary":"本时段您整体运动状态不理想，例如在不同时间相同运动量情况下，您获得的步幅和步频均较低，能量消耗较低","problem":"中风","problem_num":"未严重，仅做提醒","score_trend":"下降","health_ef":"差","status":null,"date":"9.5-9.11日"}],"countMsgS":[{"count":"0"}]}
     * msg : 7天数据返回成功
     */

    private int ret;
    /**
     * Null when unset; the string concatenation in toString prints it as null rather than
     * throwing.
     */
    private DatainfoBean datainfo;
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DatainfoBean getDatainfo() {
        return datainfo;
    }

    public void setDatainfo(DatainfoBean datainfo) {
        this.datainfo = datainfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "WeekTableAll{" +
                "ret=" + ret +
                ", datainfo=" + datainfo +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class DatainfoBean {
        /**
         * code : 0
         * dataSeven : {"hisMsgSeven":[{"id":"2","ave_score":"64.43","summary":"在过去的一周里，您健康状态不理想，少部分时间在6“不健康（弱）”中","problem":null,"problem_num":null,"score_trend":"下降","health_ef":"差","status":null,"date":"8.29-9.4日"},{"id":"3","ave_score":"62.35","summary":"本时段您整体运动状态不理想，例如在不同时间相同运动量情况下，您获得的步幅和步频均较低，能量消耗较低","problem":"中风","problem_num":"未严重，仅做提醒","score_trend":"下降","health_ef":"差","status":null,"date":"9.5-9.11日"}],"countMsgS":[{"count":"0"}]}
         */

        private int code;
        private DataSevenBean dataSeven;

        /**
         * code is a primitive int, so an absent code reads as 0, the same value the sample
         * reports.
         */
        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public DataSevenBean getDataSeven() {
            return dataSeven;
        }

        public void setDataSeven(DataSevenBean dataSeven) {
            this.dataSeven = dataSeven;
        }

        @Override
        public String toString() {
            return "DatainfoBean{" +
                    "code=" + code +
                    ", dataSeven=" + dataSeven +
                    '}';
        }

        /**
         * hisMsgSeven is declared as the concrete ArrayList while countMsgS is a List, so the
         * setter for the weekly list accepts only an ArrayList.
         */
        public static class DataSevenBean {
            private List<CountMsgSBean> countMsgS;
            /**
             * The sample holds two weekly entries in date order. Nothing here sorts or limits
             * them, so the order is whatever the list was given.
             */
            private ArrayList<HisMsgSevenBean> hisMsgSeven;

            public ArrayList<HisMsgSevenBean> getHisMsgSeven() {
                return hisMsgSeven;
            }

            public void setHisMsgSeven(ArrayList<HisMsgSevenBean> hisMsgSeven) {
                this.hisMsgSeven = hisMsgSeven;
            }

            public List<CountMsgSBean> getCountMsgS() {
                return countMsgS;
            }

            public void setCountMsgS(List<CountMsgSBean> countMsgS) {
                this.countMsgS = countMsgS;
            }

            @Override
            public String toString() {
                return "DataSevenBean{" +
                        "hisMsgSeven=" + hisMsgSeven +
                        ", countMsgS=" + countMsgS +
                        '}';
            }


            /**
             * count is text (0 in the sample). Integer.parseInt gives the number, and parsing a
             * null count throws NumberFormatException.
             */
            public static class CountMsgSBean {
                /**
                 * count : 0
                 */

                private String count;

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }

                @Override
                public String toString() {
                    return "CountMsgSBean{" +
                            "count='" + count + '\'' +
                            '}';
                }
            }
        }
    }
}
