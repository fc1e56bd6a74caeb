/*
 * Runs inserts, reads and deletes on healthy_statment_info through the ORMLite DAO that
 * DataBaseHelper returns for HealthStatmentInfoBean. Each method looks the helper up with the
 * stored Context, prints any SQLException and carries on. Read methods therefore return null on
 * failure, and write methods fail silently. The raw SQL methods return rows as String arrays
 * instead of beans.
 */
package com.belvotor.aicare.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.List;

public class HealthyStatmentInfoDao {
    /**
     * Used only to reach DataBaseHelper on every call.
     */
    public Context mContext;

    public HealthyStatmentInfoDao(Context context) {
        this.mContext = context;
    }

    public void add(HealthStatmentInfoBean statmentInfoBean) {
        try {
            DataBaseHelper.getInstance(mContext).getHealthStatmentInfoDao().create(statmentInfoBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every row as a bean. An empty table gives an empty list, and a failed query gives
     * null.
     */
    public List<HealthStatmentInfoBean> query() {
        List<HealthStatmentInfoBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getHealthStatmentInfoDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryList;
    }

    @SuppressWarnings("unchecked")
    /**
     * 主要用于查询单个数据（主要是 最新数据）
     */
    public List<String[]> queryOnly(String columeValue, int id) {
        List<String[]> data = null;
        try {
        	 GenericRawResults<String[]> rawResults
             = DataBaseHelper.getInstance(mContext).getHealthStatmentInfoDao().queryRaw(
                     "select " + columeValue + " from healthy_statment_info order by id desc limit 0," + id);
        	 Log.i("raws", rawResults+">>>>rawresults");
        	 data = rawResults.getResults();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    /**
     * 按记录日期查询全部匹配的数据
     */
    public List<HealthStatmentInfoBean> queryColumeData(String columeValue) {
        List<HealthStatmentInfoBean> statmentInfoList = null;
        try {
            // LIKE without % matches the whole text, ignoring ASCII case in SQLite; a caller can
            // pass % patterns to match by prefix.
            statmentInfoList = DataBaseHelper.getInstance(mContext).getHealthStatmentInfoDao().queryBuilder()
                    .where().like("record_date", columeValue).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return statmentInfoList;
    }

    /**
     * 用于查询当日数据中的最高分
     */
    public String queryMaxScore(String date) {
        String data = null;
        try {
            GenericRawResults<String[]> rawResults
                    = DataBaseHelper.getInstance(mContext).getHealthStatmentInfoDao().queryRaw(
                    "select max(report_score) from healthy_statment_info where record_date like ?", String.valueOf(date));
            // When no rows match, SQL max still returns one row holding NULL, and null + "" turns
            // it into the text "null", so callers get "null" rather than null.
            data = rawResults.getResults().get(0)[0] + "";

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 查询不重复的记录日期
     */
    public List<String[]> disposeRepeatData() {
        List<String[]> dataList = null;
        try {
            GenericRawResults<String[]> rawResults
                    = DataBaseHelper.getInstance(mContext).getHealthStatmentInfoDao().queryRaw("select distinct record_date from healthy_statment_info");
            dataList = rawResults.getResults();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * 删除该表中的所有数据 -需要初始化数据的自增长id
     */
    public void clearAll() {
        try {
            DataBaseHelper.getInstance(mContext).getHealthStatmentInfoDao().executeRaw("delete from healthy_statment_info");
            // Removes the table's sqlite_sequence entry, where SQLite keeps the last AUTOINCREMENT
            // value, so new ids start again from 1. This runs only if the first delete succeeded.
            DataBaseHelper.getInstance(mContext).getHealthStatmentInfoDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'healthy_statment_info'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除该表中除指定日期外 其他所有数据
     */
    public void deleteExportForFirst(String date) {
        try {
        	 // IS NOT compares null-safely, so rows whose record_date is NULL are deleted too.
        	 // String.valueOf turns a null date into the text "null".
        	 DataBaseHelper.getInstance(mContext).getHealthStatmentInfoDao().executeRaw(
            		 "delete from healthy_statment_info where record_date is not ?", String.valueOf(date));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
