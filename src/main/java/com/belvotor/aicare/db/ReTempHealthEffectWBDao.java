/*
 * Adds, lists and clears rows of re_temp_healtheffect_wb_info (ReTempHealthEffectWBBean) through
 * the ORMLite DAO that DataBaseHelper.getInstance(mContext) returns on each call. A SQLException
 * is printed and not rethrown, so callers see no failure.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class ReTempHealthEffectWBDao {

    Context mContext;

    public ReTempHealthEffectWBDao(Context context) {
        mContext = context;
    }

    //增加一条
    public void add(ReTempHealthEffectWBBean reTempBean) {
        try {
            DataBaseHelper.getInstance(mContext).getTempHealthEffectWBDao().create(reTempBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //查询
    public List<ReTempHealthEffectWBBean> query() {
        List<ReTempHealthEffectWBBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getTempHealthEffectWBDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null if the query failed, otherwise the list, empty when no rows exist.
        return queryList;
    }


    //清空所有数据,重置ID的列表和表内数据
    public void clearAll() {
        try {
            DataBaseHelper.getInstance(mContext).getTempHealthEffectWBDao().executeRaw("delete from " +
                    "re_temp_healtheffect_wb_info");
            // Deleting the sqlite_sequence entry after the rows restarts generated ids at 1 for
            // the next add.
            DataBaseHelper.getInstance(mContext).getTempHealthEffectWBDao().executeRaw("DELETE FROM " +
                    "sqlite_sequence WHERE name = 're_temp_healtheffect_wb_info'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
