/*
 * Writes, reads and empties statement_problem_info through the ORMLite DAO that DataBaseHelper
 * returns for the stored context. Each method catches SQLException, prints it and carries on.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class StatmentProblemDao {
    Context mContext;

    public StatmentProblemDao(Context context) {
        mContext = context;
    }

    public void add(StatmentProblemBean statmentProblemBean) {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentProblemDao().create(statmentProblemBean);
            return;
        } catch (SQLException e) {
            // The error is printed only; no failure reaches the caller.
            e.printStackTrace();
        }
    }

    public List<StatmentProblemBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getStatmentProblemDao().queryForAll();
            return (List<StatmentProblemBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null marks a failed query; an empty table still returns an empty list.
        return null;
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentProblemDao().executeRaw("delete from statement_problem_info");
            // Removing the sqlite_sequence entry makes the next AUTOINCREMENT id 1 again; skipped
            // if the delete above throws.
            DataBaseHelper.getInstance(this.mContext).getStatmentProblemDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'statement_problem_info'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
