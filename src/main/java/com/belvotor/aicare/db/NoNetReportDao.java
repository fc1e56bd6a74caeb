/*
 * Wraps the ORMLite DAO for no_net_report, looked up again from
 * DataBaseHelper.getInstance(mContext) on every call, to add, list, delete one and clear all
 * NoNetReportBean rows. Every method catches SQLException, prints it and returns normally, so
 * callers get no signal that a write failed.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class NoNetReportDao {

    Context mContext;

    public NoNetReportDao(Context context) {
        mContext = context;
    }

    //增加一条
    public void add(NoNetReportBean noNetReportBean) {
        try {
            DataBaseHelper.getInstance(mContext).getNoNetReportDao().create(noNetReportBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //查询
    public List<NoNetReportBean> query() {
        List<NoNetReportBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getNoNetReportDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // If the query throws, null is returned instead of a list, so callers must handle null as
        // well as an empty list.
        return queryList;
    }


    //按id删除一条数据
    public void deleteOnly(int id) {

        try {
            DeleteBuilder<NoNetReportBean, Integer> deleteBuilder = DataBaseHelper.getInstance(mContext).getNoNetReportDao().deleteBuilder();
            // An id with no matching row deletes nothing and raises no error.
            deleteBuilder.where().eq("id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //清空所有数据,重置ID的列表和表内数据
    public void clearAll() {
        try {
            // Clearing the rows and then the sqlite_sequence entry makes the next generated id
            // start again from 1.
            DataBaseHelper.getInstance(mContext).getNoNetReportDao().executeRaw("delete from no_net_report");
            // The two statements do not run in one transaction here; if the second fails, the rows
            // are gone but new ids keep counting from the old value.
            DataBaseHelper.getInstance(mContext).getNoNetReportDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'no_net_report'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
