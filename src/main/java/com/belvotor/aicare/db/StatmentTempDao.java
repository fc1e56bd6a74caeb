/*
 * Writes, reads and empties statement_temp_info through the ORMLite DAO that DataBaseHelper
 * returns for the stored context. SQL errors are printed and swallowed in each method.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class StatmentTempDao {
    Context mContext;

    public StatmentTempDao(Context context) {
        mContext = context;
    }

    public void add(StatmentTempBean statmentTempBean) {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentTempDao().create(statmentTempBean);
            return;
        } catch (SQLException e) {
            // A failed insert is only printed, so the caller sees a normal return.
            e.printStackTrace();
        }
    }

    public List<StatmentTempBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getStatmentTempDao().queryForAll();
            return (List<StatmentTempBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Only a SQLException reaches here; an empty table returns an empty list, not null.
        return null;
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentTempDao().executeRaw("delete from statement_temp_info");
            // Clears the AUTOINCREMENT counter so new ids begin at 1; runs only if the row delete
            // above succeeded.
            DataBaseHelper.getInstance(this.mContext).getStatmentTempDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'statement_temp_info'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
