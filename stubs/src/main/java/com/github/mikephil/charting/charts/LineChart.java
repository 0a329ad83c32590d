// Stands in for MPAndroidChart 3.1 LineChart: draws each data set as a plain polyline with dots.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public LineData getLineData() { return mData; }

    @Override
    protected void drawData(Canvas canvas, RectF a) {
        float d = getResources().getDisplayMetrics().density;
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            Path path = new Path();
            // Joins every point with straight segments whatever the set's Mode, and draws no fill,
            // circle holes or values, unlike MPAndroidChart, whose renderer follows cubic and
            // stepped modes and fills when enabled.
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) path.moveTo(px(a, e.getX()), py(a, e.getY()));
                else path.lineTo(px(a, e.getX()), py(a, e.getY()));
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth((line != null ? line.getLineWidth() : 1f) * d);
            canvas.drawPath(path, paint);
            if (line != null && line.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line.getCircleColor());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    canvas.drawCircle(px(a, e.getX()), py(a, e.getY()), line.getCircleRadius() * d, paint);
                }
            }
        }
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
    }
}
