/*
 * Stores, lists and empties statement_onlyopen_info rows through the ORMLite DAO from
 * DataBaseHelper for the stored context. SQL errors are printed and swallowed in each method
 * instead of being rethrown.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class StatmentOnlyOpenDao {
    Context mContext;

    public StatmentOnlyOpenDao(Context context) {
        mContext = context;
    }

    public void add(StatmentOnlyOpenBean statmentOnlyOpenBean) {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentOnlyOpenDao().create(statmentOnlyOpenBean);
            return;
        } catch (SQLException e) {
            // Printed and dropped, so the caller cannot tell a failed insert from a successful
            // one.
            e.printStackTrace();
        }
    }

    public List<StatmentOnlyOpenBean> query() {
        try {
            List queryList = DataBaseHelper.getInstance(this.mContext).getStatmentOnlyOpenDao().queryForAll();
            return (List<StatmentOnlyOpenBean>) queryList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Only a SQLException leads here, so null signals failure rather than an empty table.
        return null;
    }

    public void clearAll() {
        try {
            DataBaseHelper.getInstance(this.mContext).getStatmentOnlyOpenDao().executeRaw("delete from statement_onlyopen_info");
            // Clears the table's AUTOINCREMENT counter so ids restart at 1; it runs only after the
            // row delete succeeds.
            DataBaseHelper.getInstance(this.mContext).getStatmentOnlyOpenDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'statement_onlyopen_info'");
            return;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
