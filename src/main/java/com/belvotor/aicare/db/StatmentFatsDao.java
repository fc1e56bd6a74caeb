/*
 * Adds, lists and empties statement_fats_info rows through the ORMLite DAO that DataBaseHelper
 * gives for the stored context. Each method prints any SQLException and carries on without
 * rethrowing.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class StatmentFatsDao {
    Context mContext;

    public StatmentFatsDao(Context context) {
        mContext = context;
    }

    public void add(StatmentFatsBean statmentFatsBean) {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentFatsDao().create(statmentFatsBean);
            return;
        } catch (SQLException e) {
            // Printed and swallowed, so the caller cannot tell whether the row was stored.
            e.printStackTrace();
        }
    }

    public List<StatmentFatsBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getStatmentFatsDao().queryForAll();
            return (List<StatmentFatsBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null here marks a failed query; an empty table returns an empty list.
        return null;
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentFatsDao().executeRaw("delete from statement_fats_info");
            // Resets the table's AUTOINCREMENT counter to restart ids at 1, and is skipped if the
            // delete above throws.
            DataBaseHelper.getInstance(this.mContext).getStatmentFatsDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'statement_fats_info'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
