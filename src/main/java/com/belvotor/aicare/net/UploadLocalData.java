/*
 * Re-sends a locally stored day that has not yet reached the server and records the server's
 * uptime against it once the server replies. uploadLocalNotUpData builds the same eleven fields as
 * a TodayData.Update request and sends them on a worker thread. The Handler parses the reply as
 * DailyDataUpdateBean and writes the returned uptime into the local row for the returned datatime.
 * It does this through the DailyDataDao made in the constructor, then tells the listener which day
 * was confirmed.
 */
package com.belvotor.aicare.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.belvotor.aicare.db.DailyDataDao;
import com.belvotor.aicare.entity.DailyDataUpdateBean;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class UploadLocalData {
    /**
     * 成功更新数据监听
     */
    public interface OnUpdateSuccessListener {
        /**
         * Receives the datatime taken from the server reply.
         */
        void onSuccess(int datatime);
    }

    Context mContext;
    OkhttpUpLoad upLoad;
    /**
     * Created once per instance and reused for every reply.
     */
    DailyDataDao dataDao;

    public UploadLocalData(Context context) {
        this.mContext = context;
        upLoad = new OkhttpUpLoad();
        dataDao=new DailyDataDao(mContext);
    }

    /**
     * Optional; the local row is updated whether or not a listener is set.
     */
    private OnUpdateSuccessListener onUpdateSuccessListener;

    /**
     * @param onUpdateSuccessListener 监听
     *                                描述：设置监听
     */
    public void setOnUpdateSuccessListener(OnUpdateSuccessListener onUpdateSuccessListener) {
        this.onUpdateSuccessListener = onUpdateSuccessListener;
    }

    /**
     * 描述：上传本地未更新数据
     */

    public void uploadLocalNotUpData(String datatime,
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
        // If no user_id is saved, null goes out as the userid value.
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
        // Values line up with keys by index. The ints are sent as decimal text, so upstep 12
        // becomes "12".
        final ArrayList<String> valueList = new ArrayList<String>();
        valueList.add(mUserId);
        valueList.add(datatime);
        valueList.add(walktime + "");
        valueList.add(runtime + "");
        valueList.add(upstime + "");
        valueList.add(slegtime + "");
        valueList.add(resttime + "");
        valueList.add(walkstep + "");
        valueList.add(runstep + "");
        valueList.add(upstep + "");
        valueList.add(content);
        //启动线程上传数据
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Uses the same Update service and call as UpdateDailyData.
                upLoad.downloadData(keyList, valueList, "http://203.0.113.10/android/?service=TodayData.Update");

            }
        };
        thread.start();
        upLoad.setOnDataResponseListener(new OkHttpNetListener.OnDataResponseListener() {
            @Override
            public void onResponse(String response) {
                // Moves handling of the reply onto the handler's Looper thread, tagged with what
                // 0.
                Message msg = new Message();
                msg.obj = response;
                msg.what = 0;
                Log.i("all_daily_data", "onResponse: " + response);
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
                    String data = (String) msg.obj;
                    Log.i("all_daily_data", "handleMessage: " + data);
                    // Passes on any reply that contains 200 as a substring.
                    if (data.contains("200")) {
                        DailyDataUpdateBean dailyDataUpdateBean;
                        try {
                            dailyDataUpdateBean = new Gson().fromJson(data, DailyDataUpdateBean.class);
                            // Passes the returned datatime, the column name update and the uptime
                            // converted to text, so uptime 7 becomes "7".
                            dataDao.updateOnly(dailyDataUpdateBean.getData().getMsg().getDatatime()
                                   , "update", "" + dailyDataUpdateBean.getData().getMsg().getUptime());
                            // The listener is called only after the DAO call returns; if the DAO
                            // call throws, the listener is skipped.
                            if (onUpdateSuccessListener != null) {
                                onUpdateSuccessListener.onSuccess(dailyDataUpdateBean.getData().getMsg().getDatatime());
                            }
                        } catch (Exception e) {
                            // Parse and database errors are printed, and no callback follows.
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };
}
