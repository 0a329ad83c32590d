// Stands in for MPAndroidChart 3.1 YAxis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency mAxisDependency;
    private boolean mInverted;
    private boolean mDrawZeroLine;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis() { this(AxisDependency.LEFT); }

    public YAxis(AxisDependency position) { mAxisDependency = position; }

    public AxisDependency getAxisDependency() { return mAxisDependency; }

    public void setInverted(boolean b) { mInverted = b; }

    public void setDrawZeroLine(boolean b) { mDrawZeroLine = b; }

    public void setPosition(YAxisLabelPosition pos) { mPosition = pos; }

    public void setStartAtZero(boolean startAtZero) { if (startAtZero) setAxisMinimum(0f); else resetAxisMinimum(); }
}
