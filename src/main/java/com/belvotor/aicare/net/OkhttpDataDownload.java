package com.belvotor.aicare.net;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 同步下载数据的网络类（表单POST）
 */
public class OkhttpDataDownload {

    private OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * 同步下载数据，失败时返回null
     */
    public String DnowloadWeek(ArrayList<String> keys, ArrayList<String> values, String url) {
        try (Response response = okHttpClient.newCall(OkhttpUpLoad.formRequest(keys, values, url)).execute()) {
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
