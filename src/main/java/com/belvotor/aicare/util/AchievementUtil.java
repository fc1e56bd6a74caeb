/*
 * Saves and loads health achievement figures in the private preferences file "HealthReportNum".
 * WriteAchievementInfo stores five ints, and GetAchievementInfo reads them back into a
 * DataAchievementInfoBean.
 */
package com.belvotor.aicare.util;

import android.app.Activity;
import android.content.SharedPreferences;

import com.belvotor.aicare.db.DataAchievementInfoBean;

public class AchievementUtil {
	//把数据保存到Sharepreferance
	public static void WriteAchievementInfo(Activity acitivity, int Step,
											int healthNum, int distence, int fat_mass, int days) {
		//实例化SharedPreferences对象（第一步）
		SharedPreferences mySharedPreferences = acitivity.getSharedPreferences(
				"HealthReportNum", Activity.MODE_PRIVATE);
		//实例化SharedPreferences.Editor对象（第二步）
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		//用putInt的方法保存数据
		editor.putInt("StepNum", Step);
		editor.putInt("HealthNum", healthNum);
		editor.putInt("distence", distence);
		editor.putInt("fat_mass",fat_mass);
		editor.putInt("days",days);
		// commit() writes synchronously and returns a success flag, which is not checked here.
		editor.commit();
	}

	//得到保存的数据，返回类型为DataAchievementInfoBean
	public static DataAchievementInfoBean GetAchievementInfo(Activity acitivity) {
		DataAchievementInfoBean dataAchievementInfoBean = new DataAchievementInfoBean();
		//实例化SharedPreferences对象（第一步）
		SharedPreferences mySharedPreferences = acitivity.getSharedPreferences(
				"HealthReportNum", Activity.MODE_PRIVATE);
		// Each getInt falls back to 0 when its key has never been written.
		dataAchievementInfoBean.setStepNum(mySharedPreferences.getInt(
				"StepNum", 0));

		dataAchievementInfoBean.setHealthNum(mySharedPreferences.getInt(
				"HealthNum", 0));
		// wxNum and the long date key are read here but not written by WriteAchievementInfo, so
		// after only that write they read as 0.
		dataAchievementInfoBean.setWxNum(mySharedPreferences.getInt("wxNum", 0));
		dataAchievementInfoBean.setDistence(mySharedPreferences.getInt("distence", 0));
		dataAchievementInfoBean.setFat_mass(mySharedPreferences.getInt("fat_mass",0));
		dataAchievementInfoBean.setDays(mySharedPreferences.getInt("days",0));
		dataAchievementInfoBean.setTimeLast(mySharedPreferences.getLong("date",0));
		return dataAchievementInfoBean;

	}
}
