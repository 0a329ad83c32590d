/*
 * A BaseImageView whose mask is a black filled oval on a transparent bitmap the size of the
 * content area, which gives a round image.
 */
package com.gartero.chat.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircleImageView extends BaseImageView {

    /**
     * pw and ph are the oval's left and top edges in bitmap coordinates, and bitmapWidth and
     * bitmapHeight are both the bitmap size and the oval's right and bottom edges.
     */
    public static Bitmap createCircleBitmap(int pw, int ph, int bitmapWidth, int bitmapHeight) {
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // Only alpha matters for the DST_IN mask, so black just gives full opacity inside the
        // oval.
        canvas.drawOval(new RectF(pw, ph, bitmapWidth, bitmapHeight), paint);
        return bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The left and top edges are twice the padding. For example, a 100 by 100 view with 10 px
        // padding gives an 80 by 80 bitmap with the oval spanning from (20, 20) to (80, 80).
        return createCircleBitmap(getPaddingLeft() * 2, getPaddingTop() * 2, width, height);
    }

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
