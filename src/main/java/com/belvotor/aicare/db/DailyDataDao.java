/*
 * Reads and writes daily_data rows through the DAO that DataBaseHelper.getInstance returns; each
 * method fetches that helper again on every call. Every SQLException is printed and swallowed:
 * writes then do nothing and queries return null, so callers must check for null. addSingle builds
 * on query and deleteOnly, removing rows whose date equals today's value before it creates the new
 * row. The other methods update one column by date, read rows by date, read only some columns, or
 * empty the table.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.belvotor.aicare.util.DateFormatTime;

import java.sql.SQLException;
import java.util.List;

public class DailyDataDao {
    /**
     * Used only to obtain the shared DataBaseHelper instance.
     */
    Context context;
    public DailyDataDao(Context mContext){
        context = mContext;
    }

    public void add(DailyDataBean dailyDataBean){
        try {
            DataBaseHelper.getInstance(context).getDailyDataDao().create(dailyDataBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every row, or null when the query throws.
     */
    public List<DailyDataBean> query(){
        List<DailyDataBean> queryList = null;
        try {
            queryList = DataBaseHelper.getInstance(context).getDailyDataDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryList;
    }

    /**
     * 每天最多只存一条数据，若当天已存一条,就删除再存
     * @param dailyDataBean
     */
    public void addSingle(DailyDataBean dailyDataBean){
        // The loop compares each stored date with today's value and not with
        // dailyDataBean.getDate(). For example, if two rows hold today's date and one holds an
        // earlier date, both of today's rows are deleted one at a time by id and the earlier row
        // is kept.
        List<DailyDataBean> queryList = query();
        if (queryList != null){
            for (int i = 0; i < queryList.size(); i++) {
                if (queryList.get(i).getDate() == DateFormatTime.getYearMonthDayInteger(System.currentTimeMillis())){
                    deleteOnly(queryList.get(i).getId());
                }
            }
        }
        // Runs even when query returned null; in that case nothing was deleted first.
        try {
            DataBaseHelper.getInstance(context).getDailyDataDao().create(dailyDataBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteOnly(int id){
        try {
            // Deletes the rows whose "id" column equals the argument; when no row matches, nothing
            // is removed and no error is raised.
            DeleteBuilder<DailyDataBean, Integer> deleteBuilder = DataBaseHelper.getInstance(context).getDailyDataDao().deleteBuilder();
            Where<DailyDataBean, Integer> where = deleteBuilder.where();
            where.eq("id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * columnKey must be a database column name such as "update" or "bar", not a Java field name.
     * Every row whose date matches is set to columnValue, and none is changed if no row matches.
     */
    public void updateOnly(int date, String columnKey, String columnValue){
        try {
            UpdateBuilder<DailyDataBean, Integer> updateBuilder = DataBaseHelper.getInstance(context).getDailyDataDao().updateBuilder();
            updateBuilder.updateColumnValue(columnKey, columnValue);
            Where<DailyDataBean, Integer> where = updateBuilder.where();
            where.eq("date", date);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<DailyDataBean> queryOne(int date){
        List<DailyDataBean> queryList = null;
        try {
            // The date is passed as a string; the result can hold several rows, is empty if none
            // match, and is null if the query fails.
            queryList = DataBaseHelper.getInstance(context).getDailyDataDao().queryForEq("date", date + "");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryList;
    }

    public List<DailyDataBean> queryDate(){
        List<DailyDataBean> list = null;
        try {
            // Only the date column is selected, so in the returned objects the step and time
            // fields stay 0 and barData and update stay null.
            list = DataBaseHelper.getInstance(context).getDailyDataDao().queryBuilder().selectColumns("date").query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<DailyDataBean> queryDateAndUpdate(){
        List<DailyDataBean> list = null;
        try {
            // The two selectColumns calls add to each other, so date and update are filled and the
            // count fields stay 0.
            list = DataBaseHelper.getInstance(context).getDailyDataDao().queryBuilder().selectColumns("date").selectColumns("update").query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Removes all rows first, then the table's entry in sqlite_sequence, so SQLite's autoincrement
     * numbering starts again for new ids. If the first statement throws, the second is skipped.
     */
    public void  clearAll(){
        try {
            DataBaseHelper.getInstance(context).getDailyDataDao().executeRaw("delete from daily_data");
            DataBaseHelper.getInstance(context).getDailyDataDao().executeRaw("DELETE FROM sqlite_sequence WHERE name = 'daily_data'");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
