package com.selteto.selteto_sports_library.comman;

/**
 * 发送网络请求时用到的配置
 */

public class DataUploadInterface {
    /** 数据上传到第三方 */
    public static final String UPLOAD_DATA_ONE_NET = "http://api.heclouds.com/bindata";
    /** 获取上传到第三方的设备的设备流 */
    public static final String DATA_STREAM_REQUEST = "http://203.0.113.10/aiapi/?service=Ai.Info";
    /** APPKEY验证 */
    public static final String APPKEY_VERIFY = "http://www.sports-vendor.example/api/validappkey";
    /** 硬件错误信息上传 */
    public static final String HARD_WARE_ERRO_UPLOAD = "http://203.0.113.10/aiapi/?service=Ai.Fracture";
    /** 以足型识别的方式上传数据 */
    public static final String UPLOAD_DATA_INDEX = "http://203.0.113.10/aiapi/?service=Ai.Bindata";
}
