/*
 * Inserts, lists, searches and deletes walk reports in healthy_walk_report_info through
 * DataBaseHelper's report DAO, fetched afresh with the stored Context on each call. Each method
 * prints any SQLException and continues, so read methods return null on failure and writes are
 * silently skipped. The raw queries return String arrays, one element per selected column.
 */
package com.belvotor.aicare.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.List;

public class HealthyWalkReportInfoDao {
	
	public Context mContext;

    public HealthyWalkReportInfoDao(Context context) {
		this.mContext = context;
	}
    public void add(HealthyWalkReportInfoBean reportBean){
    	try {
    		DataBaseHelper.getInstance(mContext).getReportInfoDao().create(reportBean);
    	} catch (SQLException e) {
    		e.printStackTrace();
    	}
    }
    /**
     * A failed read returns null, while an empty table returns an empty list, so callers must tell
     * the two apart.
     */
    public List<HealthyWalkReportInfoBean> query(){
    	List<HealthyWalkReportInfoBean> queryList = null;
    	try {
			queryList = DataBaseHelper.getInstance(mContext).getReportInfoDao().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	return queryList;
    }
    
    @SuppressWarnings("unchecked")
	/**
     * 主要用于查询单个数据（主要是 最新数据）
     */
    public List<String[]> queryOnly(String columeValue, int id){
    	List<String[]> data = null;
    	try {
        	 GenericRawResults<String[]> rawResults
             = DataBaseHelper.getInstance(mContext).getReportInfoDao().queryRaw(
                     "select " + columeValue + " from healthy_walk_report_info order by id desc limit 0," + id);
        	 Log.i("raws", rawResults+">>>>rawresults");
        	 data = rawResults.getResults();
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	return data;
    }
    
    /**
     * 按记录日期查询全部匹配的数据
     */
    public List<HealthyWalkReportInfoBean> queryColumeData(String columeValue){
    	List<HealthyWalkReportInfoBean> healthyWalkReportList = null;
    	try {
			// Without % wildcards this matches whole dates only.
			healthyWalkReportList = DataBaseHelper.getInstance(mContext).getReportInfoDao().queryBuilder().where()
                    .like("record_date", columeValue).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	
    	return healthyWalkReportList;
    }
    /**
     * 用于查询当日数据中的最高分
     */
    public String queryMaxScore(String date){
    	String data = null;
    	try {
    		GenericRawResults<String[]> rawResults
            = DataBaseHelper.getInstance(mContext).getReportInfoDao().queryRaw(
                    "select max(report_score) from healthy_walk_report_info where record_date like ?", String.valueOf(date));
    		// With no matching date, max yields a single NULL cell, which becomes the text "null"
    		// through the string concatenation.
    		data = rawResults.getResults().get(0)[0] + "";
        			
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	return data;
    }
    
    /**
     * 查询不重复的记录日期
     */
    public List<String[]> disposeRepeatData(){
    	List<String[]> dataList = null;
    	try {
    		GenericRawResults<String[]> rawResults
            = DataBaseHelper.getInstance(mContext).getReportInfoDao().queryRaw(
                    "select distinct record_date from healthy_walk_report_info");
    		// One String[] per distinct date, each holding just that date.
    		dataList = rawResults.getResults();
        			
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	return dataList;
    }
    
    /**
     * 删除该表中的所有数据 -需要初始化数据的自增长id
     */
    public void clearAll(){
    	try{
    		DataBaseHelper.getInstance(mContext).getReportInfoDao().executeRaw("delete from healthy_walk_report_info");
    		// Drops the sqlite_sequence entry after the rows are gone, so the next insert's id
    		// restarts at 1. If the first delete throws, this line is skipped.
    		DataBaseHelper.getInstance(mContext).getReportInfoDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'healthy_walk_report_info'");
    	} catch(SQLException e){
    		e.printStackTrace();
    	}
    }
    /**
     * 删除该表中除指定日期外 其他所有数据
     */
    public void deleteExportForFirst(String date){
    	try{
    		 // Keeps only rows whose record_date equals date exactly. Rows with a NULL date are
    		 // removed as well, because IS NOT treats NULL as different.
    		 DataBaseHelper.getInstance(mContext).getReportInfoDao().executeRaw(
                     "delete from healthy_walk_report_info where record_date is not ?", String.valueOf(date));
    	} catch(SQLException e){
    		e.printStackTrace();
    	}
    }
    

}
