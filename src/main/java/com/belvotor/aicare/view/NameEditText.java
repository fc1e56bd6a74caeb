/*
 * Takes the delete-icon behaviour of DeleteEditTextView unchanged, adding only its one- and
 * two-argument constructors.
 */
package com.belvotor.aicare.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 名字输入框（用户名字、鞋子名字），带删除按钮
 */
public class NameEditText extends DeleteEditTextView {

    public NameEditText(Context context) {
        super(context);
    }

    public NameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
