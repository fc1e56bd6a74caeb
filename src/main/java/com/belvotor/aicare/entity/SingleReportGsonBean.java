/*
 * Models the response for a single report detail in three nested levels. The top object holds ret,
 * msg and datainfo; DatainfoBean holds a code and data; DataBean holds the detailedMsg list; and
 * DetailedMsgBean holds one report's metrics. A reader walks
 * getDatainfo().getData().getDetailedMsg() and then picks list entries. Each step returns null
 * when that level was never set, so every hop needs a null check. Nearly every metric is held as a
 * String, including numbers, flags and pass/fail labels, so callers convert them themselves.
 */
package com.belvotor.aicare.entity;

import java.util.List;

/**
 *单个报告明细实体类
 */

public class SingleReportGsonBean {

    /**
     * ret : 1
     * datainfo : {"code":0,"data":{"detailedMsg":[{"id":"1","score":"64.43","completeness":"100","distance":"5253","stepnumber":"6815","traveltime":"4758","goodsports":"600","cpct":"62","health_ef":"差","time_ef":"中","attention":"否","status":"该时段运动量超标","problem":"null","resolve":"null","reason":"null","advice":"null","fats":"否","date":"19/5/1","speed":"1","consistency":"","symmetry":"","touchdown_period":"750","touch_ground_normal":"达标","comprehensive_standard":"达标","completeness_standard":"达标","distance_standard":"未达标","stepnumber_standard":"达标","date_standard":"null","faster":"稍快","slower":"不慢","normal":"正常"}]}}
     * msg : 单个报告明细（含非正常情况）
     */

    private int ret;
    /**
     * Null until set. getDatainfo() on an instance built without it returns null, and chaining
     * .getData() onto that throws NullPointerException.
     */
    private DatainfoBean datainfo;
    private String msg;

    /**
     * ret is a primitive int, so an absent value reads as 0 and cannot be told apart from an
     * explicit 0. The sample carries 1.
     */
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

    /**
     * Middle level: code is an int (0 in the sample), and data holds the wrapper around the report
     * list.
     */
    public static class DatainfoBean {
        /**
         * code : 0
         * data : {"detailedMsg":[{"id":"1","score":"64.43","completeness":"100","distance":"5253","stepnumber":"6815","traveltime":"4758","goodsports":"600","cpct":"62","health_ef":"差","time_ef":"中","attention":"否","status":"该时段运动量超标","problem":"null","resolve":"null","reason":"null","advice":"null","fats":"否","date":"19/5/1","speed":"1","consistency":"","symmetry":"","touchdown_period":"750","touch_ground_normal":"达标","comprehensive_standard":"达标","completeness_standard":"达标","distance_standard":"未达标","stepnumber_standard":"达标","date_standard":"null","faster":"稍快","slower":"不慢","normal":"正常"}]}
         */

        private int code;
        private DataBean data;

        /**
         * Like ret, code defaults to 0 when absent. That is the same value the sample uses, so a
         * missing code looks identical to the sample's.
         */
        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Holds only the detailedMsg list. The sample has exactly one entry, but nothing here
         * limits the count, so callers must handle an empty or null list before calling get(0).
         */
        public static class DataBean {
            private List<DetailedMsgBean> detailedMsg;

            /**
             * Returns the stored list reference itself, so changes made through it are visible to
             * every holder of this DataBean.
             */
            public List<DetailedMsgBean> getDetailedMsg() {
                return detailedMsg;
            }

            public void setDetailedMsg(List<DetailedMsgBean> detailedMsg) {
                this.detailedMsg = detailedMsg;
            }

