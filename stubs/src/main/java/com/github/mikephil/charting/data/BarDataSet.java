// Stands in for MPAndroidChart 3.1 BarDataSet: bars and their style.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int barBorderColor = 0xFF000000;
    private float barBorderWidth;
    private int barShadowColor = 0xFFD7D7D7;
    private int highLightAlpha = 120;

    public BarDataSet(List<BarEntry> entries, String label) { super(entries, label); }

    public void setBarBorderColor(int c) { barBorderColor = c; }

    public void setBarBorderWidth(float w) { barBorderWidth = w; }

    public void setBarShadowColor(int c) { barShadowColor = c; }

    public void setHighLightAlpha(int a) { highLightAlpha = a; }
}
