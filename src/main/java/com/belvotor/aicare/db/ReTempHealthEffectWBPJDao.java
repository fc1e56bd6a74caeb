/*
 * Stores, lists and empties rows of re_temp_healtheffect_wbpj_info through the ORMLite DAO that
 * DataBaseHelper returns for the context kept at construction. Each method prints a SQLException's
 * stack trace and carries on, so no failure reaches the caller.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class ReTempHealthEffectWBPJDao {
    /**
     * Passed to DataBaseHelper.getInstance on every call, in place of a cached DAO.
     */
    Context mContext;

    public ReTempHealthEffectWBPJDao(Context context) {
        this.mContext = context;
    }

    public void add(ReTempHealthEffectWBPJBean reTempBean) {
        try {
            DataBaseHelper.getInstance(this.mContext).getTempHealthEffectWBPJDao().create(reTempBean);
            return;
        } catch (SQLException e) {
            // Only printed, so a caller cannot tell a saved bean from a lost one.
            e.printStackTrace();
        }
    }

    public List<ReTempHealthEffectWBPJBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getTempHealthEffectWBPJDao().queryForAll();
            return (List<ReTempHealthEffectWBPJBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
            // Null marks a failed query; an empty table yields an empty list instead.
            return null;
        }
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getTempHealthEffectWBPJDao().executeRaw("delete from re_temp_healtheffect_wbpj_info");
            // Deleting the table's sqlite_sequence row restarts AUTOINCREMENT numbering at 1; if
            // the delete above throws, this line never runs.
            DataBaseHelper.getInstance(this.mContext).getTempHealthEffectWBPJDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 're_temp_healtheffect_wbpj_info'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
