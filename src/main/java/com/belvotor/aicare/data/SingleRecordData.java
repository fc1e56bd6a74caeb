/*
 * Fetches the detail of one report from the server by its report id and hands the first detail
 * entry to a registered listener. walkRecord sends the id under the form key "reportId" on a
 * background thread, then registers a response listener on the shared OkhttpUpLoad. That listener
 * only wraps the raw response text in a Message with what 0 and sends it to handler. The handler
 * parses the text with Gson and calls the listener set through setOnRecordDataListener.
 */
package com.belvotor.aicare.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.belvotor.aicare.entity.SingleReportGsonBean;
import com.belvotor.aicare.net.OkHttpNetListener;
import com.belvotor.aicare.net.OkhttpUpLoad;

import java.util.ArrayList;

public class SingleRecordData {

    Context mContext;
    OkhttpUpLoad upLoad = new OkhttpUpLoad();
    /**
     * Stays null until setOnRecordDataListener is called; while it is null, a parsed report is
     * dropped without any callback.
     */
    CloudDataListener.OnSingleReportListener onRecordData;

    public SingleRecordData(Context context) {
        mContext = context;
    }

    public void walkRecord(String reportId) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String mUserId = preferences.getString("user_id", null);
        // keyList and valueList are parallel, so entry i of valueList is sent under the key at
        // entry i of keyList.
        final ArrayList<String> keyList = new ArrayList<String>();
        keyList.add("reportId");
        final ArrayList<String> valueList = new ArrayList<String>();
        valueList.add(reportId);

        new Thread() {
            @Override
            public void run() {
                Log.d("connecteddfdsfds", ">>>>>>>>>>>" + "已经执行");
                upLoad.downloadData(keyList, valueList, "http://203.0.113.10/android/?service=SingleReport.SelectDetailed");
            }
        }.start();
        // The response listener does no parsing itself; handing the text to handler moves parsing
        // and the callback onto the thread whose looper the handler uses.
        upLoad.setOnDataResponseListener(new OkHttpNetListener.OnDataResponseListener() {
            @Override
            public void onResponse(String response) {
                String walkRecordData = response;
                Message msg = new Message();
                msg.obj = walkRecordData;
                // 0 is the only what value that handleMessage acts on; any other message is
                // ignored.
                msg.what = 0;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Built with no looper argument, so it is bound to the looper of the thread that constructs
     * this object.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msgg) {
            if (msgg.what == 0) {
                String recordData = (String) msgg.obj;
                // Renames only the first occurrence of the text data, so a response such as
                // {"data":{"data":...}} becomes {"datainfo":{"data":...}} and matches getDatainfo
                // in the bean.
                String recordGson = recordData.replaceFirst("data", "datainfo");
                Log.i("exercise_data", "recordData: " + recordData);
                Gson gson = new Gson();
                SingleReportGsonBean recordBean = gson.fromJson(recordGson, SingleReportGsonBean.class);
                SingleReportGsonBean.DatainfoBean.DataBean.DetailedMsgBean detailedMsgBean = new SingleReportGsonBean.DatainfoBean.DataBean.DetailedMsgBean();
                try {
                    // Only entry 0 of DetailedMsg is delivered. A missing level or a null bean
                    // throws NullPointerException, and an empty list throws
                    // IndexOutOfBoundsException; both are only printed, so the listener is not
                    // called.
                    detailedMsgBean = recordBean.getDatainfo().getData().getDetailedMsg().get(0);
                    if (onRecordData!=null)
                        onRecordData.OnSingleReport(detailedMsgBean);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public void setOnRecordDataListener(CloudDataListener.OnSingleReportListener onSingleReportListener){
        onRecordData =onSingleReportListener;
    }
}
