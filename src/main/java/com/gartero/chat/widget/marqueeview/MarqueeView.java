/*
 * ViewFlipper that shows each list item as one single-line, end-ellipsized TextView and flips to
 * the next every 3000 ms. getPosition returns the shown child's index, which equals the item's
 * list index because children are added in list order.
 */
package com.gartero.chat.widget.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 单行文字上下翻动：每条数据一行，显示其 toString()，getPosition() 为当前显示的下标。
 */
public class MarqueeView extends ViewFlipper {

    private int interval = 3000;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(interval);
    }

    public void startWithList(List<?> items) {
        // Stopping and clearing first lets a repeat call replace the old lines. A null list leaves
        // the view empty and stopped.
        stopFlipping();
        removeAllViews();
        if (items == null) {
            return;
        }
        for (Object item : items) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // CharSequence items keep their spans. Anything else goes through String.valueOf, so a
            // null item shows as null.
            textView.setText(item instanceof CharSequence ? (CharSequence) item : String.valueOf(item));
            addView(textView);
        }
        // A single item is shown without flipping.
        if (items.size() > 1) {
            startFlipping();
        }
    }

    public int getPosition() {
        return getDisplayedChild();
    }
}
