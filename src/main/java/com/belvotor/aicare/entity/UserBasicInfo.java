/*
 * Models the login reply as nested beans that a JSON parser fills by field name, going datas, then
 * data, then two lists: the user's profile and the account record. The outer field is named datas
 * because the reply's first "data" key is renamed before parsing, so that rename and this field
 * name must change together. Callers walk getDatas().getData() and then read one element from each
 * list. The profile list is empty when no profile has been filled in, so check its size before
 * indexing it.
 */
package com.belvotor.aicare.entity;

import java.util.List;

/**
 * 登录返回的用户资料（Login.CheckLogin，解析前第一个"data"被改为"datas"）
 * {"ret":200,"datas":{"code":0,"data":{"user_basicMsg":[{...}],"userMsg":[{"id":"1","phone":"...","regtime":"1556640000"}]}},"msg":"..."}
 */
public class UserBasicInfo {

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
            /**
             * Field names mirror the JSON keys shown in the class comment, so renaming a field
             * stops that key from being read.
             */
            private List<UserBasicMsgBean> user_basicMsg;//用户基本资料，未填写时为空
            private List<UserMsgBean> userMsg;//用户账号

            public List<UserBasicMsgBean> getUser_basicMsg() {
                return user_basicMsg;
            }

            public List<UserMsgBean> getUserMsg() {
                return userMsg;
            }

            /**
             * 用户基本资料
             */
            public static class UserBasicMsgBean {
                private String user_id;
                private String user_name;
                /**
                 * age is the only numeric field in the profile; height, weight and the rest arrive
                 * as strings and must be parsed before any arithmetic.
                 */
                private int age;
                private String height;
                private String weight;
                private String disease;
                private String d_id;
                private String sex;
                private String avatar;

                public String getUser_id() {
                    return user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public int getAge() {
                    return age;
                }

                public String getHeight() {
                    return height;
                }

                public String getWeight() {
                    return weight;
                }

                public String getDisease() {
                    return disease;
                }

                public String getD_id() {
                    return d_id;
                }

                public String getSex() {
                    return sex;
                }

                public String getAvatar() {
                    return avatar;
                }
            }

            /**
             * 用户账号：id、手机号、注册时间（秒）
             */
            public static class UserMsgBean {
                private String id;
                private String phone;
                /**
                 * regtime is in seconds and held as a string, e.g. "1556640000"; multiply by 1000
                 * before passing it to DateFormatTime, whose methods take milliseconds.
                 */
                private String regtime;

                public String getId() {
                    return id;
                }

                public String getPhone() {
                    return phone;
                }

                public String getRegtime() {
                    return regtime;
                }
            }
        }
    }
}
