/*
 * Fetches the user's daily time list from the same TodayData.Select service, this time with type
 * "1", and hands the parsed entries to a listener instead of storing them. downloadDailyTimeList
 * reads user_id from user_info, sends the request on a new thread, and forwards the raw reply
 * through a Handler. handleMessage parses it into DailyTimeJsonBean, saves the registration time
 * into user_info, and then calls the listener if one is set.
 */
package com.belvotor.aicare.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.belvotor.aicare.entity.DailyTimeJsonBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class DownLoadDailyList {
    /**
     * 成功更新数据监听
     */
    public interface OnUpdateSuccessListener {
        void onSuccess( List<DailyTimeJsonBean.DataBeanX.MsgBean.DataBean> btTimeDatas);
    }
    Context mContext;
    OkhttpUpLoad upLoad;

    public DownLoadDailyList(Context context) {
        this.mContext = context;
        upLoad = new OkhttpUpLoad();

    }
    /**
     * Optional; when it is null, the parsed list is dropped after reg_time is saved.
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
     * 描述：下载每日时间数据列表
     */

    public void downloadDailyTimeList() {
        // A missing user_id yields null as the userid value.
        String mUserId = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_id", null);
        Log.d("mUserId", mUserId + "<<<<<userId");
        final ArrayList<String> keyList = new ArrayList<String>();
        keyList.add("userid");
        keyList.add("type");
        // Values follow the key order: userid first, then type "1".
        final ArrayList<String> valueList = new ArrayList<String>();
        valueList.add(mUserId);
        valueList.add( "1");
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
                // The Message carries the response with what set to 0, the only case handleMessage
                // acts on.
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
        // Runs on the Looper thread the handler was created on, so the listener is called on that
        // thread too.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String data = (String) msg.obj;
                    Log.i("today_time_down", "handleMessage: "+data);
                    // Only replies that contain the text 200 somewhere are parsed; others are
                    // ignored without notice.
                    if (data.contains("200")) {
                        DailyTimeJsonBean dailyTimeJsonBean;
                        try {
                            dailyTimeJsonBean = new Gson().fromJson(data, DailyTimeJsonBean.class);
                            Log.i("today_time_down", "DailyTimeJsonBean: "+dailyTimeJsonBean.toString());
                            List<DailyTimeJsonBean.DataBeanX.MsgBean.DataBean>  beanData=dailyTimeJsonBean.getData().getMsg().getData();
                            SharedPreferences sharedPreferences=mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // regtime is a numeric string multiplied by 1000, so "42" is stored as
                            // 42000. A non-numeric value throws, and the listener is not called.
                            editor.putLong("reg_time", Long.parseLong(dailyTimeJsonBean.getData().getMsg().getRegtime())*1000);
                            editor.apply();
                            if (onUpdateSuccessListener != null) {
                                // Receives the list exactly as it was parsed, with no filtering.
                                onUpdateSuccessListener.onSuccess(beanData);
                            }
                        } catch (Exception e) {
                            // Any failure from parsing onward is only printed, and the caller gets
                            // no callback.
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };
}
