/*
 * Paints a white rounded rectangle behind the layout's children, with a triangular pointer
 * sticking out of its left edge. setArrowPosition stores the pointer's top and invalidates, and
 * onDraw reads it.
 */
package com.belvotor.aicare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 气泡背景的 LinearLayout：左侧带一个三角箭头，箭头位置由 setArrowPosition 决定
 */
public class BubbleLinearLayout extends LinearLayout {

    private static final float ARROW_WIDTH = 20f;
    private static final float ARROW_HEIGHT = 24f;
    private static final float CORNER = 12f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float arrowTop = 0f;

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout, as a ViewGroup, skips onDraw by default; turning this off makes the
        // bubble paint.
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        // Left padding grows by the arrow width, so children start inside the rectangle and not
        // over the arrow.
        setPadding((int) ARROW_WIDTH + getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public float getArrowHeight() {
        return ARROW_HEIGHT;
    }

    /**
     * @param arrowStart 箭头顶端距气泡顶部的距离
     */
    public void setArrowPosition(float arrowStart, int width, int height) {
        // The arrow is kept inside the bubble: with height 100, arrowStart 90 becomes min(90,
        // 100-24) = 76, and any negative start becomes 0.
        arrowTop = Math.max(0, Math.min(arrowStart, height - ARROW_HEIGHT));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle starts at ARROW_WIDTH, leaving the left strip free for the triangle.
        canvas.drawRoundRect(new RectF(ARROW_WIDTH, 0, getWidth(), getHeight()), CORNER, CORNER, paint);
        Path arrow = new Path();
        arrow.moveTo(ARROW_WIDTH, arrowTop);
        // The tip sits at x = 0 halfway down the arrow, and its base lies on the rectangle's left
        // edge.
        arrow.lineTo(0, arrowTop + ARROW_HEIGHT / 2);
        arrow.lineTo(ARROW_WIDTH, arrowTop + ARROW_HEIGHT);
        arrow.close();
        canvas.drawPath(arrow, paint);
        super.onDraw(canvas);
    }
}
