/*
 * Fetches a user's walk history from the server and delivers it to a registered listener.
 * walkRecord reads the stored user id and posts userId, type and page from a background thread
 * through OkhttpUpLoad. The response text is passed as a message to the handler field, which
 * parses it with Gson and calls OnRecordDataListener with the history list. The listener should be
 * set before a response arrives, or the parsed list is dropped.
 */
package com.belvotor.aicare.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.belvotor.aicare.entity.WalkRecordGsonBean;
import com.belvotor.aicare.net.OkHttpNetListener;
import com.belvotor.aicare.net.OkhttpUpLoad;

import java.util.ArrayList;
import java.util.List;

public class RecordData {
    Context mContext;
    public RecordData(Context context) {
        mContext=context;
    }

    OkhttpUpLoad upLoad=new OkhttpUpLoad();
    public void walkRecord(String type,String page){
        SharedPreferences userInfo=  mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // If no id was saved, mUserId is null and goes into the value list as null.
        String mUserId=userInfo.getString("user_id",null);
        Log.d("mUserId",mUserId+"<<<<<userId");
        // Keys and values are paired by index, so both lists must be filled in the same order.
        final ArrayList<String> keyList = new ArrayList<String>();
        keyList.add("userId");
        keyList.add("type");
        keyList.add("page");
        final ArrayList<String> valueList = new ArrayList<String>();
        valueList.add(mUserId);
        valueList.add(type);
        valueList.add(page);
        new Thread(){
            @Override
            public void run() {
                Log.d("connecteddfdsfds",">>>>>>>>>>>"+"已经执行");
                upLoad.downloadData(keyList,valueList,"http://203.0.113.10/android/?service=SingleReport.SelectList");
            }
        }.start();

        // The response is not handled here but sent as a what=0 message, so parsing and the
        // listener call happen on the handler's thread.
        upLoad.setOnDataResponseListener(new OkHttpNetListener.OnDataResponseListener() {
            @Override
            public void onResponse(String response) {
                 String walkRecordData=response;
                Message msg=new Message();
                msg.obj=walkRecordData;
                msg.what=0;
                handler.sendMessage(msg);

            }

        });
    }
    CloudDataListener.OnRecordDataListener onRecordDataListener;
    public void setOnRecordDataListener(CloudDataListener.OnRecordDataListener listener){
        this.onRecordDataListener=listener;
    }
    /**
     * Handler() binds to the Looper of the thread that constructs RecordData, so the object must
     * be built on a thread with a Looper, and the listener callback runs on that thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==0){
                String walkRecordData= (String) msg.obj;
                Log.d("walkRecordListsize",">>>>>>>>>>>>walkRecordList"+walkRecordData);
                Gson gson=new Gson();
                WalkRecordGsonBean walkRecordBean= gson.fromJson(walkRecordData,WalkRecordGsonBean.class);
                List<WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean> walkRecordList=new ArrayList<>();
                try {
                    walkRecordList=walkRecordBean.getData().getData().getHisMsg();
                    if (onRecordDataListener!=null){
                        onRecordDataListener.onRecordData(walkRecordList);
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }

            }
        }
    };
}
