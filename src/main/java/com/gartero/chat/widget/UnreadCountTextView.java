/*
 * Text view styled in code as a badge: red rounded background, white centered text and 4 dp of
 * horizontal padding.
 */
package com.gartero.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 未读数角标：红色圆形背景、白色文字
 */
public class UnreadCountTextView extends AppCompatTextView {

    public UnreadCountTextView(Context context) {
        this(context, null);
    }

    public UnreadCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F5222D"));
        // A 100 px radius makes the ends fully round for views up to 200 px tall.
        bg.setCornerRadius(100f);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 4 dp truncated to whole pixels: density 2.75 gives 11 px.
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }
}
