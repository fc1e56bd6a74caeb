/*
 * Holds the parsed home-screen background reply: data.msg carries the image path, and an empty msg
 * means no background is set.
 */
package com.belvotor.aicare.entity;

/**
 * 首界面背景图片的返回数据（BgImg.SelectImg）
 * {"ret":200,"data":{"code":0,"msg":"/bgimg/1.jpg"},"msg":"..."}，msg为""表示没有背景图
 */
public class UserBackgroundPhoto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String msg;//图片路径

        public String getMsg() {
            return msg;
        }
    }
}
