/*
 * An EditText subclass that only adds the two usual constructors, so layouts can name it while it
 * behaves as a plain EditText.
 */
package com.belvotor.aicare.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 意见反馈输入框（多行）
 */
public class FeedbackEditText extends EditText {

    public FeedbackEditText(Context context) {
        super(context);
    }

    public FeedbackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
