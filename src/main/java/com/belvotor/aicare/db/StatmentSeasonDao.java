/*
 * Adds, lists and empties statement_season_info rows through the ORMLite DAO that DataBaseHelper
 * gives for the stored context. Every SQLException is printed and then swallowed.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class StatmentSeasonDao {
    Context mContext;

    public StatmentSeasonDao(Context context) {
        mContext = context;
    }

    public void add(StatmentSeasonBean statmentSeasonBean) {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentSeasonDao().create(statmentSeasonBean);
            return;
        } catch (SQLException e) {
            // Only printed, so the caller never learns that the insert failed.
            e.printStackTrace();
        }
    }

    public List<StatmentSeasonBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getStatmentSeasonDao().queryForAll();
            return (List<StatmentSeasonBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only after a SQLException; a table with no rows yields an empty list instead of
        // null.
        return null;
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentSeasonDao().executeRaw("delete from statement_season_info");
            // Resets AUTOINCREMENT so ids start again at 1, and never runs if the first delete
            // throws.
            DataBaseHelper.getInstance(this.mContext).getStatmentSeasonDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'statement_season_info'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
