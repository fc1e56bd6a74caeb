/*
 * Confirms logging out from the personal center and, once confirmed, wipes local data and sends
 * the user to the login screen. The confirm handler runs in a fixed order. It clears app data
 * through DataCleanManager and deletes the stored head and background photos. Then it clears the
 * weekly accumulate table if its data is from another week, and always empties the week list and
 * connected-device tables. Last, it starts RegAndLoginActivity in a fresh task. The cleanup
 * methods are public and also work on an instance from the one-argument constructor, which has no
 * dialog.
 */
package com.belvotor.aicare.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.activity.RegAndLoginActivity;
import com.belvotor.aicare.db.BluetoothConnectedDao;
import com.belvotor.aicare.db.WeekListDao;
import com.belvotor.aicare.db.WeekReportAccumulateBean;
import com.belvotor.aicare.db.WeekReportAccumulateDao;
import com.belvotor.aicare.util.DataCleanManager;

import java.io.File;
import java.util.List;

public class PersonCnterExitDialog {

	Context mContext;
	Dialog dialog;
	/**
	 * Built in both constructors, so clearWeekDB works whichever one was used.
	 */
	WeekReportAccumulateDao weekReportAccumulateDao;

	Activity activity;

	public PersonCnterExitDialog(Context mContext, Activity activity){
		this.mContext = mContext;
		weekReportAccumulateDao = new WeekReportAccumulateDao(mContext);
		this.activity = activity;
		dialog = new Dialog(mContext, R.style.dialog);
	}

	/**
	 * Creates no dialog, so personExitDialog cannot be shown from this instance, though the clear
	 * methods still work.
	 */
	public PersonCnterExitDialog(Context mContext){
		this.mContext = mContext;
		weekReportAccumulateDao = new WeekReportAccumulateDao(mContext);
	}

	/**
	 * 退出确认dialog
	 */
	public void personExitDialog(){
		View view = LayoutInflater.from(mContext).inflate(R.layout.person_exit_dialog_layout, null);
		TextView txtLeft = (TextView) view.findViewById(R.id.txt_person_exit_left);
		TextView txtright = (TextView) view.findViewById(R.id.txt_person_exit_right);
		dialog.setContentView(view);
		txtLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		txtright.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * 清除应用数据,头像和背景图片
				 */
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/aiCare";
				// App data is cleared before the photo files and the three tables, each of which
				// is handled by its own call below.
				DataCleanManager dataCleanManager = new DataCleanManager(mContext);
				dataCleanManager.clearAppData();
				deleteFile();
				//清空过期的周报数据
				clearWeekDB();
				//清空周列表
				clearBrokenWeekDB();
				//清空已连接设备表
				clearLocalDevice();

				Intent intentExit = new Intent(mContext, RegAndLoginActivity.class);
				// NEW_TASK with CLEAR_TASK empties the current task, so pressing back on the login
				// screen cannot reach screens from the logged-out session.
				intentExit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				mContext.startActivity(intentExit);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 删除头像和背景图片
	 */
	public void deleteFile(){
		String path = Environment.getExternalStorageDirectory().getAbsolutePath();
		// Only these two fixed paths under external storage are touched. Each one is deleted only
		// if it exists and is a regular file.
		File file1 = new File(path + "/aiCare/temp/head_photo/my_head_photo.jpg");
		File file2 = new File(path + "/aiCare/temp/background_photo/my_background_photo.jpg");
		if(file1.exists() && file1.isFile()) {
			file1.delete();
		}
		if(file2.exists() && file2.isFile()) {
			file2.delete();
		}
	}

	/**
	 * 清空过期数据
	 */
	public void clearWeekDB(){
		// Clears the table only when the first row's date, read as epoch milliseconds, falls in a
		// different week number than now. For example, a first row from week 12 seen in week 13
		// clears every row, and one from the current week keeps them. An empty table is left as it
		// is. getDate must hold a numeric string, or Long.valueOf throws.
		List<WeekReportAccumulateBean> weekList = weekReportAccumulateDao.query();
		Log.i("clear_week", weekList.toString());
		if(weekList.size() != 0){
			long timeNow = System.currentTimeMillis();
			long timeCompare = Long.valueOf(weekList.get(0).getDate());
			Time timeNowX = new Time();
			Time timeCompareX = new Time();
			timeNowX.set(timeNow);
			timeCompareX.set(timeCompare);
			int dayNow = timeNowX.getWeekNumber();
			int dayCompare = timeCompareX.getWeekNumber();
			if(dayNow != dayCompare){
				weekReportAccumulateDao.clearAll();
			}
		}
	}

	/**
	 * 清空周列表
	 */
	public void clearBrokenWeekDB(){
		WeekListDao weekListDao = new WeekListDao(mContext);
		// Unlike clearWeekDB, this empties the table with no date check.
		weekListDao.clearAll();
	}

	/**
	 * 清空已连接设备表
	 */
	public void clearLocalDevice(){
		BluetoothConnectedDao connectedDao = new BluetoothConnectedDao(mContext);
		connectedDao.clearAll();
	}
}
