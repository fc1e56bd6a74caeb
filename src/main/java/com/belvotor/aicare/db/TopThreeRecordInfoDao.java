/*
 * Reads and writes top_three_record_info rows through the ORMLite DAO from
 * DataBaseHelper.getInstance, mixing typed queries with raw SQL that returns each row as a String
 * array. Rows are added whole, given a report_id later by modifyOnly, and read back newest-first
 * by id in queryOnly or oldest-first in queryLast. Every method catches SQLException and prints
 * it, so on failure the result is null or the change is skipped.
 */
package com.belvotor.aicare.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

public class TopThreeRecordInfoDao {

    public Context mContext;

    public TopThreeRecordInfoDao(Context context) {
        mContext = context;
    }


    /**
     * 添加报告
     */
    public void add(TopThreeRecordInfoBean reportBean) {
        try {
            DataBaseHelper.getInstance(mContext).getTopThreeRecordInfoDao().create(reportBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有报告
     */
    public List<TopThreeRecordInfoBean> query() {
        List<TopThreeRecordInfoBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(mContext).getTopThreeRecordInfoDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryList;
    }

    /**
     * 按id倒序查询最近count条记录的指定列
     */
    public List<String[]> queryOnly(String colume,int count) {
        List<String[]> list = null;
        try {
            GenericRawResults<String[]> raws=null;
            // The column list and the count are joined straight into the SQL text. limit 0,count
            // skips no rows and keeps at most count rows, so with ids 1 to 5 and count 3, the rows
            // for ids 5, 4 and 3 come back, each as a String array with one entry per selected
            // column.
            raws = DataBaseHelper.getInstance(mContext).getTopThreeRecordInfoDao().queryRaw("select "+colume+" from top_three_record_info order by id desc limit 0,"+count);
            Log.i("raws",""+raws+">>>>rawresults");
            list=raws.getResults();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 按记录日期模糊查询报告
     */
    public List<TopThreeRecordInfoBean> queryColumeData(String beans) {
        List<TopThreeRecordInfoBean> healthyWalkReportList = null;
        try {
            // like treats the argument as a pattern, so callers supply the % or _ wildcards
            // themselves. Without them, only values equal to the argument match.
            healthyWalkReportList = DataBaseHelper.getInstance(mContext).getTopThreeRecordInfoDao().queryBuilder()
                    .where().like("record_date", beans).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return healthyWalkReportList;
    }

    /**
     * 查询该日期匹配记录中的最高分数
     */
    public String queryMaxScore(String ResultData){
        List<String[]> maxList=null;
        String rqw_maxScore=null;
        try {
            // The pattern is bound to the ? placeholder. An aggregate without GROUP BY returns
            // exactly one row, so get(0) below always exists.
            GenericRawResults<String[]> pine = DataBaseHelper.getInstance(mContext).
                    getTopThreeRecordInfoDao().queryRaw("select max(report_score) from top_three_record_info where record_date like ?", ResultData);
            maxList=  pine.getResults();
            // When no row matches, max yields a null cell, and the concatenation turns it into the
            // string "null".
            rqw_maxScore=maxList.get(0)[0]+"";
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return rqw_maxScore;
    }

    /**
     * 过滤重复数据
     */
    public List<String[]> disposeRepeatData(){
        List<String[]> repeatDateList =  null;
        try {
            // distinct returns each record_date value once, so three rows with the same value give
            // a single one-element array.
            GenericRawResults<String[]> rawResult = DataBaseHelper.getInstance(mContext).getTopThreeRecordInfoDao().queryRaw("select distinct record_date from top_three_record_info");
            repeatDateList = rawResult.getResults();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return repeatDateList;
    }

    /**
     * 删除该表的所有数据
     */
    public void clearAll(){
        try {
            DataBaseHelper.getInstance(mContext).getTopThreeRecordInfoDao().executeRaw("delete from top_three_record_info");
            DataBaseHelper.getInstance(mContext).getTopThreeRecordInfoDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'top_three_record_info'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteExportForFirst(String date){
        try {
            // In SQLite, "is not" is a null-aware inequality. Every row whose record_date differs
            // from date is deleted, including rows with a NULL record_date when date is non-null,
            // and passing null keeps only the NULL-dated rows.
            DataBaseHelper.getInstance(mContext).getTopThreeRecordInfoDao().executeRaw("delete from top_three_record_info where record_date is not ?", date);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public void modifyOnly(String id,String date) {

        try {
            UpdateBuilder<TopThreeRecordInfoBean,Integer> reportBeanIntegerUpdateBuilder=DataBaseHelper.getInstance(mContext).getTopThreeRecordInfoDao().updateBuilder();
            //按生成时间找到本地记录，写入服务器返回的报告id
            reportBeanIntegerUpdateBuilder.updateColumnValue("report_id",new SelectArg(id));
            // Every row whose date column equals date gets the same report_id. SelectArg binds
            // both values as arguments rather than as SQL text.
            reportBeanIntegerUpdateBuilder.where().eq("date",new SelectArg(date));
            reportBeanIntegerUpdateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<TopThreeRecordInfoBean> queryLast(){
        List<TopThreeRecordInfoBean> reports = null;
        try {
            QueryBuilder<TopThreeRecordInfoBean,Integer> queryBuilder=DataBaseHelper.getInstance(mContext).getTopThreeRecordInfoDao().queryBuilder();
            // Ascending id order puts the oldest record first and the newest last, so callers who
            // want the latest record take the final element.
            queryBuilder.orderBy("id",true);
            reports=queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return reports;
    }
}
