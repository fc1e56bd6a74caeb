/*
 * Supplies a standard value from two sources: a copy fetched from the server for the stored user
 * id, and an int kept in shared preferences. startGetCloudStandardValue downloads and parses on a
 * background thread and stores the stval string in standardValueCloud. getCloudStandardValue just
 * returns that field, so a call made before the thread finishes still sees the previous value.
 * getLocalStandardValue reads preferences again on each call.
 */
package com.belvotor.aicare.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.belvotor.aicare.net.OkhttpUpLoad;

import org.json.JSONException;
import org.json.JSONObject;

public class StandardValueObtain {

    Context mContext;
    OkhttpUpLoad upLoad = new OkhttpUpLoad();
    /**
     * Starts at "20" and is set back to "20" whenever the server response cannot be parsed.
     */
    String standardValueCloud = "20";
    int standardValueLocal = 0;

    public StandardValueObtain(Context context) {
        mContext = context;
    }
    //从服务器中获取标准值的数据
    public void startGetCloudStandardValue() {
        SharedPreferences preferences = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        final String userId = preferences.getString("user_id", null);
        new Thread() {
            public void run() {
                try {
                    // This overload returns the response text, so the thread waits for the
                    // download before it parses.
                    String standardValueData = upLoad.downloadData("userId", userId, "http://203.0.113.10/android/?service=Standardvalue.Selectsv");
                    JSONObject jsonObject = new JSONObject(standardValueData);
                    // Expects data.data[0].stval; for example {"data":{"data":[{"stval":"25"}]}}
                    // leaves standardValueCloud as "25".
                    JSONObject stand_jsonObject = (JSONObject) jsonObject.getJSONObject("data").getJSONArray("data").get(0);
                    String standardValueString = stand_jsonObject.getString("stval");
                    standardValueCloud = standardValueString;
                    Log.d("standardValueCloud", standardValueCloud + ">>>>>>>>standardValueCloud");
                }catch (JSONException e){
                    e.printStackTrace();
                    standardValueCloud = "20";
                    Log.d("standardValueString", standardValueCloud + ">>>>>>>>>>>服务器中的标准值");
                }catch (NullPointerException e){
                    e.printStackTrace();
                    standardValueCloud = "20";
                    Log.d("standardValueString", standardValueCloud + ">>>>>>>>>>>服务器中的标准值");
                }
            }
        }.start();
    }

    //返回从服务器中获取的标准值
    public String getCloudStandardValue() {
         return standardValueCloud;
    }

    //返回获取本地的的标准值
    public int getLocalStandardValue() {
        SharedPreferences preferences = mContext.getSharedPreferences("standard_frequency_value",Context.MODE_PRIVATE);
        // Gives 0 when "stanFreValue" has never been stored in standard_frequency_value.
        standardValueLocal = preferences.getInt("stanFreValue",0);


        return standardValueLocal;
    }
}
