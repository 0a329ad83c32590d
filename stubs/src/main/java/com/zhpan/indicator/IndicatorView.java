// Stands in for zhpan's IndicatorView: a row of page dots.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageSize;
    private int current;

    public IndicatorView(Context context) { this(context, null); }

    public IndicatorView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setPageSize(int size) { pageSize = size; requestLayout(); invalidate(); }

    public void onPageSelected(int position) { current = position; invalidate(); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (pageSize * 12 * d), widthMeasureSpec), resolveSize((int) (8 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < pageSize; i++) {
            // The colours, the 6dp dot size and the 12dp spacing are fixed here, whereas the
            // library lets them be set, for example through setSliderColor.
            paint.setColor(i == current ? 0xFF2C74FE : 0xFFDDDDDD);
            canvas.drawCircle((6 + 12 * i) * d, getHeight() / 2f, 3 * d, paint);
        }
    }
}
