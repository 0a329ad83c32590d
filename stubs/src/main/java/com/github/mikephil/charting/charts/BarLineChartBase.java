// Stands in for MPAndroidChart 3.1 BarLineChartBase: charts with x and y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean drawGridBackground;
    protected boolean drawBorders;
    /**
     * The drag, scale, pinch and double-tap flags are stored but never read, since this stub
     * handles no touch, unlike MPAndroidChart.
     */
    protected boolean dragXEnabled = true;
    protected boolean dragYEnabled = true;
    protected boolean scaleXEnabled = true;
    protected boolean scaleYEnabled = true;
    protected boolean pinchZoom;
    protected boolean doubleTapToZoom = true;
    protected float visibleXRangeMaximum = Float.MAX_VALUE;
    protected int gridBackgroundColor = 0xFFF0F0F0;
    protected int borderColor = 0xFF000000;

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight; }

    public void setDrawGridBackground(boolean b) { drawGridBackground = b; }

    public void setGridBackgroundColor(int c) { gridBackgroundColor = c; }

    public void setDrawBorders(boolean b) { drawBorders = b; }

    public void setBorderColor(int c) { borderColor = c; }

    public void setDragEnabled(boolean b) { dragXEnabled = b; dragYEnabled = b; }

    public void setDragXEnabled(boolean b) { dragXEnabled = b; }

    public void setDragYEnabled(boolean b) { dragYEnabled = b; }

    public void setScaleEnabled(boolean b) { scaleXEnabled = b; scaleYEnabled = b; }

    public void setScaleXEnabled(boolean b) { scaleXEnabled = b; }

    public void setScaleYEnabled(boolean b) { scaleYEnabled = b; }

    public void setPinchZoom(boolean b) { pinchZoom = b; }

    public void setDoubleTapToZoomEnabled(boolean b) { doubleTapToZoom = b; }

    public void setVisibleXRangeMaximum(float max) { visibleXRangeMaximum = max; }

    /**
     * Empty here. In MPAndroidChart it limits how far the x axis can be zoomed in.
     */
    public void setVisibleXRangeMinimum(float min) {}

    /**
     * Only redraws. MPAndroidChart instead shifts the visible range so that it starts at x.
     */
    public void moveViewToX(float x) { invalidate(); }

    /**
     * This and the next two setters ignore their argument. In MPAndroidChart they rescale the y
     * axis to the visible data, hide value labels above a visible-entry count, and set the minimum
     * offset around the chart.
     */
    public void setAutoScaleMinMaxEnabled(boolean b) {}

    public void setMaxVisibleValueCount(int count) {}

    public void setMinOffset(float f) {}

    protected float xMin() { return mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - xPad(); }

    /**
     * Only the first visibleXRangeMaximum units after xMin are shown, and nothing scrolls to the
     * rest, unlike MPAndroidChart, where the user can drag along the range.
     */
    protected float xMax() {
        float max = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + xPad();
        return Math.min(max, xMin() + visibleXRangeMaximum);
    }

    protected float xPad() { return 0f; }

    protected float yMin() { return mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin()); }

    protected float yMax() {
        float max = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : mData.getYMax();
        return max <= yMin() ? yMin() + 1 : max;
    }

    protected float px(RectF a, float x) {
        float span = xMax() - xMin();
        return span <= 0 ? a.centerX() : a.left + (x - xMin()) / span * a.width();
    }

    protected float py(RectF a, float y) { return a.bottom - (y - yMin()) / (yMax() - yMin()) * a.height(); }

    /**
     * Only the bottom x-axis line, the left y-axis line and the x labels are drawn. The right
     * axis, the y labels and the grid lines are not, unlike MPAndroidChart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!isEmpty()) {
            RectF a = content();
            if (drawGridBackground) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(gridBackgroundColor);
                canvas.drawRect(a, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(a.left, a.bottom, a.right, a.bottom, paint);
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) canvas.drawLine(a.left, a.top, a.left, a.bottom, paint);
            if (drawBorders) {
                paint.setColor(borderColor);
                canvas.drawRect(a, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                paint.setColor(mXAxis.getTextColor());
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(mXAxis.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
                ValueFormatter f = mXAxis.getValueFormatter();
                for (float x = (float) Math.ceil(xMin()); x <= xMax(); x += 1f) {
                    String s = f != null ? f.getAxisLabel(x, mXAxis) : String.valueOf((int) x);
                    canvas.drawText(s, px(a, x), a.bottom + paint.getTextSize(), paint);
                }
            }
        }
        super.onDraw(canvas);
    }
}