            /**
             * One report's metrics. All fields are String except problem, resolve, reason and
             * advice, which are Object. Every field name except user_id equals a key in the sample
             * above, underscores included, so renaming a field breaks that match.
             */
            public static class DetailedMsgBean {
                /**
                 * id : 1
                 * score : 64.43
                 * completeness : 100
                 * distance : 5253
                 * stepnumber : 6815
                 * traveltime : 4758
                 * goodsports : 600
                 * cpct : 62
                 * health_ef : 差
                 * time_ef : 中
                 * attention : 否
                 * status : 该时段运动量超标
                 * problem : null
                 * resolve : null
                 * reason : null
                 * advice : null
                 * fats : 否
                 * date : 19/5/1
                 * speed : 1
                 * consistency :
                 * symmetry :
                 * touchdown_period : 750
                 * touch_ground_normal : 达标
                 * comprehensive_standard : 达标
                 * completeness_standard : 达标
                 * distance_standard : 未达标
                 * stepnumber_standard : 达标
                 * date_standard : null
                 * faster : 稍快
                 * slower : 不慢
                 * normal : 正常
                 */

                private String id;//id
                /**
                 * user_id is not among the sample keys, so in a response shaped like the sample it
                 * stays null.
                 */
                private String user_id;//用户id
                /**
                 * Numeric text: Double.parseDouble gives 64.43 for the sample score, but
                 * Integer.parseInt on the same string throws NumberFormatException.
                 */
                private String score;//分数
                private String completeness;//完整性
                /**
                 * distance, stepnumber and traveltime hold whole numbers in the sample (5253,
                 * 6815, 4758), so they go through Integer.parseInt. No unit is stated anywhere in
                 * this class.
                 */
                private String distance;//总路程
                private String stepnumber;//总步数
                private String traveltime;//运动时间
                private String goodsports;//有效运动(大于100/cpct)
                /**
                 * cpct holds 62 in the sample. The notes on goodsports and fats refer to it, but
                 * this class performs no computation with it.
                 */
                private String cpct;//平均步频
                private String health_ef;//总体状态
                private String time_ef;//有效时间
                /**
                 * attention and fats carry a word in the sample rather than a boolean, so they
                 * have to be compared as strings.
                 */
                private String attention;//注意
                private String status;//状态
                /**
                 * Typed Object. The sample gives the text null for each of these four, which is a
                 * string value rather than a Java null, so a null check alone does not detect it.
                 */
                private Object problem;//问题
                private Object resolve;//解决
                private Object reason;//原因
                private Object advice;//建议
                private String fats;//是否脂肪燃烧(大于60/cpct)
                private String date;//日期
                private String speed;//步速变化率
                /**
                 * consistency and symmetry are empty strings in the sample. Double.parseDouble of
                 * an empty string throws NumberFormatException, so test isEmpty() before parsing.
                 */
                private String consistency;//一致性
                private String symmetry;//对称性
                /**
                 * touchdown_period holds 750 in the sample, while touch_ground_normal next to it
                 * holds a pass/fail word rather than a number.
                 */
                private String touchdown_period;//触地周期
                private String touch_ground_normal;//触地是否标准
                private String comprehensive_standard;//综合标准
                private String completeness_standard;//完整性标准
                private String distance_standard;//路程标准
                private String stepnumber_standard;//步数标准
                /**
                 * date_standard is also the text null in the sample, while the other standard
                 * fields hold pass/fail words; compare it as a string.
                 */
                private String date_standard;//时间标准
                /**
                 * faster, slower and normal each hold their own word in the sample rather than one
                 * shared speed label, so a reader checks all three.
                 */
                private String faster;//步速过快
                private String slower;//步速过慢
                private String normal;//步速正常

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                /**
                 * Returns the raw string. An absent score yields null, and
                 * Double.parseDouble(null) throws NullPointerException.
                 */
                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getCompleteness() {
                    return completeness;
                }

                public void setCompleteness(String completeness) {
                    this.completeness = completeness;
                }

                public String getDistance() {
                    return distance;
                }

                public void setDistance(String distance) {
                    this.distance = distance;
                }

                public String getStepnumber() {
                    return stepnumber;
                }

                public void setStepnumber(String stepnumber) {
                    this.stepnumber = stepnumber;
                }

                public String getTraveltime() {
                    return traveltime;
                }

                public void setTraveltime(String traveltime) {
                    this.traveltime = traveltime;
                }

