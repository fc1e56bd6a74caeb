/*
 * Writes, reads and empties re_temp_weather_info through the ORMLite DAO that DataBaseHelper
 * returns for the stored context. Every SQLException is printed and then dropped by the method
 * that caught it.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class ReTempWeatherDao {
    Context mContext;

    public ReTempWeatherDao(Context context) {
        mContext = context;
    }

    public void add(ReTempWeatherBean reTempBean) {
        try {

            DataBaseHelper.getInstance(this.mContext).getTempWeatherDao().create(reTempBean);
            return;
        } catch (SQLException e) {
            // A failed insert is only printed, so the caller gets no error.
            e.printStackTrace();
        }
    }

    public List<ReTempWeatherBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getTempWeatherDao().queryForAll();
            return (List<ReTempWeatherBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Only a SQLException reaches here, so null means failure, not an empty table.
        return null;
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getTempWeatherDao().executeRaw("delete from re_temp_weather_info");
            // Drops the sqlite_sequence entry so AUTOINCREMENT ids restart at 1; runs only if the
            // row delete succeeded.
            DataBaseHelper.getInstance(this.mContext).getTempWeatherDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 're_temp_weather_info'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
