/*
 * Gives add, list-all and clear access to re_temp_comstan_jl_info rows
 * (ReTempCompleteStandardJLBean), using the ORMLite DAO fetched from
 * DataBaseHelper.getInstance(mContext) on each call. SQL errors are printed and swallowed, so a
 * failed add leaves no trace for the caller.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import java.sql.SQLException;
import java.util.List;

public class ReTempCompleteStandardJLDao {

    Context mContext;

    public ReTempCompleteStandardJLDao(Context context) {
        mContext = context;
    }

    //增加一条
    public void add(ReTempCompleteStandardJLBean reTempBean) {
        try {
            DataBaseHelper.getInstance(mContext).getTempCompleteStandardJLDao().create(reTempBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //查询
    public List<ReTempCompleteStandardJLBean> query() {
        List<ReTempCompleteStandardJLBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getTempCompleteStandardJLDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null when the query failed, an empty list when the table has no rows.
        return queryList;
    }


    //清空所有数据,重置ID的列表和表内数据
    public void clearAll() {
        try {
            DataBaseHelper.getInstance(mContext).getTempCompleteStandardJLDao().executeRaw("delete from " +
                    "re_temp_comstan_jl_info");
            // Removing the sqlite_sequence entry after the delete makes the next added row get id
            // 1 again.
            DataBaseHelper.getInstance(mContext).getTempCompleteStandardJLDao().executeRaw("DELETE FROM " +
                    "sqlite_sequence WHERE name = 're_temp_comstan_jl_info'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
