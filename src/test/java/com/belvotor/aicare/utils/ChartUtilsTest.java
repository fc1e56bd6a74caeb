/*
 * Checks that refilling a `LineChart` through `ChartUtils.setChartData` reuses the existing data
 * set instead of adding a second one.
 */
package com.belvotor.aicare.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ChartUtilsTest {

    /** A second fill keeps the first data set and its style, swaps its values and recomputes the bounds. */
    @Test
    public void secondFillSwapsValuesOfTheFirstDataSet() {
        Context context = RuntimeEnvironment.getApplication();
        LineChart chart = new LineChart(context);
        // First fill with y values 40 and 90 creates the chart's data and its single data set.
        ChartUtils.setChartData(context, chart, new ArrayList<>(Arrays.asList(new Entry(0, 40), new Entry(8, 90))));
        // Reference kept to show that the same object survives the second fill.
        LineDataSet set = chart.getData().getDataSetByIndex(0);

        List<Entry> next = new ArrayList<>(Arrays.asList(new Entry(0, 10), new Entry(16, 150)));
        ChartUtils.setChartData(context, chart, next);

        assertEquals(1, chart.getData().getDataSetCount());
        assertSame(set, chart.getData().getDataSetByIndex(0));
        // Same list instance, not a copy, becomes the set's values.
        assertSame(next, set.getValues());
        // Opaque ARGB line color set by the first fill is unchanged.
        assertEquals(0xFF35A347, set.getColor(0));
        // New maximum is 150, the larger of 10 and 150, not the old 90, so bounds were recomputed
        // from the new values.
        assertEquals(150f, chart.getData().getYMax(), 0f);
    }
}
