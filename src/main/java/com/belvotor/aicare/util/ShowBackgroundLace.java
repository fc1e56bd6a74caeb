/*
 * Tiles a lace image across a horizontal LinearLayout. show() works out how many copies of the
 * existing image fit the container's width, then adds that many plus two as new ImageViews.
 */
package com.belvotor.aicare.util;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvotor.aicare.R;

public class ShowBackgroundLace {

	ImageView imgReBackLace;
	LinearLayout mLeTopBackgroundLace;

	public ShowBackgroundLace(ImageView img, LinearLayout le) {
		imgReBackLace = img;
		mLeTopBackgroundLace = le;
	}

	public void show(Context mCntext,int weight,int height) {
		int backLace = imgReBackLace.getWidth();
		// The width is 0 when the image has not been laid out yet, so nothing is added then.
		if (backLace == 0) {
			return;
		}
		int laceNum = mLeTopBackgroundLace.getWidth() / backLace;
		for (int i = 0; i < laceNum + 2; i++) {
			ImageView imageView = new ImageView(mCntext);
			imageView.setImageResource(R.drawable.background_lace);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			Log.i("screen","width:"+weight+"   height:"+height);
			// Views are added only for a 1080x1920 or 720x1280 screen, with a left margin of 6 or
			// 5 pixels, and any other size adds nothing. For example, a 1080-wide container and a
			// 100-wide image add 12 views.
			if (weight == 1080 && height == 1920){
				lp.leftMargin = 6;
				mLeTopBackgroundLace.addView(imageView,lp);
			}
			else if (weight == 720 && height == 1280){
				lp.leftMargin = 5;
				mLeTopBackgroundLace.addView(imageView,lp);
			}

		}
	}


}
