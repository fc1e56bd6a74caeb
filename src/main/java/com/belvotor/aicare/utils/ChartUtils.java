/*
 * Sets up and fills a LineChart that shows one smoothed green curve over a fixed 0 to 160 vertical
 * range. initChart styles the axes, hides the legend and right axis, and labels the x axis only at
 * values 0, 8, 16 and 24 with hour strings from xValuesProcess. setChartData then supplies the
 * entries. On first use it creates a styled dataset, and on later calls it swaps new values into
 * that first dataset so the styling stays. notifyDataSetChanged invalidates the chart and then
 * hands off to setChartData.
 */
package com.belvotor.aicare.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.belvotor.aicare.R;

import java.util.List;

public class ChartUtils {

    /**
     * Configures the given chart in place and returns that same instance, so a caller may chain
     * the result or ignore it.
     */
    public static LineChart initChart(LineChart mChartLine, int bgType, final Context context){

        Description description = new Description();
        description.setText("0");

        // The thin Roboto font from assets is shared by the description text and the limit-line
        // label.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Thin.ttf");
        description.setTypeface(tf);
        description.setTextSize(13f);
        description.setTextColor(Color.parseColor("#909090"));
        mChartLine.setDescription(description);
        mChartLine.setPinchZoom(false);

        // Shifts the whole chart view 5 pixels up.
        mChartLine.setTranslationY(-5);
        //所能够展示出Values的数量
        mChartLine.setMaxVisibleValueCount(4);
        mChartLine.setScaleEnabled(true);
        mChartLine.setDragEnabled(false);

        String emptyDataText = "暂无数据";
        mChartLine.setHighlightPerDragEnabled(true);
        mChartLine.setDrawGridBackground(false);
        // This text is drawn in place of the chart while it holds no data.
        mChartLine.setNoDataText(emptyDataText);
        mChartLine.setDrawGridBackground(false);
        // Because this call comes after the earlier setScaleEnabled(true), scaling ends up
        // disabled in the final setup.
        mChartLine.setScaleEnabled(false);

        YAxis rightAxis = mChartLine.getAxisRight();
        rightAxis.setEnabled(false);

        mChartLine.getLegend().setEnabled(false);
        XAxis xAxisBottom = mChartLine.getXAxis();
        xAxisBottom.setTextColor(ContextCompat.getColor(context, R.color.gray_axis_line));
        xAxisBottom.setDrawGridLines(false);
        xAxisBottom.setTextColor(ContextCompat.getColor(context, R.color.gray_axis_word));
        xAxisBottom.setAvoidFirstLastClipping(false);
        xAxisBottom.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisBottom.setTextSize(12);
        xAxisBottom.setEnabled(true);

        //160 基线
        LimitLine llBSLow = new LimitLine(160f, "160");
        llBSLow.setLineColor(Color.parseColor("#E5E5E5"));
        llBSLow.setLineWidth(1f);
        llBSLow.setTextSize(13f);
        llBSLow.setTypeface(tf);
        llBSLow.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llBSLow.setTextColor(Color.parseColor("#909090"));

        YAxis yAxisLeft = mChartLine.getAxisLeft();
        yAxisLeft.setTextColor(ContextCompat.getColor(context, R.color.gray_axis_line));
        yAxisLeft.setTextColor(ContextCompat.getColor(context, R.color.gray_axis_word));
        // The axis is pinned to 0–160, so the limit line at 160 sits on the top edge and entries
        // above 160 lie outside the axis range.
        yAxisLeft.setAxisMaximum(160f);
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.addLimitLine(llBSLow);
        yAxisLeft.setEnabled(true);
        YAxis yAxisRight = mChartLine.getAxisRight();
        yAxisRight.setEnabled(false);

        // Labels only the exact axis values 0, 8, 16 and 24, using exact float equality: 8 becomes
        // "8:00", while 5 or 8.5 become an empty string. The label array is rebuilt on every call.
        xAxisBottom.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                try {
                    return value == 0 || value == 8 || value == 16 ||value == 24  ?  xValuesProcess()[(int) value] : "";
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });

        // Returning an empty string hides every left-axis number, which leaves the limit-line
        // label as the only vertical marker.
        yAxisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });
        mChartLine.invalidate();
        return mChartLine;
    }

    /**
     * Colour, fill, mode and highlight settings are applied only when the dataset is first
     * created. Later calls change values alone, so styling edits here take effect only on a chart
     * that has no data yet.
     */
    public static void setChartData(Context context, LineChart chart, List<Entry> lineValues) {

        // create a dataset and give it a type
        LineDataSet mLineDataSet;
        // Reuses dataset 0 when data exists. After its values are replaced, both the LineData and
        // the chart are notified so their min/max bounds are recalculated for the new entries.
        if (chart.getData() != null && ((LineData)chart.getData()).getDataSetCount() > 0) {
            mLineDataSet = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0);

            mLineDataSet.setValues(lineValues);

            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            mLineDataSet = new LineDataSet(lineValues, "");
            mLineDataSet.setColor(Color.parseColor("#35A347"));
            mLineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            mLineDataSet.setDrawCircles(false);
            mLineDataSet.setDrawValues(false);
            // With circles, value labels and highlighting off, only the curve and its fill are
            // drawn.
            mLineDataSet.setHighlightEnabled(false);

            // 设置填充为渐变色，isDrawFilledEnabled必须为true
            mLineDataSet.setDrawFilled(true);

            // The gradient fill comes from a drawable resource rather than a plain fill colour,
            // which is why setDrawFilled(true) is set first.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_green);
            mLineDataSet.setFillDrawable(drawable);

            LineData lineData = new LineData(mLineDataSet);

            // set data
            chart.setData(lineData);
            chart.invalidate();
        }
    }

    /**
     * Invalidates the chart, then passes the entries to setChartData, which either creates the
     * dataset or refreshes the existing one.
     */
    public static void notifyDataSetChanged(Context context, LineChart chartLine, List<Entry> hrList){
        chartLine.invalidate();
        ChartUtils.setChartData(context, chartLine, hrList);
    }

    /**
     * Builds 27 labels, "0:00" through "26:00", indexed by hour, so index 24 gives "24:00".
     * Filling from 26 down to 0 gives the same array as filling upward.
     */
    private static String[] xValuesProcess() {
        String xValues[] = new String[27];

        for (int i = 26; i >= 0; i--){
            xValues[i] = i + ":00";
        }
        return xValues;
    }
}
