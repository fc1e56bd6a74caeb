/*
 * Both y axes use the left axis's range, and the zoom, drag and highlight settings are only
 * stored, unlike the library, where each axis has its own range and those settings drive gestures.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

/**
 * Stand-in for MPAndroidChart v3's base of the line and bar charts
 * (com.github.mikephil.charting.charts), which no registry serves here. A plain renderer: it keeps
 * the data and the settings given and draws the data with its axes, limit lines, legend and
 * description. It does not zoom, drag or highlight; those settings are only kept.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    protected T mData;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The default here is empty, so a chart with no data draws nothing; the library's default is a
     * non-empty message.
     */
    private String noDataText = "";
    private int maxVisibleValueCount = 100;
    /**
     * These flags are stored but never read here, while the library uses them to handle touch.
     */
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean highlightPerDragEnabled = true;
    private boolean drawGridBackground;

    /** Share of each value drawn, 0..1 while animateY runs. */
    protected float phaseY = 1f;
    protected float xMin;
    protected float xMax = 1f;
    protected float yMin;
    protected float yMax = 1f;
    protected final RectF content = new RectF();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Takes the drawn ranges again from the data and the axis ranges given. */
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        float space = xSpace();
        xMin = mData.getXMin() - space;
        xMax = mData.getXMax() + space;
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        // No space is added above or below the data here, while the library's y axis adds ten
        // percent at each end by default.
        yMin = axisLeft.minimum(mData.getYMin());
        yMax = axisLeft.maximum(mData.getYMax());
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
    }

    /** Room left beside the first and last x value. */
    protected float xSpace() {
        return 0;
    }

    public void animateY(int durationMillis, final Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = Easing.ease(easing, animation.getAnimatedFraction());
                invalidate();
            }
        });
        phaseY = 0f;
        animator.start();
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    protected float toPx(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float toPy(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /** Draws the data sets inside {@link #content}. */
    protected abstract void drawData(Canvas canvas);

    /** Draws a value's text above its point when the set shows values and there are few enough. */
    protected void drawValue(Canvas canvas, DataSet<?> set, float value, float px, float py) {
        if (!set.isDrawValuesEnabled() || set.getValues().size() >= maxVisibleValueCount) {
            return;
        }
        textPaint.setTypeface(null);
        textPaint.setTextSize(set.getValueTextSize() * density);
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        String s = value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
        canvas.drawText(s, px, py - 3 * density, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            if (noDataText != null && !noDataText.isEmpty()) {
                style(xAxis);
                textPaint.setTextSize(12 * density);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        float pad = 8 * density;
        float left = pad;
        float top = pad;
        float right = getWidth() - pad;
        float bottom = getHeight() - pad;
        if (legend.isEnabled() && legendWidth() > 0) {
            float h = (legend.getTextSize() + legend.getYOffset()) * density;
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += h;
            } else {
                bottom -= h;
            }
        }
        if (xAxis.isEnabled()) {
            float h = (xAxis.getTextSize() + xAxis.getYOffset()) * density;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= h;
            } else {
                top += h;
            }
        }
        if (axisLeft.isEnabled()) {
            left += yLabelWidth(axisLeft);
        }
        if (axisRight.isEnabled()) {
            right -= yLabelWidth(axisRight);
        }
        content.set(left, top, right, bottom);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas);
        drawData(canvas);
        drawLimitLines(canvas, axisLeft);
        drawLimitLines(canvas, axisRight);
        drawLegend(canvas);
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            style(description);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - description.getXOffset() * density,
                    getHeight() - description.getYOffset() * density, textPaint);
        }
    }

    private void style(ComponentBase c) {
        textPaint.setTextSize(c.getTextSize() * density);
        textPaint.setColor(c.getTextColor());
        textPaint.setTypeface(c.getTypeface());
    }

    /**
     * The step is an exact fifth of the range, so 0..7 gives 0, 1.4, 2.8, 4.2, 5.6 and 7, while
     * the library rounds the step to a significant value.
     */
    private float yLabel(int i) {
        return yMin + i * (yMax - yMin) / 5;
    }

    private float yLabelWidth(YAxis axis) {
        style(axis);
        float w = 0;
        for (int i = 0; i <= 5; i++) {
            String s = axis.label(yLabel(i));
            if (s != null) {
                w = Math.max(w, textPaint.measureText(s));
            }
        }
        return w + 4 * density;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean atLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        style(axis);
        textPaint.setTextAlign(atLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
        float x = atLeft ? content.left : content.right;
        for (int i = 0; i <= 5; i++) {
            float py = toPy(yLabel(i));
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            String s = axis.label(yLabel(i));
            if (s != null && !s.isEmpty()) {
                canvas.drawText(s, x + (atLeft ? -2 : 2) * density, py + textPaint.getTextSize() / 3, textPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        style(xAxis);
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float y = bottom ? content.bottom + (xAxis.getYOffset() + xAxis.getTextSize()) * density
                : content.top - xAxis.getYOffset() * density;
        // Every whole x value gets a label, with a step that keeps ranges up to 50 at step 1 (a
        // range of 120 gives ceil(2.4) = 3); the library instead spaces labels by the axis label
        // count.
        int step = Math.max(1, (int) Math.ceil((xMax - xMin) / 50));
        for (float v = (float) Math.ceil(xMin); v <= xMax; v += step) {
            float px = toPx(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            String s = xAxis.label(v);
            if (s == null || s.isEmpty()) {
                continue;
            }
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                float half = textPaint.measureText(s) / 2;
                px = Math.max(half, Math.min(getWidth() - half, px));
            }
            canvas.save();
            canvas.rotate(xAxis.getLabelRotationAngle(), px, y);
            canvas.drawText(s, px, y, textPaint);
            canvas.restore();
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            float ly = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, ly, content.right, ly, paint);
        }
    }

    private void drawLimitLines(Canvas canvas, AxisBase axis) {
        if (!axis.isEnabled()) {
            return;
        }
        for (LimitLine line : axis.getLimitLines()) {
            float py = toPy(line.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(line.getLineWidth() * density);
            paint.setColor(line.getLineColor());
            canvas.drawLine(content.left, py, content.right, py, paint);
            String label = line.getLabel();
            if (label != null && !label.isEmpty()) {
                style(line);
                textPaint.setTextAlign(Paint.Align.RIGHT);
                float ty = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                        ? py + line.getYOffset() * density + textPaint.getTextSize()
                        : py - line.getYOffset() * density;
                canvas.drawText(label, content.right - line.getXOffset() * density, ty, textPaint);
            }
        }
    }

    /** Width of the legend row, 0 when it has no labelled entry. */
    private float legendWidth() {
        return drawLegendRow(null, 0, 0);
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        float w = legendWidth();
        if (w == 0) {
            return;
        }
        float h = legend.getTextSize() * density;
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                ? getWidth() - legend.getXOffset() * density - w : legend.getXOffset() * density;
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? legend.getYOffset() * density : getHeight() - legend.getYOffset() * density - h;
        drawLegendRow(canvas, x, y);
    }

    /** Lays out (and, with a canvas, draws) a colour square and label per labelled colour. */
    private float drawLegendRow(Canvas canvas, float x, float y) {
        style(legend);
        textPaint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        float h = legend.getTextSize() * density;
        float start = x;
        for (DataSet<?> set : mData.getDataSets()) {
            String[] labels = set instanceof BarDataSet && ((BarDataSet) set).getStackLabels().length > 0
                    ? ((BarDataSet) set).getStackLabels() : new String[]{set.getLabel()};
            for (int i = 0; i < labels.length; i++) {
                if (labels[i] == null || labels[i].isEmpty()) {
                    continue;
                }
                if (canvas != null) {
                    paint.setColor(set.getColor(i));
                    canvas.drawRect(x, y + h * 0.15f, x + h * 0.7f, y + h * 0.85f, paint);
                    canvas.drawText(labels[i], x + h, y + h * 0.85f, textPaint);
                }
                x += h + textPaint.measureText(labels[i]) + h * 0.6f;
            }
        }
        return x - start;
    }
}
