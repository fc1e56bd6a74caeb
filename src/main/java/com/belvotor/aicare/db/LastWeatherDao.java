/*
 * Adds and lists LastWeatherBean rows through DataBaseHelper's ORMLite DAO, and can wipe the
 * last_weather_info table. Each method prints and swallows any SQLException, so query returns null
 * on failure.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class LastWeatherDao {
	
	Context mContext;

    public LastWeatherDao(Context context) {
		this.mContext = context;
	}
    public void add(LastWeatherBean reTempBean){
    	try {
    		DataBaseHelper.getInstance(mContext).getLastWeatherDao().create(reTempBean);
    	} catch (SQLException e) {
    		e.printStackTrace();
    	}
    }
    public List<LastWeatherBean> query(){
    	List<LastWeatherBean> queryList = null;
    	try {
			queryList = DataBaseHelper.getInstance(mContext).getLastWeatherDao().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	return queryList;
    }
    /**
     * 删除该表中的所有数据 -需要初始化数据的自增长id
     */
    public void clearAll(){
    	try{
    		DataBaseHelper.getInstance(mContext).getLastWeatherDao().executeRaw("delete from last_weather_info");
    		// Clears the sequence entry after the rows so that generated ids start again from 1.
    		DataBaseHelper.getInstance(mContext).getLastWeatherDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'last_weather_info'");
    	} catch(SQLException e){
    		e.printStackTrace();
    	}
    }
    

}
