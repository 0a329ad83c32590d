// Stands in for WheelView (com.contrarywind): a vertical wheel of text items that the user drags to choose one.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Locale;

public class WheelView extends View {
    public enum DividerType { FILL, WRAP, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int current;
    private int downItem;
    private boolean cyclic = true;
    private boolean isOptions;
    private boolean centerLabel = true;
    private boolean alphaGradient;
    private String label;
    private int visibleCount = 7;
    private float textSize;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private int textXOffset;
    private float offset;
    private float lastY;

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        current = Math.min(current, Math.max(0, count() - 1));
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() { return adapter; }

    public final int getCurrentItem() { return count() == 0 ? 0 : Math.max(0, Math.min(current, count() - 1)); }

    public final void setCurrentItem(int currentItem) {
        current = currentItem;
        offset = 0;
        invalidate();
    }

    public final void setCyclic(boolean cyclic) { this.cyclic = cyclic; }

    public void setIsOptions(boolean options) { isOptions = options; }

    public void isCenterLabel(boolean isCenterLabel) { centerLabel = isCenterLabel; }

    public void setAlphaGradient(boolean alphaGradient) { this.alphaGradient = alphaGradient; }

    public void setLabel(String label) { this.label = label; }

    public void setItemsVisibleCount(int count) {
        if (count % 2 == 0) count += 1;
        visibleCount = count;
        requestLayout();
    }

    public final void setTextSize(float size) {
        if (size > 0) textSize = size * getResources().getDisplayMetrics().scaledDensity;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float m) {
        if (m > 0) lineSpacingMultiplier = m;
        requestLayout();
    }

    public void setTextColorCenter(int color) { textColorCenter = color; }

    public void setTextColorOut(int color) { textColorOut = color; }

    public void setDividerColor(int color) { dividerColor = color; }

    public void setDividerType(DividerType type) { if (type != null) dividerType = type; }

    public void setTextXOffset(int x) { textXOffset = (int) (x * getResources().getDisplayMetrics().density); }

    public final void setTypeface(Typeface font) { paint.setTypeface(font); }

    public final void setOnItemSelectedListener(OnItemSelectedListener l) { listener = l; }

    public int getItemsCount() { return count(); }

    private int count() { return adapter == null ? 0 : adapter.getItemsCount(); }

    private float itemHeight() { return textSize * lineSpacingMultiplier; }

    private String text(int index) {
        Object o = adapter.getItem(index);
        if (o == null) return "";
        if (o instanceof IPickerViewData) return ((IPickerViewData) o).getPickerViewText();
        if (o instanceof Integer) return String.format(Locale.getDefault(), "%02d", (Integer) o);
        return o.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /**
     * Divider lines always span the full width, whatever setDividerType chose, unlike WheelView,
     * which draws WRAP and CIRCLE dividers differently.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float ih = itemHeight();
        float cy = getHeight() / 2f;
        paint.setColor(dividerColor);
        paint.setStrokeWidth(1);
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, paint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, paint);
        if (n == 0) return;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        int half = visibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = getCurrentItem() + i;
            if (cyclic) index = ((index % n) + n) % n;
            else if (index < 0 || index >= n) continue;
            float y = cy + i * ih - offset;
            boolean centre = Math.abs(y - cy) < ih / 2;
            String s = text(index);
            if (label != null && (!centerLabel || centre)) s = s + label;
            paint.setColor(centre ? textColorCenter : textColorOut);
            if (alphaGradient && !centre) paint.setAlpha(Math.max(40, 255 - (int) (Math.abs(y - cy) / (cy + 1) * 215)));
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(s, getWidth() / 2f + textXOffset, baseline, paint);
        }
    }

    /**
     * On release the wheel snaps straight to an item, with no fling or settling animation as in
     * WheelView. Here the listener is called at once, and only when the item differs from the one
     * under the finger at ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
        if (n == 0) return false;
        float ih = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downItem = getCurrentItem();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                while (offset > ih / 2 && (cyclic || current < n - 1)) { current = (current + 1) % n; offset -= ih; }
                while (offset < -ih / 2 && (cyclic || current > 0)) { current = (current - 1 + n) % n; offset += ih; }
                if (!cyclic && ((current == 0 && offset < 0) || (current == n - 1 && offset > 0))) offset = 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP && getCurrentItem() == downItem && Math.abs(offset) < 1) {
                    int steps = Math.round((event.getY() - getHeight() / 2f) / ih);
                    int target = current + steps;
                    current = cyclic ? ((target % n) + n) % n : Math.max(0, Math.min(n - 1, target));
                }
                offset = 0;
                invalidate();
                if (getCurrentItem() != downItem && listener != null) listener.onItemSelected(getCurrentItem());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
