/*
 * Holds two vertical offsets set by callers, and show() logs only the first one under the
 * "distence" tag.
 */
package com.belvotor.aicare.util;

import android.util.Log;

public class ShowHistoryTimeBar {



	private int oneTop;
	private int twoTop;

	public void setOneTop(int oneTop) {
		this.oneTop = oneTop;
	}

	public void setTwoTop(int twoTop) {
		this.twoTop = twoTop;
	}

	private int getOneTop() {
		return oneTop;
	}

	private int getTwoTop() {
		return twoTop;
	}

	public void show() {
		Log.i("distence", getOneTop() + ">>>>distence");
	}
}
