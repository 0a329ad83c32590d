// Stands in for LabelsView 1.6 (com.donkingliang.labels): lays out labels as TextViews in wrapping lines, reports clicks and keeps a selection.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LabelsView extends ViewGroup implements View.OnClickListener {
    public enum SelectType { NONE, SINGLE, SINGLE_IRREVOCABLY, MULTI }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final List<Object> labels = new ArrayList<>();
    private final List<Integer> selected = new ArrayList<>();
    /**
     * The default here is MULTI, unlike LabelsView, whose selectType defaults to NONE when the
     * layout does not set it.
     */
    private SelectType selectType = SelectType.MULTI;
    private int maxSelect;
    private int wordMargin;
    private int lineMargin;
    private int textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom;
    private OnLabelClickListener clickListener;
    private OnLabelSelectChangeListener selectChangeListener;

    public LabelsView(Context context) { this(context, null); }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wordMargin = dp(8);
        lineMargin = dp(8);
        textPaddingLeft = textPaddingRight = dp(10);
        textPaddingTop = textPaddingBottom = dp(5);
        // Only selectType and maxSelect are read from XML. The label text size, colors,
        // background, padding and margins come from fixed defaults and newLabel, unlike
        // LabelsView, which also reads them from layout attributes.
        if (attrs != null) {
            String type = attrs.getAttributeValue(APP_NS, "selectType");
            if (type != null) {
                for (SelectType t : SelectType.values()) {
                    if (t.name().equalsIgnoreCase(type) || String.valueOf(t.ordinal() + 1).equals(type)) selectType = t;
                }
            }
            maxSelect = attrs.getAttributeIntValue(APP_NS, "maxSelect", 0);
        }
    }

    private int dp(float v) { return (int) (v * getResources().getDisplayMetrics().density + 0.5f); }

    public void setLabels(List<String> list) {
        setLabels(list, (label, position, data) -> data.trim());
    }

    public <T> void setLabels(List<T> list, LabelTextProvider<T> provider) {
        removeAllViews();
        labels.clear();
        selected.clear();
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            T data = list.get(i);
            TextView tv = newLabel();
            tv.setText(provider.getLabelText(tv, i, data));
            tv.setOnClickListener(this);
            labels.add(data);
            addView(tv);
        }
    }

    /**
     * Every label gets the same fixed look: 14sp text, a blue selected and dark gray normal text
     * color, and a gray rounded background. LabelsView builds labels from its configurable text
     * and background attributes instead.
     */
    private TextView newLabel() {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
        tv.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF1E88E5, 0xFF333333}));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(4));
        bg.setColor(0xFFF2F2F2);
        tv.setBackground(bg);
        return tv;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getLabels() { return (List<T>) new ArrayList<>(labels); }

    public void setSelectType(SelectType type) {
        selectType = type;
        clearAllSelect();
    }

    public SelectType getSelectType() { return selectType; }

    public void setMaxSelect(int max) { maxSelect = max; }

    public void setLabelTextPadding(int left, int top, int right, int bottom) {
        textPaddingLeft = left;
        textPaddingTop = top;
        textPaddingRight = right;
        textPaddingBottom = bottom;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setPadding(left, top, right, bottom);
    }

    public int getTextPaddingLeft() { return textPaddingLeft; }

    public int getTextPaddingTop() { return textPaddingTop; }

    public int getTextPaddingRight() { return textPaddingRight; }

    public int getTextPaddingBottom() { return textPaddingBottom; }

    public void setWordMargin(int px) { wordMargin = px; requestLayout(); }

    public void setLineMargin(int px) { lineMargin = px; requestLayout(); }

    public void setOnLabelClickListener(OnLabelClickListener l) { clickListener = l; }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener l) { selectChangeListener = l; }

    /** Positions of the selected labels, in ascending order. */
    public List<Integer> getSelectLabels() {
        List<Integer> list = new ArrayList<>(selected);
        Collections.sort(list);
        return list;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> list = new ArrayList<>();
        for (int i : getSelectLabels()) list.add((T) labels.get(i));
        return list;
    }

    public void setSelects(List<Integer> positions) {
        if (positions == null) return;
        int[] a = new int[positions.size()];
        for (int i = 0; i < a.length; i++) a[i] = positions.get(i);
        setSelects(a);
    }

    public void setSelects(int... positions) {
        if (selectType == SelectType.NONE) return;
        clearAllSelect();
        boolean single = selectType == SelectType.SINGLE || selectType == SelectType.SINGLE_IRREVOCABLY;
        for (int p : positions) {
            if (p < 0 || p >= getChildCount()) continue;
            if (single) clearAllSelect();
            else if (maxSelect > 0 && selected.size() >= maxSelect) break;
            select((TextView) getChildAt(p), true);
        }
    }

    public void clearAllSelect() {
        for (Integer p : new ArrayList<>(selected)) select((TextView) getChildAt(p), false);
        selected.clear();
    }

    private void select(TextView tv, boolean select) {
        int position = indexOfChild(tv); // the app keeps its own value in the plain tag
        if (tv.isSelected() == select && selected.contains(position) == select) return;
        tv.setSelected(select);
        if (select) selected.add(position);
        else selected.remove(Integer.valueOf(position));
        if (selectChangeListener != null) selectChangeListener.onLabelSelectChange(tv, labels.get(position), select, position);
    }

    @Override
    public void onClick(View v) {
        TextView tv = (TextView) v;
        int position = indexOfChild(tv); // the app keeps its own value in the plain tag
        switch (selectType) {
            case SINGLE:
                if (tv.isSelected()) select(tv, false);
                else { clearAllSelect(); select(tv, true); }
                break;
            case SINGLE_IRREVOCABLY:
                if (!tv.isSelected()) { clearAllSelect(); select(tv, true); }
                break;
            case MULTI:
                if (tv.isSelected()) select(tv, false);
                else if (maxSelect <= 0 || selected.size() < maxSelect) select(tv, true);
                break;
            default:
                break;
        }
        if (clickListener != null) clickListener.onLabelClick(tv, labels.get(position), position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0, lineHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            int w = c.getMeasuredWidth();
            if (!unbounded && x > 0 && x + w > maxWidth) {
                height += lineHeight + lineMargin;
                x = 0;
                lineHeight = 0;
            }
            x += w + wordMargin;
            widest = Math.max(widest, x - wordMargin);
            lineHeight = Math.max(lineHeight, c.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            c.layout(x, y, x + w, y + h);
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
