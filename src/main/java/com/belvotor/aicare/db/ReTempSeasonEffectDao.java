/*
 * Adds, lists and empties re_temp_season_effect_info rows through the ORMLite DAO from
 * DataBaseHelper for the stored context. It also looks up the describes text stored for a type
 * value. Each method prints and swallows SQLException, and returns null where a value is expected.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.List;

public class ReTempSeasonEffectDao {
    Context mContext;

    public ReTempSeasonEffectDao(Context context) {
        mContext = context;
    }

    public void add(ReTempSeasonEffectBean reTempBean) {
        try {
            DataBaseHelper.getInstance(this.mContext).getTempSeasonEffectDao().create(reTempBean);
            return;
        } catch (SQLException e) {
            // Printed and dropped, so a failed insert looks the same as a successful one to the
            // caller.
            e.printStackTrace();
        }
    }

    public List<ReTempSeasonEffectBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getTempSeasonEffectDao().queryForAll();
            return (List<ReTempSeasonEffectBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null here means the query threw; an empty table returns an empty list instead.
        return null;
    }

    /**
     * Returns describes from the first row whose type equals columeValue, ignoring any further
     * matches.
     */
    public String queryColumeData(String columeValue) {
        String data = null;
        try {
            // columeValue is bound to the ? placeholder, so a value such as "it's" is matched as
            // literal text and not read as SQL.
            GenericRawResults rawResults = DataBaseHelper.getInstance(this.mContext).getTempSeasonEffectDao().queryRaw("select describes from re_temp_season_effect_info where type=?", columeValue);
            // With no matching row data stays null.
            List results = rawResults.getResults();
            if (!results.isEmpty()) {
                // Index 0 is describes, the only selected column; a null cell turns into the text
                // "null" through the concatenation.
                data = "" + ((String[]) results.get(0))[0];
            }
            return data;
        } catch (SQLException e) {
            // Only SQLException is caught, so other runtime errors reach the caller.
            e.printStackTrace();
        }

        return data;
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getTempSeasonEffectDao().executeRaw("delete from re_temp_season_effect_info");
            // Resetting the sqlite_sequence entry makes the next AUTOINCREMENT id 1 again; skipped
            // if the delete above throws.
            DataBaseHelper.getInstance(this.mContext).getTempSeasonEffectDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 're_temp_season_effect_info'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
