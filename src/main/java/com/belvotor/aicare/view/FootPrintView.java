/*
 * Paints a foot shape from two grey ovals plus three pressure circles whose colour moves from
 * green toward red as each stored pressure rises. Each setter stores one value and invalidates.
 * onDraw maps each value through zoneColor and lays everything out as fractions of the view size,
 * so the drawing scales with the layout.
 */
package com.belvotor.aicare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 脚印视图：脚掌轮廓上三个压力区（脚趾外侧 TO、脚趾内侧 TI、脚跟 B），
 * 压力越大颜色越深（0~1000）
 */
public class FootPrintView extends View {

    private static final int MAX_PRESSURE = 1000;
    private int pressureTO = 0;
    private int pressureTI = 0;
    private int pressureB = 0;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint zonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FootPrintView(Context context) {
        this(context, null);
    }

    public FootPrintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setColor(Color.LTGRAY);
        outlinePaint.setStyle(Paint.Style.FILL);
    }

    public void setPressureTO(int pressure) {
        pressureTO = pressure;
        invalidate();
    }

    public void setPressureTI(int pressure) {
        pressureTI = pressure;
        invalidate();
    }

    public void setPressureB(int pressure) {
        pressureB = pressure;
        invalidate();
    }

    private int zoneColor(int pressure) {
        // The pressure is clamped to 0..1000 first, so out-of-range readings draw as the end
        // colours. For example, 500 gives red 80+87 = 167 and green 200-75 = 125, so
        // rgb(167,125,60), with integer division.
        int p = Math.max(0, Math.min(MAX_PRESSURE, pressure));
        // 由浅绿到深红
        int red = 80 + 175 * p / MAX_PRESSURE;
        int green = 200 - 150 * p / MAX_PRESSURE;
        return Color.rgb(red, green, 60);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The upper oval covers the top 65% and the narrower heel oval the bottom 45%, so they
        // overlap between 55% and 65% of the height.
        canvas.drawOval(new RectF(w * 0.15f, 0, w * 0.85f, h * 0.65f), outlinePaint);
        canvas.drawOval(new RectF(w * 0.25f, h * 0.55f, w * 0.75f, h), outlinePaint);
        // Every circle's radius is 12% of the shorter side; TI sits left at 38%, TO right at 62%,
        // and the heel circle at the bottom centre.
        float r = Math.min(w, h) * 0.12f;
        zonePaint.setColor(zoneColor(pressureTI));
        canvas.drawCircle(w * 0.38f, h * 0.2f, r, zonePaint);
        zonePaint.setColor(zoneColor(pressureTO));
        canvas.drawCircle(w * 0.62f, h * 0.25f, r, zonePaint);
        zonePaint.setColor(zoneColor(pressureB));
        canvas.drawCircle(w * 0.5f, h * 0.8f, r, zonePaint);
    }
}
