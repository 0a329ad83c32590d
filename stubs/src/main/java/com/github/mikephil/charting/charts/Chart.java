// Stands in for MPAndroidChart 3.1 Chart: keeps data and settings and draws a plain picture of the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

@SuppressWarnings("rawtypes")
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected XAxis mXAxis = new XAxis();
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = 0xFFF7BD33;
    protected boolean touchEnabled = true;
    protected boolean highlightPerTap = true;
    protected boolean drawMarkers = true;
    protected float dragDecelerationFrictionCoef = 0.9f;
    protected final float[] extraOffsets = new float[4];

    public Chart(Context context) { this(context, null); }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() { return mData; }

    public void clear() {
        mData = null;
        invalidate();
    }

    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }

    public void notifyDataSetChanged() { invalidate(); }

    public void setNoDataText(String text) { noDataText = text; }

    public void setNoDataTextColor(int color) { noDataTextColor = color; }

    public XAxis getXAxis() { return mXAxis; }

    public Description getDescription() { return mDescription; }

    public void setDescription(Description d) { mDescription = d; }

    public Legend getLegend() { return mLegend; }

    public void setMarker(IMarker marker) { mMarker = marker; }

    public IMarker getMarker() { return mMarker; }

    public void setDrawMarkers(boolean b) { drawMarkers = b; }

    public void setTouchEnabled(boolean b) { touchEnabled = b; }

    public void setHighlightPerTapEnabled(boolean b) { highlightPerTap = b; }

    public void setDragDecelerationFrictionCoef(float f) { dragDecelerationFrictionCoef = f; }

    /**
     * Empty here. In MPAndroidChart it turns the fling after a drag on or off.
     */
    public void setDragDecelerationEnabled(boolean b) {}

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setExtraTopOffset(float f) { extraOffsets[1] = f; }

    public void setExtraBottomOffset(float f) { extraOffsets[3] = f; }

    /**
     * Highlights and the marker are stored but never drawn, and the legend is never drawn either,
     * unlike MPAndroidChart.
     */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void highlightValue(Highlight high) { highlightValues(high == null ? null : new Highlight[]{high}); }

    /** No animation here: the chart is simply drawn again. */
    public void animateX(int durationMillis) { invalidate(); }

    public void animateY(int durationMillis) { invalidate(); }

    public void animateXY(int durationMillisX, int durationMillisY) { invalidate(); }

    /** The area left for the data after padding and extra offsets. */
    protected RectF content() {
        float d = getResources().getDisplayMetrics().density;
        return new RectF(getPaddingLeft() + (extraOffsets[0] + 10) * d, getPaddingTop() + (extraOffsets[1] + 10) * d,
                getWidth() - getPaddingRight() - (extraOffsets[2] + 10) * d, getHeight() - getPaddingBottom() - (extraOffsets[3] + 10) * d);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As the library: 50dp each way unless the layout sets a size.
        int size = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                paint.setColor(noDataTextColor);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        drawData(canvas, content());
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            paint.setColor(mDescription.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(mDescription.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - 5, getHeight() - getPaddingBottom() - 5, paint);
        }
    }

    protected abstract void drawData(Canvas canvas, RectF area);
}
