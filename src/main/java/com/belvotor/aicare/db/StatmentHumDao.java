/*
 * Writes, reads and empties statement_hum_info through the ORMLite DAO that DataBaseHelper returns
 * for the stored context. Every SQLException is printed and swallowed inside its method.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class StatmentHumDao {
    Context mContext;

    public StatmentHumDao(Context context) {
        mContext = context;
    }

    public void add(StatmentHumBean statmentHumBean) {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentHumDao().create(statmentHumBean);
            return;
        } catch (SQLException e) {
            // Only printed, so a lost insert is invisible to the caller.
            e.printStackTrace();
        }
    }

    public List<StatmentHumBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getStatmentHumDao().queryForAll();
            return (List<StatmentHumBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null follows only a SQLException; an empty table yields an empty list.
        return null;
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentHumDao().executeRaw("delete from statement_hum_info");
            // Resets AUTOINCREMENT so new ids begin at 1; does not run if the row delete above
            // fails.
            DataBaseHelper.getInstance(this.mContext).getStatmentHumDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'statement_hum_info'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
