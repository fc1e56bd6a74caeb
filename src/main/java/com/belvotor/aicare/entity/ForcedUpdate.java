/*
 * Mirrors the version check reply, where the payload sits under data.data rather than data.msg as
 * in the other reply classes.
 */
package com.belvotor.aicare.entity;

/**
 * 强制更新的返回数据（Version.ForcedUpdate）
 * {"ret":200,"data":{"code":0,"data":{"forced":1,"download_link":"..."}},"msg":"..."}
 */
public class ForcedUpdate {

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
            private int forced;//1：不强制更新 2：强制更新
            private String download_link;//下载链接

            /**
             * Returns the raw code; an int field holds 0 until set, which is neither of the two
             * codes listed on the field.
             */
            public int getForced() {
                return forced;
            }

            public String getDownload_link() {
                return download_link;
            }
        }
    }
}
