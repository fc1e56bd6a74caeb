/*
 * Downloads a single day's activity record for the given time, saves it locally and reports the
 * day back. downloadDailyTimeList sends userid, type "3" and the time on a worker thread, and the
 * response listener wraps the reply in a Message for the Handler. handleMessage parses the reply
 * as SingleDailyDataBean and copies each field of the one record into a DailyDataBean. It adds
 * that bean through DailyDataDao and then calls the listener with the record's datatime.
 */
package com.belvotor.aicare.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.belvotor.aicare.db.DailyDataBean;
import com.belvotor.aicare.db.DailyDataDao;
import com.belvotor.aicare.entity.SingleDailyDataBean;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class DownloadSingleDaily {
    /**
     * 成功更新数据监听
     */
    public interface OnUpdateSuccessListener {
        /**
         * Receives the record's datatime as parsed from the reply, not the time that was passed to
         * the request.
         */
        void onSuccess( int datatime);
    }
    Context mContext;
    OkhttpUpLoad upLoad;

    public DownloadSingleDaily(Context context) {
        this.mContext = context;
        upLoad = new OkhttpUpLoad();

    }
    /**
     * Optional; without it the record is still stored.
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
     描述：下载单日数据
     */

    public void downloadDailyTimeList(int time) {
        // If user_id is absent, null is sent as the userid value.
        String mUserId = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_id", null);
        Log.d("mUserId", mUserId + "<<<<<userId");
        final ArrayList<String> keyList = new ArrayList<String>();
        keyList.add("userid");
        keyList.add("type");
        keyList.add("time");
        final ArrayList<String> valueList = new ArrayList<String>();
        valueList.add(mUserId);
        valueList.add( "3");
        // The int time is sent as decimal text, so 20 becomes "20", paired with the third key.
        valueList.add(time+"");
        //启动线程下载数据
        Thread thread = new Thread() {
            @Override
            public void run() {
                upLoad.downloadData(keyList, valueList, "http://203.0.113.10/android/?service=TodayData.Select");

            }
        };
        thread.start();
        upLoad.setOnDataResponseListener(new OkHttpNetListener.OnDataResponseListener() {
            @Override
            public void onResponse(String response) {
                // Handing the reply to handler moves parsing and the database write onto the
                // handler's Looper thread.
                Message msg = new Message();
                msg.obj = response;
                msg.what = 0;
                Log.i("single_daily_data", "onResponse: " + response);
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
            // Only what 0 is handled; any other message code passes through the switch untouched.
            switch (msg.what) {
                case 0:
                    String data = (String) msg.obj;
                    Log.i("single_daily_data", "handleMessage: "+data);
                    // The test checks whether the whole reply text contains 200, not a status
                    // field.
                    if (data.contains("200")) {
                        SingleDailyDataBean beanData;
                        try {

                          // A new DAO is created for each reply rather than kept as a field.
                          DailyDataDao dailyDataDao=new DailyDataDao(mContext);
                            beanData = new Gson().fromJson(data, SingleDailyDataBean.class);
                            DailyDataBean  dailyDataBean=new DailyDataBean();
                            // All numeric fields arrive as strings. The first one that is not an
                            // integer throws, so nothing is added and the listener is not called.
                            dailyDataBean.setWalkTime(Integer.parseInt(beanData.getData().getMsg().getData().getWalktime()));
                            dailyDataBean.setRunTime(Integer.parseInt(beanData.getData().getMsg().getData().getRuntime()));
                            dailyDataBean.setStairTime(Integer.parseInt(beanData.getData().getMsg().getData().getUpstime()));
                            // slegtime fills joggle time, and the ups fields fill stair time and
                            // stair steps.
                            dailyDataBean.setJoggleTime(Integer.parseInt(beanData.getData().getMsg().getData().getSlegtime()));
                            dailyDataBean.setRestTime(Integer.parseInt(beanData.getData().getMsg().getData().getResttime()));
                            dailyDataBean.setWalkStep(Integer.parseInt(beanData.getData().getMsg().getData().getWalkstep()));
                            dailyDataBean.setRunStep(Integer.parseInt(beanData.getData().getMsg().getData().getRunstep()));
                            dailyDataBean.setStairStep(Integer.parseInt(beanData.getData().getMsg().getData().getUpstep()));
                            dailyDataBean.setDate(Integer.parseInt(beanData.getData().getMsg().getData().getDatatime()));
                            dailyDataBean.setUpdate(beanData.getData().getMsg().getData().getUptime());
                            dailyDataBean.setBarData(beanData.getData().getMsg().getData().getContent());
                            // The record is written before the listener is notified, so the
                            // listener can read it back from the database.
                            dailyDataDao.add(dailyDataBean);
                            if (onUpdateSuccessListener != null) {
                                // datatime is parsed again here and gives the same value that was
                                // stored above.
                                onUpdateSuccessListener.onSuccess(Integer.parseInt(beanData.getData().getMsg().getData().getDatatime()));
                            }
                        } catch (Exception e) {
                            // Parse, conversion and database errors are printed and swallowed.
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

}
