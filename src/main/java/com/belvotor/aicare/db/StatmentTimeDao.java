/*
 * Adds, lists and empties statement_time_info rows through the ORMLite DAO that DataBaseHelper
 * gives for the stored context. Each SQLException is printed and swallowed by the method that
 * caught it.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class StatmentTimeDao {
    Context mContext;

    public StatmentTimeDao(Context context) {
        mContext = context;
    }

    public void add(StatmentTimeBean statmentTimeBean) {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentTimeDao().create(statmentTimeBean);
            return;
        } catch (SQLException e) {
            // Printed only, so a lost insert gives the caller no signal.
            e.printStackTrace();
        }
    }

    public List<StatmentTimeBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getStatmentTimeDao().queryForAll();
            return (List<StatmentTimeBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null follows a failed query, while a table with no rows yields an empty list.
        return null;
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentTimeDao().executeRaw("delete from statement_time_info");
            // Removing this table's sqlite_sequence entry restarts AUTOINCREMENT numbering at 1;
            // it does not run if the first delete fails.
            DataBaseHelper.getInstance(this.mContext).getStatmentTimeDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'statement_time_info'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
