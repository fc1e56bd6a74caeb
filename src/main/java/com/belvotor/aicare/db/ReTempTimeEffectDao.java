/*
 * Adds, lists and empties re_temp_effect_timeinfo rows through the ORMLite DAO from DataBaseHelper
 * for the stored context. It also fetches the describes text for a given type. Each method prints
 * SQLException and returns null or nothing in its place.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.List;

public class ReTempTimeEffectDao {
    Context mContext;

    public ReTempTimeEffectDao(Context context) {
        mContext = context;
    }

    public void add(ReTempTimeEffectBean reTempBean) {
        try {
            DataBaseHelper.getInstance(this.mContext).getTempTimeEffectDao().create(reTempBean);
            return;
        } catch (SQLException e) {
            // The printed error is the only trace; callers see a normal return.
            e.printStackTrace();
        }
    }

    public List<ReTempTimeEffectBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getTempTimeEffectDao().queryForAll();
            return (List<ReTempTimeEffectBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null signals a failed query, while a table with no rows yields an empty list.
        return null;
    }

    /**
     * Returns describes from the first row whose type equals columeValue; any later matching rows
     * are ignored.
     */
    public String queryColumeData(String columeValue) {
        String data = null;
        try {
            // The ? placeholder binds columeValue as a parameter, so quote characters in it stay
            // part of the compared text.
            GenericRawResults rawResults = DataBaseHelper.getInstance(this.mContext).getTempTimeEffectDao().queryRaw("select describes from re_temp_effect_timeinfo where type=?", columeValue);
            // No matching row leaves data as null.
            List results = rawResults.getResults();
            if (!results.isEmpty()) {
                // describes is the single selected column, hence index 0; a null cell becomes the
                // text "null" after concatenation.
                data = "" + ((String[]) results.get(0))[0];
            }

            return data;
        } catch (SQLException e) {
            // Only SQLException is handled; any other exception propagates to the caller.
            e.printStackTrace();
        }
        return data;
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getTempTimeEffectDao().executeRaw("delete from re_temp_effect_timeinfo");
            // Clears the AUTOINCREMENT counter so new ids begin at 1; never runs when the row
            // delete throws.
            DataBaseHelper.getInstance(this.mContext).getTempTimeEffectDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 're_temp_effect_timeinfo'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
