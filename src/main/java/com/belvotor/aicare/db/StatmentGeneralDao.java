/*
 * Stores, lists and empties statement_general_info rows through the ORMLite DAO from
 * DataBaseHelper for the stored context. It also reads the describes text of one row by id. SQL
 * errors are printed and swallowed, and lookups return null in their place.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.List;

public class StatmentGeneralDao {
    Context mContext;

    public StatmentGeneralDao(Context context) {
        mContext = context;
    }

    public void add(StatmentGeneralBean statmentGeneralBean) {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentGeneralDao().create(statmentGeneralBean);
            return;
        } catch (SQLException e) {
            // The failure is only printed; the caller sees a normal return.
            e.printStackTrace();
        }
    }

    public List<StatmentGeneralBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getStatmentGeneralDao().queryForAll();
            return (List<StatmentGeneralBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only after a SQLException, so null differs from the empty list an empty table
        // gives.
        return null;
    }

    /**
     * Returns the describes value of the row with this id, or null when no row matches or the
     * query fails.
     */
    public String queryColumeData(int id) {
        String data = null;
        try {
            // The pieces join into one SQL string; for an id of 3 it reads "select describes from
            // statement_general_info where id=3".
            GenericRawResults rawResults = DataBaseHelper.getInstance(this.mContext).getStatmentGeneralDao().queryRaw("select " + "describes" + " from " + "statement_general_info" + " where " + "id" + "=" + id);
            // A missing id yields an empty result list, so data stays null.
            List results = rawResults.getResults();
            if (!results.isEmpty()) {
                // Index 0 is the only selected column, describes; a null cell becomes the text
                // "null" through concatenation.
                data = "" + ((String[]) results.get(0))[0];
            }
        } catch (SQLException e) {
            // Only SQLException is caught, so other runtime errors reach the caller.
            e.printStackTrace();
        }

        return data;
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentGeneralDao().executeRaw("delete from statement_general_info");
            // Removing the sqlite_sequence entry makes AUTOINCREMENT ids start again from 1;
            // skipped if the first delete throws.
            DataBaseHelper.getInstance(this.mContext).getStatmentGeneralDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'statement_general_info'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
