/*
 * Checks connectivity by making a blocking GET to a fixed public web page and reporting whether it
 * answered.
 */
package com.belvotor.aicare.net;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public  class OkHttpJudgConnected {

    /**
     * 判断用户手机是否开启网络，并且保持畅通
     */
    public boolean JudgeNet() {

        String url="http://www.baidu.com";
        boolean networkState=false;
        OkHttpClient okHttpClient=new OkHttpClient();
        new FormBody.Builder();
        Request request=new Request.Builder().url(url).get().build();
        okHttpClient.newCall(request);

        try {
            // execute() blocks until a reply arrives, so this must run off the main thread. The
            // result is true only for a 2xx status and false on an IOException.
            Response response =okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                networkState = true;
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return networkState;
    }








}
