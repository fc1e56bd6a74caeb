/*
 * Prepares the x-axis day labels and the score series for a LineChartView. chartMonth gets the
 * days since first run from DifferenceDays. It either builds a new seven-day window or reuses the
 * one stored as "MM-dd" strings under date_one…date_seven in the "date_array" preferences, then
 * passes two-digit day labels to the view. chartScore asks HealthyWalkReportInfoDao for distinct
 * record dates, takes each date's maximum score, pads the gaps with zeros and hands the list to
 * the view. A window must already be stored before chartMonth's middle branch runs.
 */
package com.belvotor.aicare.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.belvotor.aicare.db.HealthyWalkReportInfoDao;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.util.DateManager;
import com.belvotor.aicare.view.LineChartView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChartData {
    /**
     * Day-of-month labels ("dd") for the new window built in chartMonth's first branch; dateCenter
     * and dateLast hold the labels of the other two branches.
     */
    String[] date = new String[7];
    String[] dateCenter = new String[7];
    String[] dateLast = new String[7];
    /**
     * "MM-dd" strings for each slot, written to the "date_array" preferences so that later runs
     * can rebuild the same window.
     */
    String[] sharedDateArray = new String[7];
    String[] month = new String[7];
    Context mContext;
    HealthyWalkReportInfoDao reportInfoDao;
    String[] twoAboveDate = new String[7];
    LineChartView lineChartView;
    /**
     * Preference keys for the seven slots in display order; chartMonth writes them and chartScore
     * reads them.
     */
    String[] shareDateKey = {"date_one", "date_two", "date_three", "date_four", "date_five", "date_six", "date_seven"};
    String[] shareMonthKey = {"month_one", "month_two", "month_three", "month_four", "month_five", "month_six", "month_seven"};
    boolean isRemove = true;


    /**
     * Builds the DAO on the given context; the view is kept so that chartMonth and chartScore can
     * fill it.
     */
    public ChartData(Context context, LineChartView lineChartView) {
        mContext = context;
        reportInfoDao = new HealthyWalkReportInfoDao(mContext);
        this.lineChartView = lineChartView;
    }

    /**
     * Picks labels by the day count since first run. Under one day, or with no stored first slot,
     * it builds a new window starting today. One to five days reuses the stored window. Six or
     * more builds a window ending tomorrow, with today in slot 5.
     */
    public void chartMonth() {
        int calendar = DateManager.currentDate();
        int year = DateManager.currentYear();
        int month = DateManager.currentMonth();
        String yearTimeData = DateFormatTime.getTimeDataForYearsToDate(System.currentTimeMillis());
        int days = DateManager.MonthForDays(year, month);
        SharedPreferences sharedDate = mContext.getSharedPreferences("date_array", Context.MODE_PRIVATE);
        SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy-MM-dd");
        // One Date instance feeds every label, so all slots come from the same moment.
        Date getTime = new Date();

        Log.i("differenceDay", DifferenceDays() + ">>>>>>>>>>>>>>>>>>>>>>>>differenceDay");
        // Each branch test calls DifferenceDays() again, and each call re-reads the preferences
        // and the clock. A missing "date_one" returns "" of length 0, which forces a rebuild. A
        // negative day count also lands here.
        if (DifferenceDays() < 1 || sharedDate.getString("date_one", "").length() < 2) {
            SharedPreferences.Editor editorDate = sharedDate.edit();

            String dateNowString = formatterDate.format(getTime);
            // For "yyyy-MM-dd" the last two characters are the day of the month and the last five
            // are "MM-dd".
            date[0] = dateNowString.substring(dateNowString.length() - 2, dateNowString.length());
            sharedDateArray[0] = dateNowString.substring(dateNowString.length() - 5, dateNowString.length());
            Calendar c = Calendar.getInstance();
            c.setTime(getTime);
            for (int i = 1; i < 7; i++) {
                // Calendar.add rolls over month and year ends, so the label after a month's last
                // day is "01".
                c.add(Calendar.DATE, 1);
                String dayAfter = formatterDate.format(c.getTime());
                date[i] = dayAfter.substring(dayAfter.length() - 2, dayAfter.length());
                sharedDateArray[i] = dayAfter.substring(dayAfter.length() - 5, dayAfter.length());

            }
            Log.i("differenceDay", "<<<<<<<<dateArray");
            for (int a = 0; a < sharedDateArray.length; a++) {
                editorDate.putString(shareDateKey[a], sharedDateArray[a]);
            }

            // commit writes synchronously, so the stored window is saved before the view is
            // updated.
            editorDate.commit();
            if (date.length == 7) {
                lineChartView.setDate(date);
            }
        } else if (DifferenceDays() > 0 && DifferenceDays() < 6) {
            String[] temDate = new String[7];
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("date_array", Context.MODE_PRIVATE);
            for (int j = 0; j < 7; j++) {
                temDate[j] = sharedPreferences.getString(shareDateKey[j], null);
                // Every key must have been stored earlier; getString returns null for a missing
                // key, and substring would then throw.
                dateCenter[j] = temDate[j].substring(temDate[j].length() - 2, temDate[j].length());
                Log.i("days", dateCenter[j] + ">>>>>>>>>diffrentfdDays");
            }
            if (dateCenter.length == 7) {
                lineChartView.setDate(dateCenter);
            }
        } else if (DifferenceDays() >= 6) {
            SharedPreferences.Editor editorDate = sharedDate.edit();

            String dateNowString = formatterDate.format(getTime);
            dateLast[5] = dateNowString.substring(dateNowString.length() - 2, dateNowString.length());
            sharedDateArray[5] = dateNowString.substring(dateNowString.length() - 5, dateNowString.length());
            Calendar c = Calendar.getInstance();
            c.setTime(getTime);
            // Fills slots 4 down to 0 with the five days before today, moving the calendar back
            // one day on each pass.
            for (int i = 4; i >= 0; i--) {
                c.add(Calendar.DATE, -1);
                String dayAfter = formatterDate.format(c.getTime());
                dateLast[i] = dayAfter.substring(dayAfter.length() - 2, dayAfter.length());
                sharedDateArray[i] = dayAfter.substring(dayAfter.length() - 5, dayAfter.length());

            }
            // Resets to today, because the loop left the calendar five days back, then steps one
            // day forward for slot 6.
            c.setTime(getTime);
            c.add(Calendar.DATE, 1);
            String dayAfter = formatterDate.format(c.getTime());
            dateLast[6] = dayAfter.substring(dayAfter.length() - 2, dayAfter.length());
            sharedDateArray[6] = dayAfter.substring(dayAfter.length() - 5, dayAfter.length());
            for (int a = 0; a < 7; a++) {
                editorDate.putString(shareDateKey[a], sharedDateArray[a]);
                Log.i("lastmonth", dateLast[a] + ">>>>>>>" + sharedDateArray[a]);
            }
            editorDate.commit();
            if (dateLast.length == 7) {
                lineChartView.setDate(dateLast);
            }

        }

    }

    /**
     * Builds the score series: the maximum score for each distinct recorded date, a 0 for each day
     * missing between consecutive records, trimmed to the latest six values.
     */
    public void chartScore() {
        int year = DateManager.currentYear();
        int month = DateManager.currentMonth();
        int days = DateManager.MonthForDays(year, month);
        ArrayList<Integer> scoreList = new ArrayList<>();
        SharedPreferences sharedDate = mContext.getSharedPreferences("date_array", Context.MODE_PRIVATE);
        String array[] = new String[7];
        for (int i = 0; i < shareDateKey.length; i++) {
            array[i] = sharedDate.getString(shareDateKey[i], null);
        }
        for (int j = 0; j < array.length; j++) {
            Log.i("scoreDate", array[j] + ">>>>>>scoreDate");
        }

        // Each element's first string is a date that is parsed below as yyyy-MM-dd; the gap logic
        // takes these dates to be in ascending order.
        List<String[]> noRepeatCalendar = reportInfoDao.disposeRepeatData();

        for (int j = 0; j < noRepeatCalendar.size(); j++) {
            // The date is wrapped in % wildcards for a pattern match. The returned string must be
            // numeric, since parseInt throws on null or non-digit text.
            String maxScore = reportInfoDao.queryMaxScore("%" + noRepeatCalendar.get(j)[0] + "%");
            SimpleDateFormat formatterTime = new SimpleDateFormat("yyyy-MM-dd");
            scoreList.add(Integer.parseInt(maxScore));

            long differentDays = 0;
            long dateTwo = 0;
            long dateOne = 0;
            try {
                // For the last entry both stamps stay 0, so the gap is 0 and nothing is padded.
                if (j+1<noRepeatCalendar.size()) {
                    dateTwo = formatterTime.parse(noRepeatCalendar.get(j + 1)[0]).getTime();
                    dateOne = formatterTime.parse(noRepeatCalendar.get(j)[0]).getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Integer division by the milliseconds in a day. For example, records on day 3 and day
            // 6 give 3, so two zeros follow day 3's score.
            differentDays = (dateTwo - dateOne) / (24 * 60 * 60 * 1000);

            // 两个记录日期之间缺失的天数补 0 分
            if (differentDays > 1) {
                for (int d = 0; d < differentDays - 1; d++) {
                    scoreList.add(0);
                }
            }
        }

        // 只保留最近的 6 个分数
        if (scoreList.size() > 6) {
            // remove(y) removes by index because y is an int. Decrementing both y and x restarts
            // at index 0 each time, so entries are dropped from the front. With 9 scores, three
            // removals of index 0 leave the last 6.
            for (int y = 0, x = scoreList.size(); y < x - 6; y++) {
                if (scoreList.size() > 6) {
                    scoreList.remove(y);
                    x -= 1;
                    y -= 1;
                }
            }
        }


        lineChartView.setScoreList(scoreList);
    }

    /**
     * Returns the whole days from the "first_date" preference to today, with both read as
     * yyyy-MM-dd. If a parse fails its stamp stays 0; for example, an unparseable first date gives
     * the days since the epoch, far above 6.
     */
    public long DifferenceDays() {
        SharedPreferences sfRuntDate = mContext.getSharedPreferences("first_run_date", Context.MODE_PRIVATE);
        String firstRunTime = sfRuntDate.getString("first_date", null);
        String today = DateFormatTime.getTimeDataForYeas(System.currentTimeMillis());
        SimpleDateFormat formatterTime = new SimpleDateFormat("yyyy-MM-dd");
        long diffrentDays = 0;
        long dateTwo = 0;
        long dateOne = 0;
        try {
            dateOne = formatterTime.parse(firstRunTime).getTime();
            dateTwo = formatterTime.parse(today).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        diffrentDays = (dateTwo - dateOne) / (24 * 60 * 60 * 1000);
        return diffrentDays;

    }
}
