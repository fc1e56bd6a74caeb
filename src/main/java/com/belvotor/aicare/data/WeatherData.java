/*
 * Downloads the weather forecast for a phone number, replaces the cached forecast table with it
 * and adds the first day to a history table. initWeather runs entirely on the caller's thread: the
 * download returns the response text directly, and the database writes follow it. WeatherDataDao
 * keeps only the latest download. LastWeatherDao gains one row per successful call and is emptied
 * once it holds more than seven.
 */
package com.belvotor.aicare.data;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belvotor.aicare.db.LastWeatherBean;
import com.belvotor.aicare.db.LastWeatherDao;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.db.WeatherDataBean;
import com.belvotor.aicare.db.WeatherDataDao;
import com.belvotor.aicare.entity.WeatherDataGsonBean;
import com.belvotor.aicare.net.OkhttpUpLoad;
import com.belvotor.aicare.util.MD5Encrpy;

import java.util.ArrayList;
import java.util.List;

public class WeatherData {
    OkhttpUpLoad upLoad;
    Context mContext;

    WeatherDataDao weatherDataDao;
    LastWeatherDao lastWeatherDao;
    UserBaseInfoDao userBaseInfoDao;

    public WeatherData(Context context){
        userBaseInfoDao = new UserBaseInfoDao(context);
        weatherDataDao = new WeatherDataDao(context);
        lastWeatherDao = new LastWeatherDao(context);
        mContext = context;
        upLoad = new OkhttpUpLoad();
    }

    //初始化天气数据
    public void initWeather(String phone){
        List<WeatherDataGsonBean.DataBean.DataDetailBean.WeatherMsgBean> weatherDataBeanList
                = new ArrayList<WeatherDataGsonBean.DataBean.DataDetailBean.WeatherMsgBean>();

            try {
                userBaseInfoDao.queryOnly();
                String curTime = "" + System.currentTimeMillis();
                // The signature is the MD5 of curTime, phone and "Login.GetWeather" joined in that
                // order, e.g. "1000" and "555" hash "1000555Login.GetWeather"; the same curTime is
                // sent with it.
                String wheatherData = upLoad.downloadWeather(phone, curTime, MD5Encrpy.encode(curTime + phone + "Login.GetWeather"));
                Log.d("whetherdata", wheatherData + ">>>>>>>wheatherData");
                Gson gson = new Gson();
                WeatherDataGsonBean weatherBean = gson.fromJson(wheatherData, WeatherDataGsonBean.class);

                weatherDataBeanList = weatherBean.getData().getData().getWeatherMsg();
            } catch (Exception e) {
                Log.e("initWeather", "download weather failed", e);
                return;
            }

            // Clearing before the inserts leaves exactly this download's days in the table, or
            // none if the list is empty.
            if (weatherDataDao.query().size() > 0)
                weatherDataDao.clearAll();
            for (int i = 0; i < weatherDataBeanList.size(); i++) {
                weatherDataDao.add(new WeatherDataBean(weatherDataBeanList.get(i).getTemperature(), weatherDataBeanList.get(i).getWeather(),
                        weatherDataBeanList.get(i).getDate(),weatherDataBeanList.get(i).getDescribe()));
            }

            // With 8 rows the table is cleared and the add below leaves 1; with 7 rows nothing is
            // cleared and the add makes 8, so it never holds more than 8.
            if (lastWeatherDao.query().size() > 7)
                lastWeatherDao.clearAll();
        // get(0) throws on an empty forecast list; the catch only logs, so no history row is added
        // in that case.
        try {
            lastWeatherDao.add(new LastWeatherBean(weatherDataBeanList.get(0).getDate(), weatherDataBeanList.get(0).getTemperature(),
                    weatherDataBeanList.get(0).getWeather()));
            Log.i("initWeather", weatherDataBeanList.get(0).getWeather().toString());
        }catch (Exception e){
            Log.i("initWeather", "Error: WeatherData line 71");
        }

    }

}
