/*
 * An ImageSpan that centers its drawable vertically in the line: getSize shapes the line's font
 * metrics around the drawable's height and returns its width, and draw shifts the canvas so the
 * drawable sits midway between the line's top and bottom.
 */
package app.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public CenteredImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public CenteredImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        try{
            Drawable b = getDrawable();
            canvas.save();
            // Example: a line with top 0 and bottom 60 and a drawable 40 tall gives (60 - 40) / 2
            // + 0 = 10, leaving 10 pixels above and below.
            int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }catch (Exception e){

        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        try{
            Drawable d = getDrawable();
            Rect rect = d.getBounds();

            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // Example: a drawable 40 tall and a font 20 tall give top 15 and bottom 25, so the
                // line reserves 25 above the baseline and 15 below.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            return rect.right;
        }catch (Exception e){
            // If anything above throws, the span still reserves a fixed width of 20.
            return 20;
        }
    }
}
