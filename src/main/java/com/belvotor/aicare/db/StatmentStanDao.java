/*
 * Stores, lists and empties statement_stan_info rows through the ORMLite DAO from DataBaseHelper
 * for the stored context. Each method prints any SQLException rather than throwing it.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class StatmentStanDao {
    Context mContext;

    public StatmentStanDao(Context context) {
        mContext = context;
    }

    public void add(StatmentStanBean statmentStanBean) {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentStanDao().create(statmentStanBean);
            return;
        } catch (SQLException e) {
            // The failure is printed and dropped, leaving the caller unaware of it.
            e.printStackTrace();
        }
    }

    public List<StatmentStanBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getStatmentStanDao().queryForAll();
            return (List<StatmentStanBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null means the query failed; an empty table gives an empty list.
        return null;
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentStanDao().executeRaw("delete from statement_stan_info");
            // Deleting the table's sqlite_sequence row restarts AUTOINCREMENT ids at 1; skipped
            // when the row delete throws.
            DataBaseHelper.getInstance(this.mContext).getStatmentStanDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'statement_stan_info'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
