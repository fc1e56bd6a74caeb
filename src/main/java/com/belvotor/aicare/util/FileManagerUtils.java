/*
 * Builds a directory path under external storage at aiCare/temp/<name>, creates it along with any
 * missing parents, and returns the path.
 */
package com.belvotor.aicare.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件目录管理: 目录放在 <外部存储>/aiCare/temp/<name> 下
 */
public class FileManagerUtils {

    //创建目录(已存在则直接返回), 返回目录路径
    public static String mkdirFile(String name) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/aiCare/temp/" + name;
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates the aiCare and temp parents when they are missing.
            dir.mkdirs();
        }
        return path;
    }
}
