/*
 * Adds, lists and empties rows of re_temp_healtheffect_yb_info through the ORMLite DAO that
 * DataBaseHelper returns for the stored context. It also reads one row's describes text by id.
 * Every method catches its failure, prints it and then returns null or nothing.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.List;

public class ReTempHealthEffectYBDao {
    Context mContext;

    public ReTempHealthEffectYBDao(Context context) {
        mContext = context;
    }

    public void add(ReTempHealthEffectYBBean reTempBean) {
        try {
            DataBaseHelper.getInstance(this.mContext).getTempHealthEffectYBDao().create(reTempBean);
            return;
        } catch (SQLException e) {
            // The error is printed and dropped, so the caller gets no signal.
            e.printStackTrace();
        }
    }

    public List<ReTempHealthEffectYBBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getTempHealthEffectYBDao().queryForAll();
            return (List<ReTempHealthEffectYBBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only after a SQLException, so null means failure rather than an empty table.
        return null;
    }

    /**
     * Returns the describes value of the row whose id equals columeValue, or null when nothing
     * matches or anything fails.
     */
    public String queryColumeData(int columeValue) {
        String data = null;
        try {
            // The int is joined into the SQL text, so a columeValue of 5 gives "select describes
            // from re_temp_healtheffect_yb_info where id=5".
            GenericRawResults rawResults = DataBaseHelper.getInstance(this.mContext).getTempHealthEffectYBDao().queryRaw("select describes from re_temp_healtheffect_yb_info where id=" + columeValue);
            // With no matching row, get(0) throws IndexOutOfBoundsException, and the broad
            // Exception catch turns that into a null result; a null cell becomes the text "null"
            // through the concatenation.
            data = "" + ((String[]) rawResults.getResults().get(0))[0];
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getTempHealthEffectYBDao().executeRaw("delete from re_temp_healtheffect_yb_info");
            // Removing this table's sqlite_sequence entry makes new AUTOINCREMENT ids start from 1
            // again.
            DataBaseHelper.getInstance(this.mContext).getTempHealthEffectYBDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 're_temp_healtheffect_yb_info'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
