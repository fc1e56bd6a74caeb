/*
 * Builds report and notice texts by picking description rows from local template DAOs.
 * finishStandardZT grades the share of correct steps into one of five rows, and finishStandardJL
 * compares a walked distance with a predicted standard distance for three rows. timeEffect joins
 * season and time-of-day texts with a temperature or weather remark or a random notice. The
 * constructor creates one DAO per table from the same context, and DateManager supplies the
 * calendar and time indices. Rows are read by fixed position, so each table must hold at least the
 * rows a method reads.
 */
package com.belvotor.aicare.data;

import android.content.Context;
import android.util.Log;

import com.belvotor.aicare.db.LastWeatherBean;
import com.belvotor.aicare.db.LastWeatherDao;
import com.belvotor.aicare.db.ReTempCompleteStandardJLBean;
import com.belvotor.aicare.db.ReTempCompleteStandardJLDao;
import com.belvotor.aicare.db.ReTempCompleteStandardZTBean;
import com.belvotor.aicare.db.ReTempCompleteStandardZTDao;
import com.belvotor.aicare.db.ReTempHealthEffectWBDao;
import com.belvotor.aicare.db.ReTempHealthEffectWBPJDao;
import com.belvotor.aicare.db.ReTempHealthEffectYBDao;
import com.belvotor.aicare.db.ReTempNoticeBean;
import com.belvotor.aicare.db.ReTempNoticeDao;
import com.belvotor.aicare.db.ReTempSeasonEffectDao;
import com.belvotor.aicare.db.ReTempTemperatureDao;
import com.belvotor.aicare.db.ReTempTimeEffectDao;
import com.belvotor.aicare.db.ReTempWeatherDao;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.db.WeatherDataBean;
import com.belvotor.aicare.db.WeatherDataDao;
import com.belvotor.aicare.util.DateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ReportData {
    Context mContext;
    ReTempCompleteStandardZTDao standardZTDao;
    ReTempCompleteStandardJLDao standardJLDao;
    ReTempHealthEffectYBDao healthEffectYBDao;

    ReTempHealthEffectWBDao healthEffectWBDao;
    ReTempHealthEffectWBPJDao healthEffectWBPJDao;
    ReTempSeasonEffectDao seasonEffectDao;
    ReTempTimeEffectDao timeEffectDao;
    ReTempTemperatureDao tempTemperatureDao;
    WeatherDataDao weatherDataDao;
    LastWeatherDao lastWeatherDao;
    UserBaseInfoDao userBaseInfoDao;
    ReTempWeatherDao tempWeatherDao;
    ReTempNoticeDao tempNoticeDao;
    public ReportData(Context context) {
        standardJLDao= new ReTempCompleteStandardJLDao(context);
        standardZTDao=new ReTempCompleteStandardZTDao(context);
        healthEffectYBDao=new ReTempHealthEffectYBDao(context);
        healthEffectWBDao=new ReTempHealthEffectWBDao(context);
        healthEffectWBPJDao=new ReTempHealthEffectWBPJDao(context);
        seasonEffectDao=new ReTempSeasonEffectDao(context);
        timeEffectDao=new ReTempTimeEffectDao(context);
        tempTemperatureDao=new ReTempTemperatureDao(context);
        weatherDataDao=new WeatherDataDao(context);
        lastWeatherDao=new LastWeatherDao(context);
        userBaseInfoDao=new UserBaseInfoDao(context);
        tempWeatherDao=new ReTempWeatherDao(context);
        tempNoticeDao=new ReTempNoticeDao(context);
        mContext= context;
    }

    /**
     * Counts one step for every 15 time units. For example, a time of 150 with 2 errors gives 8 of
     * 10 correct, which is 80 percent and selects row 3, and 90 percent or more selects row 4. Five
     * rows must exist in the standard table.
     */
    public String finishStandardZT(int userAllTime,int errorCount){
        List<ReTempCompleteStandardZTBean> standardZTList= standardZTDao.query();
        int userAllCount = userAllTime / 15;
        int correctCount = userAllCount - errorCount;
        int corectCountPercent=0;
        // A time below 15 gives a count of 0, so the percentage stays 0 and row 0 is chosen; more
        // errors than steps give a negative percentage, which also lands in row 0.
        if (userAllCount > 0) {
            corectCountPercent = correctCount * 100 / userAllCount;
        }

        String data="";
        if(corectCountPercent<60){
            data=standardZTList.get(0).getDescribes();
        }else if(corectCountPercent>=60&&corectCountPercent<70){
            data= standardZTList.get(1).getDescribes();
        }else if(corectCountPercent>=70&&corectCountPercent<80){
            data= standardZTList.get(2).getDescribes();
        }else if(corectCountPercent>=80&&corectCountPercent<90){
            data= standardZTList.get(3).getDescribes();
        }else if(corectCountPercent>=90){
            data= standardZTList.get(4).getDescribes();
        }
       return data;
    }

    /**
     * With frequency 100 and BMI 20 the formula gives 1000 + (96+20)*20 = 3320, truncated to int;
     * when the calendar index is 4 a further frequency*10 is added, giving 4320. A distance below,
     * equal to or above the result picks row 0, 1 or 2.
     */
    public String finishStandardJL(int standardFrequency,double mBMI,double mDistence){
        List<ReTempCompleteStandardJLBean> standardJLList= standardJLDao.query();
        int standardDistence=0;
        //标准
        int standardDistance =0;

       //计算公式预测标准步行距离
        //Dt = ft * 10+{[(ft + 20)* a ] + bt } * BMI;
        //Dt:标准步行距离  ft:标准步频  a:运动强度  b:身体活动锻炼  BMI:身体质量指数
       int currentIndex= dateManager.currentCalendar();
        // Both branches use the same formula; index 4, the value timeEffect also uses as its
        // season key, alone adds the extra frequency*10 after truncation.
        if (currentIndex != 4){
            double a1=0.8;
            double b1=0.2;
            double standardDistance1;
            standardDistance1=standardFrequency*10+((standardFrequency+20)*a1+standardFrequency*b1)*mBMI;
            standardDistance=(int)standardDistance1;
        }else {
            double a1=0.8;
            double b1=0.2;
            double standardDistance1;
            standardDistance1=standardFrequency*10+((standardFrequency+20)*a1+standardFrequency*b1)*mBMI;
            int standardDistance2=(int)standardDistance1;
            standardDistance=standardDistance2+(standardFrequency*10);
        }
        standardDistence=standardDistance;

        String data=null;
        if (mDistence<standardDistence) {
            data=standardJLList.get(0).getDescribes();
        } else if (mDistence == standardDistence) {
            data=standardJLList.get(1).getDescribes();
        } else if (mDistence > standardDistence) {
            data=standardJLList.get(2).getDescribes();
        }
        return data;

    }

    public String healthEffect(){
        return "";
    }

    /**
     * Shared by finishStandardJL and timeEffect; season, time and temperature are overwritten by
     * timeEffect, temperature only in the clear, cloudy or overcast branch.
     */
    DateManager dateManager=new DateManager();
    String season;
    String time;
    String temperature;

    public String timeEffect(){


        int indexSeason= dateManager.currentCalendar();
        int indexTime=dateManager.currentTimeQuantum();
        season= seasonEffectDao.queryColumeData(""+indexSeason);
        time=timeEffectDao.queryColumeData(""+indexTime);
        String nowTime=null;
        List<WeatherDataBean> weatherDataBeanList=weatherDataDao.query();
        List<LastWeatherBean> lastWeatherBeanList=lastWeatherDao.query();
        // With no stored weather row the temperature stays "20" and the weather text stays empty.
        String currentTemperature="20";
        String currentWeather="";
        if (weatherDataBeanList.size()==0){

        }else {
            currentTemperature=weatherDataBeanList.get(0).getTemperature();
            if (weatherDataBeanList.get(0).getWeather()!=null){
                currentWeather=weatherDataBeanList.get(0).getWeather();
            }
        }
        // For time index 2 the remark comes from the weather text; any other index appends a
        // random notice instead. If the weather text matches none of the groups, the result is
        // null.
        if (indexTime==2){
            if(currentWeather.contains("晴")||currentWeather.contains("多云")||currentWeather.contains("阴")){
                // With two or more past rows the second to last is the baseline: a rise of more
                // than 3 picks row 3, a fall of more than 3 row 2, otherwise below 0 row 0, above
                // 30 row 1, else no remark. For example 18 then 23 is a rise of 5 and gives row 3.
                if (lastWeatherBeanList.size()>=2){
                    String lastTemperature=lastWeatherBeanList.get(lastWeatherBeanList.size()-2).getTemperature();
                    // get(1) takes the second number in each temperature text, so each text must
                    // contain at least two numbers, e.g. "12/25" gives 25.
                    int tem1=Integer.parseInt(extractNumber(lastTemperature).get(1));
                    int tem2=Integer.parseInt(extractNumber(currentTemperature).get(1));

                    if (tem2-tem1>3){
                        temperature=tempTemperatureDao.query().get(3).getDescribes();
                    }else if (tem2-tem1<-3){
                        temperature=tempTemperatureDao.query().get(2).getDescribes();
                    }else if (tem2<0){
                        temperature=tempTemperatureDao.query().get(0).getDescribes();
                    }else if (tem2>30){
                        temperature=tempTemperatureDao.query().get(1).getDescribes();
                    }else {
                        temperature="";
                    }
                    Log.i("shareWeather",">>>>Seaseon:"+lastTemperature+">>>>>>>time");
                }else {

                    // Without a baseline only the absolute limits apply, checked as below 0 and
                    // then above 30.
                    int tem2=Integer.parseInt(extractNumber(currentTemperature).get(1));
                    if (tem2<0){
                        temperature=tempTemperatureDao.query().get(0).getDescribes();
                    }else if (tem2>30){
                        temperature=tempTemperatureDao.query().get(1).getDescribes();
                    }else {
                        temperature="";
                    }
                    Log.i("shareWeather",">>>>Seaseon:"+tem2+">>>>>>>time");
                }
                nowTime=season+time+temperature;

            }else if(currentWeather.contains("雨")||currentWeather.contains("雪")){
                // Rain or snow uses weather row 1, fog row 2 and wind row 0; groups are tried in
                // order, so text naming both rain and wind counts as rain.
                nowTime=season+time+tempWeatherDao.query().get(1).getDescribes();
            }else if(currentWeather.contains("雾")){
                nowTime=season+time+tempWeatherDao.query().get(2).getDescribes();
            }else if(currentWeather.contains("风")) {
                nowTime = season + time + tempWeatherDao.query().get(0).getDescribes();
            }
        }else {
            Random random=new Random();
            // Random.nextInt throws IllegalArgumentException when the notice table is empty, so at
            // least one row is required.
            int count=tempNoticeDao.query().size();
            int nextInt=random.nextInt(count);
            String data=tempNoticeDao.query().get(nextInt).getDescribes();
            nowTime=season+time+data;
        }
        return nowTime;
    }

    /**
     * Picks one notice row uniformly at random, with the same non-empty requirement as timeEffect.
     */
    public String notice(){
        List<ReTempNoticeBean> noticeList=tempNoticeDao.query();
        int count=noticeList.size();
        Random random=new Random();
        int nextInt=random.nextInt(count);
      String data=noticeList.get(nextInt).getDescribes();
        return data;
    }

    /**
     * Replaces every character other than digits and minus signs with a comma, splits, and drops
     * empty pieces, keeping the numeric runs in order. For example "-3~5℃" becomes "-3,5," and
     * yields ["-3", "5"].
     */
    public static List<String> extractNumber(final String str) {
        List<String> list = new ArrayList<String>();
        String[] temp = str.replaceAll("[^-0-9]", ",").split(",");
        for(String txt : temp){
            if(txt.length() > 0)    list.add(txt);
        }
        return list;
    }
}
