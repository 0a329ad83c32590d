// Stands in for MPAndroidChart 3.1 BarChart: draws each entry as a plain bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawValueAboveBar = true;
    private boolean fitBars;
    private boolean drawBarShadow;
    private boolean highlightFullBar;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarData getBarData() { return mData; }

    public void setDrawValueAboveBar(boolean b) { drawValueAboveBar = b; }

    public void setFitBars(boolean b) { fitBars = b; }

    public void setDrawBarShadow(boolean b) { drawBarShadow = b; }

    public void setHighlightFullBarEnabled(boolean b) { highlightFullBar = b; }

    /**
     * Half a bar width of padding is added on each side whether or not setFitBars was called.
     * BarChart adds it only when fitBars is on.
     */
    @Override
    protected float xPad() { return mData.getBarWidth() / 2f; }

    /**
     * Only the bars are drawn here, with no value labels, shadows or highlights, whatever the
     * flags above say.
     */
    @Override
    protected void drawData(Canvas canvas, RectF a) {
        float half = mData.getBarWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getX() + half < xMin() || e.getX() - half > xMax()) continue;
                paint.setColor(set.getColor(i));
                canvas.drawRect(px(a, e.getX() - half), py(a, Math.max(0f, e.getY())), px(a, e.getX() + half), py(a, Math.min(0f, e.getY())), paint);
            }
        }
    }
}
