/*
 * Draws a radar chart. It has one axis per title, spaced evenly clockwise from straight up, five
 * concentric polygon rings, and a label just past the end of each axis. A filled polygon has its
 * corners at the data values, scaled 0..100 along the axes. The titles array sets the axis count,
 * data is matched to it by index, and every setter invalidates.
 */
package com.belvotor.aicare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 雷达图：每个标题一条轴，数值按 0~100 画在轴上
 */
public class RadarView extends View {

    private String[] titles = new String[0];
    private double[] data = new double[0];
    private static final double MAX_VALUE = 100;
    private final Paint mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);   //网格
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);  //数据区
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);   //标题

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainPaint.setColor(Color.GRAY);
        mainPaint.setStyle(Paint.Style.STROKE);
        mainPaint.setStrokeWidth(2);
        valuePaint.setColor(Color.GREEN);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // An alpha of 180 out of 255 lets the grid show through the filled area.
        valuePaint.setAlpha(180);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(28);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        invalidate();
    }

    public void setData(double[] data) {
        this.data = data;
        invalidate();
    }

    public void setMainPaintColor(int color) {
        mainPaint.setColor(color);
        invalidate();
    }

    public void setValuePaintColor(int color) {
        valuePaint.setColor(color);
        // setColor also replaces the alpha with the colour's own, so the translucency has to be
        // applied again afterwards.
        valuePaint.setAlpha(180);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = titles.length;
        // Fewer than three axes cannot form a polygon, so nothing is drawn, not even the grid.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 70% of half the shorter side, which leaves room outside the rings for the
        // labels.
        float radius = Math.min(cx, cy) * 0.7f;
        // The angle between axes is a full turn divided by the axis count, so 5 titles give 72
        // degrees.
        double angle = 2 * Math.PI / count;
        // 五层网格
        for (int level = 1; level <= 5; level++) {
            // The rings sit at 1/5 to 5/5 of the radius, which is 20-point steps on the 0..100
            // scale.
            float r = radius * level / 5;
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                // Using sin for x and minus cos for y puts axis 0 straight up and runs clockwise,
                // because screen y grows downward.
                float x = (float) (cx + r * Math.sin(angle * i));
                float y = (float) (cy - r * Math.cos(angle * i));
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            path.close();
            canvas.drawPath(path, mainPaint);
        }
        for (int i = 0; i < count; i++) {
            float x = (float) (cx + radius * Math.sin(angle * i));
            float y = (float) (cy - radius * Math.cos(angle * i));
            canvas.drawLine(cx, cy, x, y, mainPaint);
            // Labels go 36 px beyond the axis end, centred horizontally by textPaint's CENTER
            // alignment, with ty as the text baseline.
            float tx = (float) (cx + (radius + 36) * Math.sin(angle * i));
            float ty = (float) (cy - (radius + 36) * Math.cos(angle * i));
            canvas.drawText(titles[i], tx, ty, textPaint);
        }
        // 数据区，超出 0~100 的值画在边界上
        Path valuePath = new Path();
        for (int i = 0; i < count; i++) {
            // Missing data entries count as 0, and entries beyond the title count are ignored.
            double value = i < data.length ? data[i] : 0;
            value = Math.max(0, Math.min(MAX_VALUE, value));
            // With radius 140, a value of 50 lands 70 px out, and 130 is clamped to 100 and lands
            // on the outer ring at 140.
            float r = (float) (radius * value / MAX_VALUE);
            float x = (float) (cx + r * Math.sin(angle * i));
            float y = (float) (cy - r * Math.cos(angle * i));
            if (i == 0) valuePath.moveTo(x, y); else valuePath.lineTo(x, y);
        }
        valuePath.close();
        canvas.drawPath(valuePath, valuePaint);
    }
}