                public String getGoodsports() {
                    return goodsports;
                }

                public void setGoodsports(String goodsports) {
                    this.goodsports = goodsports;
                }

                public String getCpct() {
                    return cpct;
                }

                public void setCpct(String cpct) {
                    this.cpct = cpct;
                }

                public String getHealth_ef() {
                    return health_ef;
                }

                public void setHealth_ef(String health_ef) {
                    this.health_ef = health_ef;
                }

                public String getTime_ef() {
                    return time_ef;
                }

                public void setTime_ef(String time_ef) {
                    this.time_ef = time_ef;
                }

                public String getAttention() {
                    return attention;
                }

                public void setAttention(String attention) {
                    this.attention = attention;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                /**
                 * Returns Object, so cast only after an instanceof String check, because the
                 * field's type allows any object.
                 */
                public Object getProblem() {
                    return problem;
                }

                public void setProblem(Object problem) {
                    this.problem = problem;
                }

                public Object getResolve() {
                    return resolve;
                }

                public void setResolve(Object resolve) {
                    this.resolve = resolve;
                }

                public Object getReason() {
                    return reason;
                }

                public void setReason(Object reason) {
                    this.reason = reason;
                }

                public Object getAdvice() {
                    return advice;
                }

                public void setAdvice(Object advice) {
                    this.advice = advice;
                }

                public String getFats() {
                    return fats;
                }

                public void setFats(String fats) {
                    this.fats = fats;
                }

                /**
                 * Date text in the short form seen in the sample. No parsing happens here, so
                 * format checks belong to the caller.
                 */
                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                /**
                 * speed is text like the others; the sample value 1 parses with either
                 * Integer.parseInt or Double.parseDouble.
                 */
                public String getSpeed() {
                    return speed;
                }

                public void setSpeed(String speed) {
                    this.speed = speed;
                }

                public String getConsistency() {
                    return consistency;
                }

                public void setConsistency(String consistency) {
                    this.consistency = consistency;
                }

                public String getSymmetry() {
                    return symmetry;
                }

                public void setSymmetry(String symmetry) {
                    this.symmetry = symmetry;
                }

                public String getTouchdown_period() {
                    return touchdown_period;
                }

                public void setTouchdown_period(String touchdown_period) {
                    this.touchdown_period = touchdown_period;
                }

                public String getTouch_ground_normal() {
                    return touch_ground_normal;
                }

                public void setTouch_ground_normal(String touch_ground_normal) {
                    this.touch_ground_normal = touch_ground_normal;
                }

                public String getComprehensive_standard() {
                    return comprehensive_standard;
                }

                public void setComprehensive_standard(String comprehensive_standard) {
                    this.comprehensive_standard = comprehensive_standard;
                }

                public String getCompleteness_standard() {
                    return completeness_standard;
                }

                public void setCompleteness_standard(String completeness_standard) {
                    this.completeness_standard = completeness_standard;
                }

                public String getDistance_standard() {
                    return distance_standard;
                }

                public void setDistance_standard(String distance_standard) {
                    this.distance_standard = distance_standard;
                }

                public String getStepnumber_standard() {
                    return stepnumber_standard;
                }

                public void setStepnumber_standard(String stepnumber_standard) {
                    this.stepnumber_standard = stepnumber_standard;
                }

                public String getDate_standard() {
                    return date_standard;
                }

                public void setDate_standard(String date_standard) {
                    this.date_standard = date_standard;
                }

                public String getFaster() {
                    return faster;
                }

                public void setFaster(String faster) {
                    this.faster = faster;
                }

                public String getSlower() {
                    return slower;
                }

                public void setSlower(String slower) {
                    this.slower = slower;
                }

                /**
                 * getNormal is the last accessor. Adding a metric means adding a field named
                 * exactly like its response key, plus a getter and setter here.
                 */
                public String getNormal() {
                    return normal;
                }

                public void setNormal(String normal) {
                    this.normal = normal;
                }
            }
        }
    }
}
