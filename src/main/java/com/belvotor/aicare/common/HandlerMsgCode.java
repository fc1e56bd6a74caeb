package com.belvotor.aicare.common;

/**
 * Explain:  handler返回码类
 */

public class HandlerMsgCode {
    //  周报成就名言下载
    public static int ACHIEVEMENT_DOWNLOAD = 0x8e;
}
