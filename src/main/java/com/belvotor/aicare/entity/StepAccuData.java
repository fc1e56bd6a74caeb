/*
 * Mirrors the accumulated-steps update reply; unlike the other reply classes it also keeps ret,
 * and msg is a list of entries that each hold a step count as text.
 */
package com.belvotor.aicare.entity;

import java.util.List;

/**
 * 累计数据更新的返回数据（Accumulated.Update）
 * {"ret":200,"data":{"code":0,"msg":[{"stepnumber":"12000"}]},"msg":"..."}
 */
public class StepAccuData {

    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MsgBean> msg;

        public List<MsgBean> getMsg() {
            return msg;
        }

        public static class MsgBean {
            private String stepnumber;//累计步数

            public String getStepnumber() {
                return stepnumber;
            }
        }
    }
}
