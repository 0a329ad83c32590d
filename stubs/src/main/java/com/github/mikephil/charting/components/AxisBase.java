// Stands in for MPAndroidChart 3.1 AxisBase: range, labels and lines of an axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    public float mAxisMinimum;
    public float mAxisMaximum;
    protected int mAxisLineColor = 0xFF808080;
    protected int mGridColor = 0xFF808080;
    protected float mAxisLineWidth = 1f;
    protected boolean mCenterAxisLabels;

    public void setValueFormatter(ValueFormatter f) { mAxisValueFormatter = f; }

    public ValueFormatter getValueFormatter() { return mAxisValueFormatter; }

    public void setDrawGridLines(boolean b) { mDrawGridLines = b; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void setDrawAxisLine(boolean b) { mDrawAxisLine = b; }

    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }

    public void setDrawLabels(boolean b) { mDrawLabels = b; }

    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    public void setLabelCount(int count) { setLabelCount(count, false); }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public int getLabelCount() { return mLabelCount; }

    public void setGranularity(float g) { mGranularity = g; mGranularityEnabled = true; }

    public void setGranularityEnabled(boolean b) { mGranularityEnabled = b; }

    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; }

    public void setAxisMaximum(float max) { mCustomAxisMax = true; mAxisMaximum = max; }

    public void resetAxisMinimum() { mCustomAxisMin = false; }

    public void resetAxisMaximum() { mCustomAxisMax = false; }

    public boolean isAxisMinCustom() { return mCustomAxisMin; }

    public boolean isAxisMaxCustom() { return mCustomAxisMax; }

    public float getAxisMinimum() { return mAxisMinimum; }

    public float getAxisMaximum() { return mAxisMaximum; }

    public void setAxisLineColor(int c) { mAxisLineColor = c; }

    public void setAxisLineWidth(float w) { mAxisLineWidth = w; }

    public void setGridColor(int c) { mGridColor = c; }

    /**
     * Does nothing in this stub, nor do setSpaceMin, setSpaceMax and enableGridDashedLine below,
     * while MPAndroidChart applies the grid width, the extra axis space and dashed grid lines.
     */
    public void setGridLineWidth(float w) {}

    public void setCenterAxisLabels(boolean b) { mCenterAxisLabels = b; }

    public void setSpaceMin(float s) {}

    public void setSpaceMax(float s) {}

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {}
}
