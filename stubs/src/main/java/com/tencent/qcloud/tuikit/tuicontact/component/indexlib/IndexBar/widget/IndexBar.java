// Stand-in for TUIKit TUIContact: the side bar of index letters; it sorts the list by pinyin and scrolls to a letter.
package com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IndexBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> indexes = new ArrayList<>(Arrays.asList(LETTERS));
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private boolean needRealIndex;
    private int headerViewCount;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public IndexBar setPressedShowTextView(TextView view) {
        this.pressedShowTextView = view;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /** Gives each item its pinyin and index letter, sorts the list by them and shows the letters. */
    public IndexBar setSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        this.sourceDatas = datas;
        if (datas == null) return this;
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) continue;
            String pinyin = toPinyin(bean.getTarget());
            bean.setBaseIndexPinyin(pinyin);
            String first = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            bean.setBaseIndexTag(first.matches("[A-Z]") ? first : "#");
        }
        Collections.sort(datas, (a, b) -> {
            if (!a.isNeedToPinyin() || !b.isNeedToPinyin()) return 0;
            String ta = a.getBaseIndexTag(), tb = b.getBaseIndexTag();
            if (!ta.equals(tb)) return "#".equals(ta) ? 1 : "#".equals(tb) ? -1 : ta.compareTo(tb);
            return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
        });
        if (needRealIndex) {
            List<String> real = new ArrayList<>();
            for (BaseIndexPinyinBean bean : datas) {
                String tag = bean.getBaseIndexTag();
                if (tag != null && !real.contains(tag)) real.add(tag);
            }
            indexes = real;
        }
        requestLayout();
        return this;
    }

    static String toPinyin(String text) {
        if (text == null) return "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.trim().toCharArray()) {
            String[] p = null;
            try {
                p = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception ignored) {
                // not a Chinese character: kept as it is
            }
            sb.append(p != null && p.length > 0 ? p[0] : String.valueOf(Character.toUpperCase(c)));
        }
        return sb.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the layout sets a size: a letter wide and as tall as the letters drawn, a text size each.
        int w = (int) Math.ceil(paint.getTextSize()) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(paint.getTextSize() * indexes.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexes.isEmpty()) return;
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
        for (int i = 0; i < indexes.size(); i++) {
            float y = getPaddingTop() + cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexes.isEmpty()) return super.onTouchEvent(event);
        int index = (int) ((event.getY() - getPaddingTop()) / (getHeight() - getPaddingTop() - getPaddingBottom()) * indexes.size());
        index = Math.max(0, Math.min(indexes.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                String letter = indexes.get(index);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.VISIBLE);
                    pressedShowTextView.setText(letter);
                }
                scrollTo(letter);
                return true;
            default:
                if (pressedShowTextView != null) pressedShowTextView.setVisibility(View.GONE);
                performClick();
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void scrollTo(String letter) {
        if (layoutManager == null || sourceDatas == null) return;
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (letter.equals(sourceDatas.get(i).getSuspensionTag())) {
                layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }
}
