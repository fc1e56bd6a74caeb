/*
 * A TextView whose setTypeface(Typeface) ignores its argument and instead loads a bold font from
 * the app assets, creating a new Typeface on every call. If loading throws, the error is logged
 * and the current typeface is kept.
 */
package com.belvotor.aicare.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class ThirdFontsTextView extends TextView {

    Typeface TEXT_TYPE;

    public ThirdFontsTextView(Context context) {
        super(context);
    }

    public ThirdFontsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThirdFontsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTypeface(Typeface tf) {
        try {
            TEXT_TYPE = Typeface.createFromAsset(getContext().getAssets(),"fonts/din_alternate_bold.ttf");
            Log.i("fontStyle","第三方字体加载成功");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("fontStyle","第三方字体加载失败");
            TEXT_TYPE = null;
        }
        // On failure TEXT_TYPE is null, so super.setTypeface is skipped.
        if(TEXT_TYPE != null){
            super.setTypeface(TEXT_TYPE);
        }
    }
}
