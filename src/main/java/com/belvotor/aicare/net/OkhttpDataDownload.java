/*
 * Makes a blocking form POST through OkhttpUpLoad's package-level formRequest and post, and
 * returns the body text or null on I/O failure.
 */
package com.belvotor.aicare.net;

import java.util.ArrayList;

/**
 * 同步下载数据的网络类（表单POST）
 */
public class OkhttpDataDownload {

    private OkhttpUpLoad upLoad = new OkhttpUpLoad();

    /**
     * 同步下载数据，失败时返回null
     */
    public String DnowloadWeek(ArrayList<String> keys, ArrayList<String> values, String url) {
        // This blocks until the reply is read, so it must run off the main thread.
        return upLoad.post(OkhttpUpLoad.formRequest(keys, values, url));
    }
}
