/*
 * Stores, lists and wipes weather records in the statement_weather_info table, using the ORMLite
 * DAO fetched from DataBaseHelper.getInstance on each call. A SQLException is only printed, so a
 * failed add or clear has no visible effect and a failed query returns null.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class StatmentWeatherDao {

    Context mContext;

    public StatmentWeatherDao(Context context) {
        mContext = context;
    }

    /**
     * 添加天气记录
     */
    public void add(StatmentWeatherBean statmentWeatherBean){
        try {
            DataBaseHelper.getInstance(mContext).getStatmentWeatherDao().create(statmentWeatherBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有天气记录
     */
    public List<StatmentWeatherBean> query(){
        // Stays null when the query throws, so callers must check for null as well as for an empty
        // list.
        List<StatmentWeatherBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getStatmentWeatherDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return  queryList;
    }

    /**
     * 删除该表的所有数据
     */
    public void clearAll(){
        try {
            DataBaseHelper.getInstance(mContext).getStatmentWeatherDao().executeRaw("delete from statement_weather_info");
            // Removing the table's sqlite_sequence entry lets generated ids start over after the
            // wipe.
            DataBaseHelper.getInstance(mContext).getStatmentWeatherDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'statement_weather_info'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
