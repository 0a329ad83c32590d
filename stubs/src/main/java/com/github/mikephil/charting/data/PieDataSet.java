// Stands in for MPAndroidChart 3.1 PieDataSet: slices and their style.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/**
 * Nothing in this data set reads the stored settings, and automatic slice spacing is kept in a
 * field named autoScaleMinMax.
 */
public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float sliceSpace;
    private float selectionShift = 18f;
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    private float valueLinePart1OffsetPercentage = 75f;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    private int valueLineColor = 0xFF000000;
    private float valueLineWidth = 1f;
    private boolean usingSliceColorAsValueLineColor;
    private boolean autoScaleMinMax;

    public PieDataSet(List<PieEntry> entries, String label) { super(entries, label); }

    /**
     * The value is stored as given, unlike MPAndroidChart, which clamps it to 0 to 20 dp and
     * converts it to pixels.
     */
    public void setSliceSpace(float space) { sliceSpace = space; }

    public float getSliceSpace() { return sliceSpace; }

    /**
     * The value is stored as given, unlike MPAndroidChart, which converts it from dp to pixels.
     */
    public void setSelectionShift(float shift) { selectionShift = shift; }

    public void setXValuePosition(ValuePosition p) { xValuePosition = p; }

    public void setYValuePosition(ValuePosition p) { yValuePosition = p; }

    public ValuePosition getYValuePosition() { return yValuePosition; }

    public void setValueLinePart1OffsetPercentage(float f) { valueLinePart1OffsetPercentage = f; }

    public void setValueLinePart1Length(float f) { valueLinePart1Length = f; }

    public void setValueLinePart2Length(float f) { valueLinePart2Length = f; }

    public void setValueLineColor(int c) { valueLineColor = c; }

    public void setValueLineWidth(float w) { valueLineWidth = w; }

    public void setUsingSliceColorAsValueLineColor(boolean b) { usingSliceColorAsValueLineColor = b; }

    public void setAutomaticallyDisableSliceSpacing(boolean b) { autoScaleMinMax = b; }
}
