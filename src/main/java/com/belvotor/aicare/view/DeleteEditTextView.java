/*
 * Shows a delete icon as the right compound drawable while the field has focus and text, and
 * clears the text when a touch is released over it. Both the text watcher and focus changes go
 * through showDelete. onTouchEvent treats a non-null right drawable as the sign that the icon is
 * showing.
 */
package com.belvotor.aicare.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.belvotor.aicare.R;

/**
 * 带删除按钮的输入框：获得焦点且有内容时右侧显示删除图标，点击图标清空内容
 */
public class DeleteEditTextView extends EditText {

    private Drawable deleteDrawable;

    public DeleteEditTextView(Context context) {
        this(context, null);
    }

    public DeleteEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DeleteEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon is a square as wide as the text size; bounds must be set because
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with whatever bounds
        // the drawable already has.
        deleteDrawable = context.getResources().getDrawable(R.drawable.icon_delete);
        int size = (int) getTextSize();
        deleteDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checking focus keeps the icon hidden when text is set while the field is
                // unfocused.
                showDelete(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The icon follows focus: it appears on gaining focus only if text is present, and
        // disappears on losing focus.
        showDelete(focused && length() > 0);
    }

    private void showDelete(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are kept; only the right slot changes.
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点在删除图标上：清空
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - deleteDrawable.getBounds().width()) {
            // The hit zone is everything right of width minus right padding minus icon width, with
            // the padding included: width 300, padding 10 and icon 40 give x > 250. There the
            // release is consumed and super is not called.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
