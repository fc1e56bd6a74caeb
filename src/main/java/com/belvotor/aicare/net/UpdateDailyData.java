/*
 * Uploads one day's activity totals to the TodayData.Update service and reports the server's
 * confirmation. updateDailyData reads user_id from user_info, builds eleven key-value pairs in
 * matching order, and sends them on a new thread through OkhttpUpLoad. The reply is passed through
 * a Handler, and handleMessage parses it as DailyDataUpdateBean. It then hands the returned
 * datatime and uptime to the listener.
 */
package com.belvotor.aicare.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.belvotor.aicare.entity.DailyDataUpdateBean;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class UpdateDailyData {
    /**
     * 成功更新数据监听
     */
    public interface OnUpdateSuccessListener {
        /**
         * datatime and updataTime are the ints read from the server reply.
         */
        void onSuccess(int datatime, int updataTime);
    }
    OkhttpUpLoad upLoad;
    Context mContext;


    public UpdateDailyData(Context context) {
        this.mContext = context;
        upLoad = new OkhttpUpLoad();
    }
    /**
     * Must be set before a reply is handled. handleMessage calls it directly, so a missing
     * listener ends in the catch block.
     */
    public OnUpdateSuccessListener onUpdateSuccessListener;

    /**
     * @param onUpdateSuccessListener 监听
     *描述：设置监听
     */
    public void setOnUpdateSuccessListener(OnUpdateSuccessListener onUpdateSuccessListener) {
        this.onUpdateSuccessListener = onUpdateSuccessListener;
    }

    /**
     *描述：上传更新每日数据
     */

    public void updateDailyData(String datatime,
                               int walktime,
                               int runtime,
                               int upstime,
                               int slegtime,
                               int resttime,
                               int walkstep,
                               int runstep,
                               int upstep,
                               String content
    ) {
        // A missing user_id is sent as null.
        String mUserId = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_id", null);
        Log.d("mUserId", mUserId + "<<<<<userId");
        final ArrayList<String> keyList = new ArrayList<String>();
        keyList.add("userid");
        keyList.add("datatime");
        keyList.add("walktime");
        keyList.add("runtime");
        keyList.add("upstime");
        keyList.add("slegtime");
        keyList.add("resttime");
        keyList.add("walkstep");
        keyList.add("runstep");
        keyList.add("upstep");
        keyList.add("content");
        // Each value sits at the same index as its key. The ints become decimal strings, so
        // walktime 35 is sent as "35", while datatime and content are sent as given.
        final ArrayList<String> valueList = new ArrayList<String>();
        valueList.add(mUserId);
        valueList.add(datatime );
        valueList.add( walktime + "");
        valueList.add( runtime + "");
        valueList.add( upstime + "");
        valueList.add( slegtime + "");
        valueList.add( resttime + "");
        valueList.add( walkstep + "");
        valueList.add( runstep + "");
        valueList.add( upstep + "");
        valueList.add( content );
        //启动线程上传数据
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Uses the same downloadData call as the downloads, with the Update service URL.
                upLoad.downloadData(keyList, valueList, "http://203.0.113.10/android/?service=TodayData.Update");

            }
        };
        thread.start();
        upLoad.setOnDataResponseListener(new OkHttpNetListener.OnDataResponseListener() {
            @Override
            public void onResponse(String response) {
                // The reply is posted with what 0, so handleMessage processes it on the handler's
                // Looper thread.
                Message msg = new Message();
                msg.obj = response;
                msg.what = 0;
                Log.i("today_data_upload", "onResponse: " + response);
                handler.sendMessage(msg);

            }
        });
    }




    /**
     * Handle数据的回调
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    final String data = (String) msg.obj;
                    // Any reply containing 200 anywhere is parsed; other replies are dropped with
                    // no callback.
                    if (data.contains("200")){
                        DailyDataUpdateBean dailyDataUpdateBean;
                        try {
                        dailyDataUpdateBean=new Gson().fromJson(data, DailyDataUpdateBean.class);
                        // uptime and datatime are read from the bean as ints, so no string parsing
                        // is needed here.
                        int dateUpdate=dailyDataUpdateBean.getData().getMsg().getUptime();
                        int date=dailyDataUpdateBean.getData().getMsg().getDatatime();
                            onUpdateSuccessListener.onSuccess(date,dateUpdate);
                        } catch (Exception e) {
                            // Parse failures and a missing listener both end here with only a
                            // printed trace.
                            e.printStackTrace();
                            }
                                 }
                      break;

            }
        }
    };

}
