// Stands in for MPAndroidChart 3.1 LineDataSet: a line's points and its style.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 2.5f;
    private float circleRadius = 4f;
    private float circleHoleRadius = 2f;
    private int circleColor = 0xFF8CEAFF;
    private int circleHoleColor = 0xFFFFFFFF;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private int fillColor = 0xFF8CEAFF;
    private int fillAlpha = 85;
    private float cubicIntensity = 0.2f;

    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }

    public void setMode(Mode mode) { this.mode = mode; }

    public Mode getMode() { return mode; }

    public void setLineWidth(float w) { lineWidth = w; }

    public float getLineWidth() { return lineWidth; }

    public void setCircleRadius(float r) { circleRadius = r; }

    public float getCircleRadius() { return circleRadius; }

    public void setCircleHoleRadius(float r) { circleHoleRadius = r; }

    public void setCircleColor(int c) { circleColor = c; }

    public int getCircleColor() { return circleColor; }

    /**
     * Keeps only the first colour, so every dot shares it, unlike MPAndroidChart, which cycles
     * through all given colours point by point.
     */
    public void setCircleColors(int... colors) { if (colors.length > 0) circleColor = colors[0]; }

    public void setCircleHoleColor(int c) { circleHoleColor = c; }

    public void setDrawCircles(boolean b) { drawCircles = b; }

    public boolean isDrawCirclesEnabled() { return drawCircles; }

    public void setDrawCircleHole(boolean b) { drawCircleHole = b; }

    public void setDrawFilled(boolean b) { drawFilled = b; }

    public boolean isDrawFilledEnabled() { return drawFilled; }

    public void setFillColor(int c) { fillColor = c; }

    public int getFillColor() { return fillColor; }

    public void setFillAlpha(int a) { fillAlpha = a; }

    public void setCubicIntensity(float f) { cubicIntensity = f; }

    /**
     * This and the three methods below do nothing here, while MPAndroidChart uses them for
     * highlight lines and dashed lines.
     */
    public void setDrawHorizontalHighlightIndicator(boolean b) {}

    public void setDrawVerticalHighlightIndicator(boolean b) {}

    public void setDrawHighlightIndicators(boolean b) {}

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {}
}
