/*
 * Returns the connection status that NetWorkStatus.isNetworkConnected reports for the given
 * context.
 */
package com.belvotor.aicare.util;

import android.content.Context;

import com.belvotor.aicare.net.NetWorkStatus;

public class JudgeNetWork {

	public static boolean isNetWork(Context context){
		 boolean isNetWorkCon = NetWorkStatus.isNetworkConnected(context);

        return isNetWorkCon;
	}
}
