/*
 * String tags, one per editable profile field (sex, age, weight, height, healthy user, disease
 * state); each tag's value is the same text as its constant name.
 */
package com.belvotor.aicare.common;

/**
 * @ClassName: ActivityTagCode
 * @Description: 用户信息修改，活动返回码
 */

public class ActivityTagCode {
    public static final String UpDATE_SEX_TAG = "UPDATE_SEX_TAG";//性别
    public static final String UPDATE_AGE_TAG = "UPDATE_AGE_TAG";//年龄
    public static final String UPDATE_WEIGHT_TAG = "UPDATE_WEIGHT_TAG";//体重
    public static final String UPDATE_HEIGHT_TAG = "UPDATE_HEIGHT_TAG";//身高
    public static final String UPDATE_MY_HEALTHY_USER = "UPDATE_MY_HEALTHY_USER";//昵称
    public static final String UPDATE_DISEASE_TAG = "UPDATE_DISEASE_TAG";//疾病状态
}
