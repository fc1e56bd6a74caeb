/*
 * Draws a rounded track with a circular thumb as tall as the view, which the user drags to the
 * right. A drag counts only if the press starts on or left of the thumb's right edge. When the
 * drag ends, the listener learns whether the thumb reached the right end, and a thumb short of the
 * end snaps back to 0. reset returns the thumb to the start from code.
 */
package com.belvotor.aicare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动解锁：把左侧圆块拖到最右端即解锁，松手未到终点则回到起点
 */
public class SlideUnlockView extends View {

    public interface OnUnLockListener {
        void setUnLocked(boolean mIsUnLocked);
    }

    private OnUnLockListener onUnLockListener;
    /**
     * Ranges from 0 to maxSlide().
     */
    private float slideX = 0;      //滑块左边位置
    private boolean dragging = false;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideUnlockView(Context context) {
        this(context, null);
    }

    public SlideUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.DKGRAY);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnUnLockListener(OnUnLockListener listener) {
        this.onUnLockListener = listener;
    }

    /**
     * 滑块回到起点
     */
    public void reset() {
        slideX = 0;
        dragging = false;
        invalidate();
    }

    /**
     * The thumb's diameter equals the view height, so its left edge can travel width minus height:
     * 500 px on a 600x100 view.
     */
    private float maxSlide() {
        return getWidth() - getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for a press that misses the thumb means the view receives no
                // further events from that gesture.
                dragging = event.getX() <= slideX + getHeight();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The thumb is centred under the finger and clamped to the track: with height
                    // 100, a finger at x = 300 gives slideX 250.
                    slideX = Math.max(0, Math.min(maxSlide(), event.getX() - getHeight() / 2f));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging past the end clamps slideX to exactly maxSlide(), which is what counts
                // as unlocked.
                boolean unlocked = dragging && slideX >= maxSlide();
                dragging = false;
                // After an unlock the thumb stays at the end until reset is called.
                if (!unlocked) {
                    slideX = 0;
                    invalidate();
                }
                if (onUnLockListener != null) {
                    // Called whenever a drag ends, with true or false.
                    onUnLockListener.setUnLocked(unlocked);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), h / 2, h / 2, trackPaint);
        // The thumb's radius is 4 px smaller than half the track height, which leaves a margin
        // inside the track.
        canvas.drawCircle(slideX + h / 2, h / 2, h / 2 - 4, thumbPaint);
    }
}
