/*
 * Adds, lists and clears rows of re_temp_comstan_zt_info (ReTempCompleteStandardZTBean) through
 * the ORMLite DAO returned by DataBaseHelper.getInstance(mContext) on every call. Any SQLException
 * is printed and not rethrown, so callers cannot tell success from failure.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class ReTempCompleteStandardZTDao {

    Context mContext;

    public ReTempCompleteStandardZTDao(Context context) {
        mContext = context;
    }

    //增加一条
    public void add(ReTempCompleteStandardZTBean reTempBean) {
        try {
            DataBaseHelper.getInstance(mContext).getTempCompleteStandardZTDao().create(reTempBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //查询
    public List<ReTempCompleteStandardZTBean> query() {
        List<ReTempCompleteStandardZTBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getTempCompleteStandardZTDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null if the query threw, otherwise the rows, empty when the table is empty.
        return queryList;
    }


    //清空所有数据,重置ID的列表和表内数据
    public void clearAll() {
        try {
            DataBaseHelper.getInstance(mContext).getTempCompleteStandardZTDao().executeRaw("delete from " +
                    "re_temp_comstan_zt_info");
            // Dropping the table's sqlite_sequence entry restarts generated ids at 1 for the next
            // add.
            DataBaseHelper.getInstance(mContext).getTempCompleteStandardZTDao().executeRaw("DELETE FROM " +
                    "sqlite_sequence WHERE name = 're_temp_comstan_zt_info'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
