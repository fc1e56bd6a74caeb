/*
 * Stores and reads WeatherDataBean rows of the whether_data_info table through the DAO from
 * DataBaseHelper.getInstance, using the same catch-print-continue handling of SQLException as the
 * other DAOs here. Query methods return null on failure. Besides ORMLite builder queries, it
 * fetches one row's date with raw SQL and empties the table while resetting its id counter.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.List;

public class WeatherDataDao {
    Context mContext;

    public WeatherDataDao(Context ctx) {
        mContext = ctx;
    }

    public void add(WeatherDataBean reTempBean) {
        try {
            DataBaseHelper.getInstance(mContext).getWeatherDataDao().create(reTempBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<WeatherDataBean> query() {
        List<WeatherDataBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getWeatherDataDao()
                    .queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryList;
    }

    /**
     * Returns every row whose date text equals the argument exactly; an empty list means there is
     * no match, and null means the query failed.
     */
    public List<WeatherDataBean> queryColumeData(String columeValue) {
        List<WeatherDataBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getWeatherDataDao()
                    .queryBuilder().where().eq("date", columeValue)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryList;
    }

    /**
     * The int id is appended straight into the SQL text, and the method reads the first column of
     * the first result row. If no row has that id, get(0) throws IndexOutOfBoundsException, which
     * the SQLException handler does not catch. A NULL date becomes the text "null" through the ""
     * + concatenation.
     */
    public String queryDateForId(int id) {
        GenericRawResults<String[]> rawResults;
        String data = null;
        try {
            rawResults = DataBaseHelper.getInstance(mContext).getWeatherDataDao()
                    .queryRaw("select date from whether_data_info where id =" + id);
            data = "" + rawResults.getResults().get(0)[0];
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * 完全 清空数据库
     */
    public void clearAll() {
        try {
            // The delete runs through executeRaw.
            DataBaseHelper.getInstance(mContext).getWeatherDataDao().executeRaw("delete from whether_data_info");
            // Dropping the sqlite_sequence entry after emptying the table lets generated ids
            // restart at 1.
            DataBaseHelper.getInstance(mContext).getWeatherDataDao()
                    .executeRaw("DELETE FROM sqlite_sequence WHERE name = 'whether_data_info'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
