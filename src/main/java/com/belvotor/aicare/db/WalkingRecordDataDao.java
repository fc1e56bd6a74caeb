/*
 * Reads and writes WalkingRecordDataBean rows through the ORMLite DAO obtained from
 * DataBaseHelper.getInstance on each call; the only state kept is the Context it was built with.
 * Every data method catches SQLException, prints the stack trace and returns normally. A failed
 * write is therefore silent, and a failed query returns null instead of a list, so callers have to
 * tell null apart from an empty result.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class WalkingRecordDataDao {
    Context mContext;

    public WalkingRecordDataDao(Context ctx) {
        mContext = ctx;
    }

    public void add(WalkingRecordDataBean weekBean) {
        try {
            DataBaseHelper.getInstance(mContext).getWalkRecordDataDao().create(weekBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every row, an empty list when the table has none, or null if the query throws.
     */
    public List<WalkingRecordDataBean> query() {
        List<WalkingRecordDataBean> queryList = null;

        try {
            queryList = DataBaseHelper.getInstance(mContext).getWalkRecordDataDao()
                    .queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryList;
    }

    /**
     * Deletes the row whose id equals the argument; an id with no row deletes nothing and raises
     * no error.
     */
    public void deleteOnly(int id) {
        try {
            DeleteBuilder<WalkingRecordDataBean, Integer> deleteBuilder = DataBaseHelper
                    .getInstance(mContext).getWalkRecordDataDao().deleteBuilder();
            deleteBuilder.where().eq("id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The id arrives as a String and is matched against the integer id column; because ids are a
     * unique key, the list holds at most one row.
     */
    public List<WalkingRecordDataBean> queryId(String value) {
        List<WalkingRecordDataBean> queryList = null;

        try {
            queryList = DataBaseHelper.getInstance(mContext).getWalkRecordDataDao()
                    .queryBuilder().where().eq("id", value).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryList;
    }

    /**
     * Exact text equality on the date column, so all rows sharing that date string come back in
     * one list.
     */
    public List<WalkingRecordDataBean> queryDate(String columeValue) {
        List<WalkingRecordDataBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getWalkRecordDataDao()
                    .queryBuilder().where().eq("date", columeValue)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryList;
    }

    /**
     * 完全 清空数据库
     */
    public void clearAll() {
        try {
            // The delete runs through executeRaw.
            DataBaseHelper.getInstance(mContext).getWalkRecordDataDao().executeRaw(
                    "delete from pro_record_info");
            // Removing this table's entry from sqlite_sequence resets SQLite's autoincrement
            // counter, so after the delete above empties the table, new ids start again at 1
            // instead of continuing from the last one used.
            DataBaseHelper.getInstance(mContext).getWeatherDataDao()
                    .executeRaw("DELETE FROM sqlite_sequence WHERE name = 'pro_record_info'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
