/*
 * Loads the bundled asset font on each call and applies it to the given TextView. If loading
 * throws, the failure is logged and the view keeps its current typeface.
 */
package com.belvotor.aicare.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

public class ThirdTypefaceLoadUtil {
	Typeface TEXT_TYPE;

	public void loadTypeFace(Context mContext, TextView textView) {
		try {

			TEXT_TYPE = Typeface.createFromAsset(mContext.getAssets(), "fonts/din_alternate_bold.ttf");
			Log.i("fontStyle", "第三方字体加载成功");
		} catch (Exception e) {

			e.printStackTrace();
			Log.i("fontStyle", "第三方字体加载失败");
			TEXT_TYPE = null;
		}

		if (TEXT_TYPE != null) {
			textView.setTypeface(TEXT_TYPE);
		}
	}
}
