// Stands in for MPAndroidChart 3.1 IDataSet: what a chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    boolean isVisible();

    boolean isDrawValuesEnabled();

    YAxis.AxisDependency getAxisDependency();

    ValueFormatter getValueFormatter();

    void setValueFormatter(ValueFormatter f);

    void setValueTextColor(int color);

    void setValueTextSize(float size);

    void setDrawValues(boolean enabled);

    void setHighlightEnabled(boolean enabled);
}
