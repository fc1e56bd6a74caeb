/*
 * Fetches one page of the user's cycle report history and hands the list of entries to a
 * registered listener. weeklistDetails sends userId, type and page on a background thread, then
 * registers a response listener that forwards the raw text to handler as a Message with what 0.
 * The handler renames the first data key to datas, parses the text with Gson into WeekListGsonBean
 * and calls the listener set through setOnWeekListListener. Parse errors and missing levels are
 * printed, and no callback follows them.
 */
package com.belvotor.aicare.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belvotor.aicare.entity.WeekListGsonBean;
import com.belvotor.aicare.net.OkHttpNetListener;
import com.belvotor.aicare.net.OkhttpUpLoad;

import java.util.ArrayList;
import java.util.List;

public class WeekListData {

    Context mContext;
    OkhttpUpLoad upLoad = new OkhttpUpLoad();
    CloudDataListener.OnWeekListListener weekListListener;

    public WeekListData(Context context){
        mContext =context;
    }

    public void weeklistDetails(String type,String page) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // mUserId is null when user_info holds no user_id, and that null goes into valueList as it
        // is.
        String mUserId = preferences.getString("user_id", null);
        Log.d("mUserId", mUserId + "<<<<<userId");

        // The two lists are parallel, in the order userId, type, page, so index i of valueList
        // pairs with index i of keyList.
        final ArrayList<String> keyList = new ArrayList<String>();
        keyList.add("userId");
        keyList.add("type");
        keyList.add("page");
        final ArrayList<String> valueList = new ArrayList<String>();
        valueList.add(mUserId);
        valueList.add(type);
        valueList.add(page);

        new Thread() {
            @Override
            public void run() {
                Log.d("connecteddfdsfds", ">>>>>>>>>>>" + "已经执行");
                upLoad.downloadData(keyList, valueList, "http://203.0.113.10/android/?service=CycleReport.SelectList");
            }
        }.start();
        upLoad.setOnDataResponseListener(new OkHttpNetListener.OnDataResponseListener() {
            @Override
            public void onResponse(String response) {
                String Data = response;
                Message msg = new Message();
                msg.obj = Data;
                msg.what = 0;
                Log.i("week_list", "onResponse: " + Data);
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Built with no looper argument, so parsing and the callback run on the looper of the thread
     * that constructed this object.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msgg) {
            if (msgg.what == 0) {
                String recordData = (String) msgg.obj;
                // Renames only the first occurrence of the text data, so {"data":{"data":...}}
                // becomes {"datas":{"data":...}}, which matches getDatas in the bean.
                String recordGson = recordData.replaceFirst("data", "datas");
                Log.d("week_list", "walkRecordList" + recordGson);
                Gson gson = new Gson();
                WeekListGsonBean recordBean;
                // Malformed JSON stops handling here; Gson's syntax errors are subclasses of
                // JsonParseException, so this catch covers them.
                try {
                    recordBean = gson.fromJson(recordGson, WeekListGsonBean.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    return;
                }

                List<WeekListGsonBean.DatasBean.DataBean.HisMsgBean> walkRecordList = new ArrayList<WeekListGsonBean.DatasBean.DataBean.HisMsgBean>();
                try {
                    // A null bean or a missing datas or data level throws NullPointerException,
                    // which is printed, and the listener is then not called.
                    walkRecordList = recordBean.getDatas().getData().getHisMsg();
                    if (weekListListener != null)
                        weekListListener.OnWeekList(walkRecordList);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public void setOnWeekListListener(CloudDataListener.OnWeekListListener onWeekListListener){
        weekListListener = onWeekListListener;
    }
}
