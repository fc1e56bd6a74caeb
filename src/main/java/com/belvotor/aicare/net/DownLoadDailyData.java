/*
 * Fetches every stored daily activity record for the signed-in user and saves each one in the
 * local database. downloadDailyTimeList reads the user id from the user_info preferences and
 * starts a worker thread that sends the userid and a type of "2" through OkhttpUpLoad. It also
 * registers a response listener that wraps the reply in a Message. The Handler parses that reply
 * on its Looper thread, stores the registration time in preferences, and passes the record list to
 * storageData, which turns each entry into a DailyDataBean row.
 */
package com.belvotor.aicare.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.belvotor.aicare.db.DailyDataBean;
import com.belvotor.aicare.db.DailyDataDao;
import com.belvotor.aicare.entity.ALLDailyDataBean;
import com.belvotor.aicare.entity.DailyTimeJsonBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class DownLoadDailyData {
    /**
     * 成功更新数据监听
     */
    public interface OnUpdateSuccessListener {
        void onSuccess( List<DailyTimeJsonBean.DataBeanX.MsgBean.DataBean> btTimeDatas);
    }
    /**
     * Used both for the user_info preferences and for the DailyDataDao; held for the object's
     * lifetime.
     */
    Context mContext;
    /**
     * One OkhttpUpLoad per instance; its response listener is set again on each
     * downloadDailyTimeList call.
     */
    OkhttpUpLoad upLoad;

    public DownLoadDailyData(Context context) {
        this.mContext = context;
        upLoad = new OkhttpUpLoad();

    }
    private OnUpdateSuccessListener onUpdateSuccessListener;

    /**
     * @param onUpdateSuccessListener 监听
     *                                描述：设置监听
     */
    public void setOnUpdateSuccessListener(OnUpdateSuccessListener onUpdateSuccessListener) {
        this.onUpdateSuccessListener = onUpdateSuccessListener;

    }

    /**
     * 描述：下载每日数据并存储到本地
     */
    public void downloadDailyTimeList() {
        // If user_id was never saved, null becomes the userid value sent to the server.
        String mUserId = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_id", null);
        Log.d("mUserId", mUserId + "<<<<<userId");
        // Keys and values are added in matching order, so index 0 pairs userid with the id and
        // index 1 pairs type with "2".
        final ArrayList<String> keyList = new ArrayList<String>();
        keyList.add("userid");
        keyList.add("type");
        final ArrayList<String> valueList = new ArrayList<String>();
        valueList.add(mUserId);
        valueList.add( "2");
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
                // Posting through handler moves parsing and storage onto the thread whose Looper
                // created the handler, not the thread that delivered the response.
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
                    Log.i("all_daily_data", "handleMessage: "+data);
                    // This is a substring test: any reply that contains 200 anywhere goes on to
                    // parsing, and a reply that then fails to parse is caught below.
                    if (data.contains("200")) {
                        List<ALLDailyDataBean.DataBeanX.MsgBean.DataBean> beanData = null;
                        try {
                             ALLDailyDataBean  allDailyDataBean = new Gson().fromJson(data, ALLDailyDataBean.class);
                            beanData = allDailyDataBean.getData().getMsg().getData();
                            SharedPreferences sharedPreferences=mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // regtime arrives as a numeric string and is multiplied by 1000 before
                            // saving, so "1500" is stored as 1500000.
                            editor.putLong("reg_time", Long.parseLong(allDailyDataBean.getData().getMsg().getRegtime())*1000);
                            editor.apply();
                            // storageData runs after reg_time is applied, so an error inside it
                            // still leaves reg_time written.
                            storageData(beanData);
                        } catch (Exception e) {
                            // Missing nested objects, a non-numeric regtime and any
                            // NumberFormatException from storageData all end here with only a
                            // printed stack trace.
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 数据存储
     */
    public void storageData(List<ALLDailyDataBean.DataBeanX.MsgBean.DataBean> beanData){
        DailyDataDao  dailyDataDao=new DailyDataDao(mContext);
        // Each entry is added as soon as it is converted. If entry 3 of 5 has a non-numeric field,
        // entries 0 to 2 are already stored and the exception goes back to the caller.
        for (int j = 0; j < beanData.size(); j++) {
            DailyDataBean  dailyDataBean=new DailyDataBean();
            // Server names map onto bean fields: slegtime fills joggle time, and the ups fields
            // fill stair time and stair steps. Every numeric field arrives as text and is parsed
            // with Integer.parseInt.
            dailyDataBean.setJoggleTime(Integer.parseInt(beanData.get(j).getSlegtime()));
            dailyDataBean.setWalkTime(Integer.parseInt(beanData.get(j).getWalktime()));
            dailyDataBean.setRunTime(Integer.parseInt(beanData.get(j).getRuntime()));
            dailyDataBean.setStairTime(Integer.parseInt(beanData.get(j).getUpstime()));
            dailyDataBean.setRestTime(Integer.parseInt(beanData.get(j).getResttime()));
            dailyDataBean.setWalkStep(Integer.parseInt(beanData.get(j).getWalkstep()));
            dailyDataBean.setRunStep(Integer.parseInt(beanData.get(j).getRunstep()));
            dailyDataBean.setStairStep(Integer.parseInt(beanData.get(j).getUpstep()));
            // content and uptime are copied as strings without parsing.
            dailyDataBean.setBarData(beanData.get(j).getContent());
            dailyDataBean.setDate(Integer.parseInt(beanData.get(j).getDatatime()));
            dailyDataBean.setUpdate(beanData.get(j).getUptime());
            dailyDataDao.add(dailyDataBean);
        }
    }
}
