/*
 * Writes, reads and empties re_temp_notice_info through the ORMLite DAO that DataBaseHelper gives
 * for the stored context. Every SQLException is printed and swallowed inside the method that met
 * it.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class ReTempNoticeDao {
    Context mContext;

    public ReTempNoticeDao(Context context) {

        mContext = context;
    }

    public void add(ReTempNoticeBean reTempBean) {

        try {
            DataBaseHelper.getInstance(this.mContext).getTempNoticeInfoDao().create(reTempBean);
            return;
        } catch (SQLException e) {
            // The insert failure is printed only; the caller sees a normal return.
            e.printStackTrace();
        }
    }

    public List<ReTempNoticeBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getTempNoticeInfoDao().queryForAll();
            return (List<ReTempNoticeBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Only a SQLException leads here, so null signals failure while an empty table gives an
        // empty list.
        return null;
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getTempNoticeInfoDao().executeRaw("delete from re_temp_notice_info");
            // Clears the AUTOINCREMENT counter so ids restart at 1, and runs only if the row
            // delete above succeeded.
            DataBaseHelper.getInstance(this.mContext).getTempNoticeInfoDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 're_temp_notice_info'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
