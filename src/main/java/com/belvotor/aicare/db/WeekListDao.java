/*
 * Wraps the WeekListBean DAO from DataBaseHelper.getInstance for insert, listing, single-column
 * update, delete by id and full clear of week_report_list. Each data method catches SQLException
 * and only prints it, so callers see no failure; query returns null instead of a list when reading
 * fails.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

public class WeekListDao {
	Context mContext;

	public WeekListDao(Context ctx) {
		mContext = ctx;
	}
	/**
	 * 添加数据
	 */
	
	public void add(WeekListBean weekListBean) {
		try {
			DataBaseHelper.getInstance(mContext).getWeekListdao().create(weekListBean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 显示所有数据
	 */
	
	public List<WeekListBean> query() {
		List<WeekListBean> queryList = null;

		try {
			queryList = DataBaseHelper.getInstance(mContext).getWeekListdao()
					.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return queryList;
	}
	/**
	 * 更新数据
	 */
	
	public void updateOnly(int id, String columnKey, String columnValue) {
		try {
			// Sets one column, named by its database column name such as "totaltime", to the given
			// text on the row with this id. The id is passed as a string and compared with the
			// integer column, and an id with no row updates nothing.
			UpdateBuilder updateBuilder = DataBaseHelper.getInstance(mContext)
					.getWeekListdao().updateBuilder();
			updateBuilder.updateColumnValue(columnKey, columnValue);
			updateBuilder.where().eq("id", "" + id);
			updateBuilder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除数据
	 */
	
	public void deleteOnly(int id) {
		// Removes only the row with the given id; other rows keep their ids, which are not
		// renumbered.
		try {
			DeleteBuilder<WeekListBean, Integer> deleteBuilder = DataBaseHelper
					.getInstance(mContext).getWeekListdao().deleteBuilder();
			deleteBuilder.where().eq("id", id);
			deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 完全 清空数据库
	 */
	
	public void clearAll() {
		try {
			// The delete runs through executeRaw.
			DataBaseHelper.getInstance(mContext).getWeekListdao().executeRaw(
					"delete from week_report_list");
			// Clearing this table's sqlite_sequence entry after the delete makes the next inserted
			// row get id 1.
			DataBaseHelper.getInstance(mContext).getWeekListdao()
			.executeRaw("DELETE FROM sqlite_sequence WHERE name = 'week_report_list'");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
