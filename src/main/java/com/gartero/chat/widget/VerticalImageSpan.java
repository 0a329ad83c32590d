/*
 * Image span that centers its drawable on the text's ascent-to-descent band instead of sitting it
 * on the baseline. getSize reports the width and enlarges the line's font metrics when the image
 * is taller than the font. draw offsets the image by the same centering amount.
 */
package com.gartero.chat.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的图片 Span
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        android.graphics.Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            // With ascent -30, descent 8 and a 48 px image, top is -30 + (38 - 48) / 2 = -35, so
            // the line's ascent becomes -35 and its descent -35 + 48 = 13.
            int top = pfm.ascent + (fontHeight - rect.height()) / 2;
            fm.ascent = fm.top = Math.min(pfm.ascent, top);
            fm.descent = fm.bottom = Math.max(pfm.descent, top + rect.height());
        }
        // The reported width is the drawable's right bound.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = y + fm.ascent + ((fm.descent - fm.ascent) - d.getBounds().height()) / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
