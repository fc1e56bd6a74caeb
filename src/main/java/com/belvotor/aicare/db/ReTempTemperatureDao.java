/*
 * Stores, lists and empties re_temp_temperature_info rows through the ORMLite DAO that
 * DataBaseHelper returns for the stored context. SQL errors are printed and swallowed in each
 * method instead of being thrown.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class ReTempTemperatureDao {
    Context mContext;

    public ReTempTemperatureDao(Context context) {
        this.mContext = context;
    }

    public void add(ReTempTemperatureBean reTempBean) {
        try {
            DataBaseHelper.getInstance(this.mContext).getTempTemperatureDao().create(reTempBean);
            return;
        } catch (SQLException e) {
            // The failure is printed only, so the caller cannot detect a lost insert.
            e.printStackTrace();
        }
    }

    public List<ReTempTemperatureBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getTempTemperatureDao().queryForAll();
            return (List<ReTempTemperatureBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only after a SQLException; an empty table still gives an empty list, not null.
        return null;
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getTempTemperatureDao().executeRaw("delete from re_temp_temperature_info");
            // Deleting the table's sqlite_sequence row restarts AUTOINCREMENT at 1; if the first
            // delete fails, this line is skipped.
            DataBaseHelper.getInstance(this.mContext).getTempTemperatureDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 're_temp_temperature_info'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
