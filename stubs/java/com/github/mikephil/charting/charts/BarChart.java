package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart v3's bar chart (com.github.mikephil.charting.charts.BarChart). Each
 * entry is drawn as a stacked bar, segment i in the set's colour i, outlined with the border colour
 * when a border width is set. A bar is as wide as the data's bar width, but never wider than the
 * gap between neighbouring x values, so bars do not cover each other.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The drawn bar width in x units. */
    private float barWidth() {
        float width = mData.getBarWidth();
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 1; i < set.getValues().size(); i++) {
                float gap = Math.abs(set.getValues().get(i).getX() - set.getValues().get(i - 1).getX());
                if (gap > 0) {
                    // Capped at the gap between neighbouring x values; the library draws the full
                    // bar width even when the bars then overlap.
                    width = Math.min(width, gap);
                }
            }
        }
        return width;
    }

    @Override
    protected float xSpace() {
        return barWidth() / 2;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = barWidth() / 2;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                float left = toPx(e.getX() - half);
                float right = toPx(e.getX() + half);
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                float sum = 0;
                for (int i = 0; i < vals.length; i++) {
                    float bottom = toPy(sum * phaseY);
                    sum += vals[i];
                    float top = toPy(sum * phaseY);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor(i));
                    canvas.drawRect(left, top, right, bottom, paint);
                    if (set.getBarBorderWidth() > 0) {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(set.getBarBorderWidth() * density);
                        paint.setColor(set.getBarBorderColor());
                        canvas.drawRect(left, top, right, bottom, paint);
                    }
                }
                drawValue(canvas, set, e.getY(), (left + right) / 2, toPy(sum * phaseY));
            }
        }
    }
}
