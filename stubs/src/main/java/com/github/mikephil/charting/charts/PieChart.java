// Stands in for MPAndroidChart 3.1 PieChart: draws the slices as plain arcs around an optional hole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {
    private boolean drawHole = true;
    private int holeColor = 0xFFFFFFFF;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = 0xFFFFFFFF;
    private int transparentCircleAlpha = 100;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private int centerTextColor = 0xFF000000;
    private float centerTextSize = 12f;
    private Typeface centerTextTypeface;
    private int entryLabelColor = 0xFFFFFFFF;
    private float entryLabelTextSize = 13f;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues;
    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;
    private float minAngleForSlices;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDrawHoleEnabled(boolean b) { drawHole = b; }

    public void setHoleColor(int c) { holeColor = c; }

    public void setHoleRadius(float percent) { holeRadius = percent; }

    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }

    public void setTransparentCircleColor(int c) { transparentCircleColor = c; }

    public void setTransparentCircleAlpha(int a) { transparentCircleAlpha = a; }

    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }

    public CharSequence getCenterText() { return centerText; }

    public void setDrawCenterText(boolean b) { drawCenterText = b; }

    public void setCenterTextColor(int c) { centerTextColor = c; }

    public void setCenterTextSize(float size) { centerTextSize = size; }

    public void setCenterTextTypeface(Typeface t) { centerTextTypeface = t; }

    public void setEntryLabelColor(int c) { entryLabelColor = c; }

    public void setEntryLabelTextSize(float size) { entryLabelTextSize = size; }

    /**
     * Entry labels, their colour and size, and percent values are only stored and never drawn
     * here, while MPAndroidChart draws entry labels on the slices by default.
     */
    public void setDrawEntryLabels(boolean b) { drawEntryLabels = b; }

    public void setUsePercentValues(boolean b) { usePercentValues = b; }

    public boolean isUsePercentValuesEnabled() { return usePercentValues; }

    public void setRotationEnabled(boolean b) { rotationEnabled = b; }

    public void setRotationAngle(float angle) { rotationAngle = angle; }

    /**
     * Stored but never read in this stub, so small slices are not widened as MPAndroidChart widens
     * slices below this angle.
     */
    public void setMinAngleForSlices(float angle) { minAngleForSlices = angle; }

    @Override
    protected void drawData(Canvas canvas, RectF a) {
        IPieDataSet set = mData.getDataSet();
        if (set == null) return;
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getY());
        if (total <= 0) return;
        float r = Math.min(a.width(), a.height()) / 2f;
        RectF oval = new RectF(a.centerX() - r, a.centerY() - r, a.centerX() + r, a.centerY() + r);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            // Always drawn when the hole is on, whereas MPAndroidChart draws the transparent
            // circle only when its radius exceeds the hole radius and its alpha is above zero.
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(a.centerX(), a.centerY(), r * transparentCircleRadius / 100f, paint);
            paint.setAlpha(255);
            paint.setColor(holeColor);
            canvas.drawCircle(a.centerX(), a.centerY(), r * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTypeface(centerTextTypeface);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(centerTextSize * getResources().getDisplayMetrics().scaledDensity);
            canvas.drawText(centerText.toString(), a.centerX(), a.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
            paint.setTypeface(null);
        }
    }
}
