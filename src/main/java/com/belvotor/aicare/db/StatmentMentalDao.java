/*
 * Adds, lists and empties statement_mental_info rows through the ORMLite DAO that DataBaseHelper
 * gives for the stored context. Each method prints any SQLException and returns normally.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class StatmentMentalDao {
    Context mContext;

    public StatmentMentalDao(Context context) {
        mContext = context;
    }

    public void add(StatmentMentalBean statmentMentalBean) {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentMentalDao().create(statmentMentalBean);
            return;
        } catch (SQLException e) {
            // The printed trace is the only sign of failure; the caller gets none.
            e.printStackTrace();
        }
    }

    public List<StatmentMentalBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getStatmentMentalDao().queryForAll();
            return (List<StatmentMentalBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null means the query threw, while a table with no rows gives an empty list.
        return null;
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentMentalDao().executeRaw("delete from statement_mental_info");
            // Deleting this table's sqlite_sequence row restarts AUTOINCREMENT numbering at 1; it
            // is skipped when the first delete fails.
            DataBaseHelper.getInstance(this.mContext).getStatmentMentalDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'statement_mental_info'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
