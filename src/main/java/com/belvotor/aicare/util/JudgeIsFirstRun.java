/*
 * Reports whether this is the first call for the app's stored data. The first call finds no flag,
 * stores true under "isFirstRun" and returns true, and later calls return false.
 */
package com.belvotor.aicare.util;

import android.content.Context;
import android.content.SharedPreferences;

public class JudgeIsFirstRun {

	public static boolean isFirstRun(Context mContext){
		boolean isFirstRun;
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("run_state",Context.MODE_PRIVATE);
		isFirstRun = sharedPreferences.getBoolean("isFirstRun",false);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if (!isFirstRun) {
			editor.putBoolean("isFirstRun", true);
			editor.commit();
		}
		return !isFirstRun;
	}
}
