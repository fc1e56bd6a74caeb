/*
 * Integer codes that tell apart the results of profile edits (sex, age, weight, height, nickname,
 * phone, disease, healthy user) and the camera, crop, album, permission and person-centre
 * requests. All fourteen values differ, so they can share one switch.
 */
package com.belvotor.aicare.common;

/**
 * @ClassName: UpdateUserInfoResultCode
 * @Description: 用户信息修改，接收返回码
 */

public class UpdateUserInfoResultCode {
    public static final int UPDATE_SEX = 1945;//性别
    public static final int UPDATE_AGE = 1110;//年龄
    public static final int UPDATE_WEIGHT = 1656;//体重
    public static final int UPDATE_HEIGHT = 1383;//身高
    public static final int UPDATE_NAME = 291;//昵称
    public static final int UPDATE_PHONE = 564;//手机号
    public static final int UPDATE_DISEASE = 1929;//疾病状态
    /**
     * This and UPDATE_NAME are both marked as nickname but hold different values (272 and 291), so
     * a case on one does not match the other.
     */
    public static final int UPDATE_MY_HEALTHY_USER = 272;//昵称
    //打开相机的请求码
    public static final int CAMERA_RESULT_CODE = 288;

    //裁剪图片返回码
    public static final int PHOTO_CROP_CODE = 304;

    //查看系统手机相册的请求码
    public static final int SYS_PHOTO_CODE = 336;

    //裁剪图片请求值（系统相册）
    public static final int SYS_PHOTO_CROP_CODE = 352;

    //请求访问摄像头权限
    public static final int CAMERA_PERMISSION_CODE = 320;

    //打开个人中心界面码
    public static final int OPEN_PERSON_CENTER = 368;

}
