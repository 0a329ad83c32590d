// Stands in for MPAndroidChart 3.1 ValueFormatter: turns values into label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    /**
     * This gives at most one decimal, so 2.0 becomes "2", unlike MPAndroidChart, which returns
     * String.valueOf(value), "2.0".
     */
    public String getFormattedValue(float value) { return new DecimalFormat("#.#").format(value); }

    public String getAxisLabel(float value, AxisBase axis) { return getFormattedValue(value); }

    public String getBarLabel(BarEntry barEntry) { return getFormattedValue(barEntry.getY()); }

    public String getPointLabel(Entry entry) { return getFormattedValue(entry.getY()); }

    public String getPieLabel(float value, PieEntry pieEntry) { return getFormattedValue(value); }
}
