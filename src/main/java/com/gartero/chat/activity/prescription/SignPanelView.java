/*
 * Collects touch points into one Path and paints it with the same paint both on screen and in
 * getBitmap's bitmap. drawn records whether any move has happened since the last redo, so a bare
 * tap produces no bitmap.
 */
package com.gartero.chat.activity.prescription;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板: draws the finger's strokes. getBitmap gives the signature on white, or null while
 * nothing is drawn; redo clears it.
 */
public class SignPanelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Set only on ACTION_MOVE, so a tap without movement leaves it false.
     */
    private boolean drawn = false;

    public SignPanelView(Context context) {
        this(context, null);
    }

    public SignPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public Bitmap getBitmap() {
        // A view that is not laid out yet has zero size, and createBitmap throws for a zero width
        // or height.
        if (!drawn || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The ARGB_8888 bitmap starts transparent, so it is filled with white before the strokes
        // are drawn.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    public void redo() {
        path.reset();
        drawn = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN claims the gesture so MOVE events arrive. Each new DOWN
                // starts a separate stroke within the same path.
                path.moveTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                drawn = true;
                invalidate();
                return true;
            // UP and other actions add no points.
            default:
                return super.onTouchEvent(event);
        }
    }
}
