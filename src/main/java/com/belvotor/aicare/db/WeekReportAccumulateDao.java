/*
 * Wraps the WeekReportAccumulateBean DAO from DataBaseHelper.getInstance to add rows, list them,
 * find them by exact id or date match, delete one by id, or empty the week_report_accumulate_info
 * table. Each data method catches SQLException and just prints it, so a failed insert or delete
 * goes unnoticed and a failed query returns null rather than a list. The DAO is fetched anew on
 * each call; the only state kept is the Context.
 */
package com.belvotor.aicare.db;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class WeekReportAccumulateDao {
	Context mContext;

	public WeekReportAccumulateDao(Context ctx) {
		mContext = ctx;
	}

	public void add(WeekReportAccumulateBean weekBean) {
		try {
			DataBaseHelper.getInstance(mContext).getWeekReportAccumulateDao().create(weekBean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * An empty table gives an empty list; null means the query threw.
	 */
	public List<WeekReportAccumulateBean> query() {
		List<WeekReportAccumulateBean> queryList = null;

		try {
			queryList = DataBaseHelper.getInstance(mContext).getWeekReportAccumulateDao()
					.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return queryList;
	}

	public void deleteOnly(int id) {
		try {
			DeleteBuilder<WeekReportAccumulateBean, Integer> deleteBuilder = DataBaseHelper
					.getInstance(mContext).getWeekReportAccumulateDao().deleteBuilder();
			deleteBuilder.where().eq("id", id);
			deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The String argument is compared with the generated integer id, so the result holds at most
	 * one row.
	 */
	public List<WeekReportAccumulateBean> queryId(String columeValue) {
		List<WeekReportAccumulateBean> queryList = null;

		try {
			queryList = DataBaseHelper.getInstance(mContext).getWeekReportAccumulateDao()
					.queryBuilder().where().eq("id", columeValue).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return queryList;
	}
	/**
	 * Matching is plain text equality on the date column, so stored and queried dates must use the
	 * same format.
	 */
	public List<WeekReportAccumulateBean> queryDate(String columeValue) {
		List<WeekReportAccumulateBean> queryList = null;
		try {
			queryList = DataBaseHelper.getInstance(mContext).getWeekReportAccumulateDao()
					.queryBuilder().where().eq("date", columeValue)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return queryList;
	}
	/**
	 * 完全 清空数据库
	 */
	public void clearAll() {
		try {
			// The delete runs through executeRaw.
			DataBaseHelper.getInstance(mContext).getWeekReportAccumulateDao().executeRaw(
					"delete from week_report_accumulate_info");

			// Done after the delete so that, with the table empty and its sqlite_sequence entry
			// gone, new rows are numbered from 1 again.
			DataBaseHelper.getInstance(mContext).getWeekReportAccumulateDao()
			.executeRaw("DELETE FROM sqlite_sequence WHERE name = 'week_report_accumulate_info'");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
