/*
 * Centered image span with blank space on each side: getSize adds both margins to the width, and
 * draw shifts the image right by marginLeft, leaving marginRight empty after it.
 */
package com.gartero.chat.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * 垂直居中的图片 Span，左右留出 marginLeft / marginRight 像素
 */
public class VerticalImageSpanV2 extends VerticalImageSpan {

    public final int marginLeft;
    public final int marginRight;

    public VerticalImageSpanV2(Drawable drawable, int marginLeft, int marginRight) {
        super(drawable);
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // A 40 px image with margins 6 and 10 takes 56 px.
        return marginLeft + super.getSize(paint, text, start, end, fm) + marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x + marginLeft, top, y, bottom, paint);
    }
}
